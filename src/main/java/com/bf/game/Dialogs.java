/*
 * Holds one static image so screens in this package can share it.
 */
package com.bf.game;

import javax.microedition.lcdui.Image;

final class Dialogs
{

    /**
     * The picture behind the main menu's last prompt; MenuScreen.prepare sets it.
     */
    static Image background;
}
