/*
 * Shows a loading percentage that rises in timed steps while BF_MIDlet.instance.loading is set.
 * When loading ends it jumps to full and switches to the screen chosen by the static
 * pendingScreen. tick() moves the real progress value, and paint() moves the displayed value
 * toward it a little on each frame. tick() switches only once the displayed value has caught up,
 * so the switch depends on paint() being called. show() resets both values so each showing starts
 * at 0%.
 */
package com.bf.game;

import com.bf.midlet.BF_MIDlet;
import com.bf.ui.ScreenLayout;
import com.engine.core.game.Engine;
import com.engine.core.game.res.Resources;
import com.engine.core.game.screen.Screen;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends Screen
{

    public LoadingScreen()
    {
        iProgress = 0;
        iDisplayedProgress = 0;
        iProgressTarget = 100;
        iStepDeltaTime = 500;
        m_plistProgressMenu = new Vector();
        m_arrProgressMenu = new int[0];
        // Both the array and the vector start empty, so their sizes match and no rebuild happens.
        // The vector is rebuilt from the array only when the sizes differ, and is then handed to
        // Resources.load.
        syncProgressMenu();
        pendingScreen = 0;
    }

    private void syncProgressMenu()
    {
        if (m_plistProgressMenu.size() != m_arrProgressMenu.length)
        {
            m_plistProgressMenu.removeAllElements();
            for (int i = 0; i < m_arrProgressMenu.length; i++)
                m_plistProgressMenu.addElement(new Integer(m_arrProgressMenu[i]));

        }
        Resources.load(m_plistProgressMenu);
    }

    public final void tick()
    {
        if (!BF_MIDlet.instance.loading)
        {
            // once the shown progress is full, switch to the requested screen
            if (iDisplayedProgress == iProgressTarget)
                switch (pendingScreen)
                {
                case 3: // '\003'
                    BF_MIDlet.instance.gameCanvas.show();
                    break;

                case 2: // '\002'
                    BF_MIDlet.instance.mainMenuCanvas.show();
                    break;

                case 1: // '\001'
                    BF_MIDlet.instance.menuCanvas.show();
                    break;
                }
            if (!BF_MIDlet.instance.loading)
            {
                // Once loading has finished, the real value is set straight to the target, and
                // paint() then walks the displayed value up to it.
                iProgress = iProgressTarget;
                return;
            }
        }
        // otherwise advance the progress in random steps at a fixed interval
        if (iProgress <= iProgressTarget - 10)
        {
            lCurTime = System.currentTimeMillis();
            if (lCurTime - lLastStepTime >= iStepDeltaTime)
            {
                lLastStepTime = lCurTime;
                iProgress += Engine.random(2) + 9;
            }
        }
    }

    public final void paint(Graphics g)
    {
        Engine.drawBackground(g);
        if (iDisplayedProgress < iProgress)
        {
            // Bigger jumps apply only after loading has ended and the real value is at the target.
            // For example, from displayed 73 the frames show 83 and 93, then the gap of 7 gives
            // 98, then 99 and 100, one per paint.
            if (iProgress - iDisplayedProgress >= 10 && iProgress == iProgressTarget)
                iDisplayedProgress += 10;
            else
            if (iProgress - iDisplayedProgress >= 5 && iProgress == iProgressTarget)
                iDisplayedProgress += 5;
            else
                iDisplayedProgress++;
        }
        Engine.textBox.drawText(g, "\u0110ang t\u1ea3i...", (Screen.screenWidth / 2 - 35), (Screen.screenHeight / 2 - 20), 100, 50, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 0);
        Engine.textBox.drawText(g, " " + iDisplayedProgress + "%", (Screen.screenWidth / 2 + 5), (Screen.screenHeight / 2), 100, 50, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 0);
    }

    public final void update()
    {
    }

    public final void onHide()
    {
    }

    public final void show()
    {
        iProgress = 0;
        iDisplayedProgress = 0;
        super.show();
    }

    private int iProgress;
    private int iDisplayedProgress;
    private int iProgressTarget;
    private int iStepDeltaTime;
    private long lLastStepTime;
    private long lCurTime;
    private Vector m_plistProgressMenu;
    private int m_arrProgressMenu[];
    /**
     * Screen shown once loading completes: 1 the sound question, 2 the main menu, 3 the game. Any
     * other value switches nothing.
     */
    public static int pendingScreen = 0;

}
