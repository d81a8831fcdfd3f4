/*
 * Shows the sound question until a soft key is pressed, stores the answer in GameConfig and hands
 * control to the midlet's main menu. The engine calls update once a frame with only that frame's
 * keys, so a key is acted on in the frame after it is pressed. tick and onHide do nothing. prepare
 * and clearItems load and release the same one-id list through Resources, so the shared image
 * lives from prepare to clearItems.
 */
package com.bf.game;

import com.bf.config.GameConfig;
import com.bf.midlet.BF_MIDlet;
import com.bf.ui.ScreenRenderer;
import com.engine.core.game.res.Resources;
import com.engine.core.game.screen.Screen;
import com.engine.core.game.screen.input.KeyState;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The first screen after loading: asks whether to play sound, then goes on to the main menu.
 */
public final class MenuScreen extends Screen
{

    public final void update()
    {
        // As in the other sound questions, 32768 answers yes and 0x10000 no.
        if (KeyState.isPressed(32768))
        {
            GameConfig.soundEnabled = true;
            BF_MIDlet.instance.showMainMenu();
            return;
        }
        // Checked only when 32768 was not pressed, so if both keys arrive in the same frame the
        // answer is yes.
        if (KeyState.isPressed(0x10000))
        {
            GameConfig.soundEnabled = false;
            BF_MIDlet.instance.showMainMenu();
        }
    }

    public final void paint(Graphics g)
    {
        ScreenRenderer.clearScreen(g);
        ScreenRenderer.drawDialog(g, 0);
    }

    public final void tick()
    {
    }

    public final void onHide()
    {
    }

    // Loads the images the menus share; id 6 is also the picture behind the main menu's last
    // prompt.
    public final void prepare()
    {
        Resources.load(m_plistShared);
        Dialogs.background = Resources.images[6];
    }

    public static void clearItems()
    {
        Resources.release(m_plistShared);
    }

    private static Vector m_plistShared = new Vector();

    static
    {
        m_plistShared.addElement(new Integer(6));
    }
}
