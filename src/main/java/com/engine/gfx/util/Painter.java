/*
 * Passes its arguments straight through to Graphics.drawImage and adds nothing.
 */
package com.engine.gfx.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
    public static void drawImage(Graphics graphics, Image image, int x, int y, int anchor) {
        graphics.drawImage(image, x, y, anchor);
    }
}
