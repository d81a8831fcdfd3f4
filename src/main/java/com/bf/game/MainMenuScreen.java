/*
 * Runs a menu of seven entries that draws one entry label at a time, plus the pages and prompts
 * opened from it. Two fields drive both update() and paint(). m_iState is -1 when no prompt is
 * open, otherwise a confirmation prompt: 0 overwrites an existing save, 1 asks to exit, 2 offers
 * the link-or-quit choice. m_iSubState is -1 for the list, otherwise the chosen entry index.
 * update() reacts to keys and changes these fields, and paint() draws the list or page for
 * m_iSubState and then overlays the prompt for m_iState.
 */
package com.bf.game;

import com.bf.config.GameConfig;
import com.bf.config.GameSettings;
import com.bf.midlet.BF_MIDlet;
import com.bf.storage.SaveData;
import com.bf.ui.MenuStrings;
import com.bf.ui.ScreenLayout;
import com.bf.ui.ScreenRenderer;
import com.engine.core.game.Engine;
import com.engine.core.game.res.Resources;
import com.engine.core.game.screen.Screen;
import com.engine.core.game.screen.input.KeyState;
import com.engine.gfx.util.Painter;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends Screen
{

    public MainMenuScreen()
    {
        m_plistCurMenu = new Vector();
        // Single resource id, handed to Resources.load in reset() and to Resources.release in
        // releaseItems().
        m_arrCurMenu = (new int[] {
            6
        });
        m_iCurMenuIdx = 0;
        // Until reset() runs, state 0 would put the screen in the overwrite prompt; reset() sets
        // both fields to -1.
        m_iSubState = 0;
        m_iState = 0;
    }

    public final void update()
    {
        switch (m_iState)
        {
        case 0: // '\0'
            if (KeyState.isPressed(32768))
            {
                // The save is cleared before it is read, so currentLevel picks up the cleared
                // value. The start sequence then matches the no-save path below, plus
                // resetMenu().
                SaveData.getInstance().clearSave();
                ScreenLayout.currentLevel = SaveData.getInstance().getSavedLevel();
                BF_MIDlet.instance.gameCanvas.resetMenu();
                BF_MIDlet.instance.gameCanvas.resetSlide();
                BF_MIDlet.instance.gameCanvas.loadLevel();
                BF_MIDlet.instance.gameCanvas.showHelp();
                BF_MIDlet.instance.showGame();
                return;
            }
            if (KeyState.isPressed(0x10000))
            {
                // Cancelling returns to the list, because m_iSubState was already set to -1 when
                // this prompt opened.
                m_iState = -1;
                return;
            }
            break;

        case 1: // '\001'
            if (KeyState.isPressed(32768))
            {
                // Confirming exit does not quit at once: it moves to the final prompt, where one
                // key opens the link and the other quits.
                m_iState = 2;
                return;
            }
            if (KeyState.isPressed(0x10000))
            {
                m_iState = -1;
                return;
            }
            break;

        case 2: // '\002'
            // This prompt reads keys through Screen.isKeyHit, not KeyState.isPressed.
            if (Screen.isKeyHit(32768))
            {
                BF_MIDlet.instance.openLink();
                return;
            }
            if (Screen.isKeyHit(0x10000))
            {
                BF_MIDlet.quitGame();
                return;
            }
            break;

        default:
            // No prompt is open, so m_iSubState decides. Selecting an entry only records its index
            // and returns, so entries 0 and 1 take effect on the following update.
            switch (m_iSubState)
            {
            case 0: // '\0'
                // With a save present, a new game first opens the state 0 confirmation, which
                // clears the save. Without a save, the game starts straight away.
                if (SaveData.getInstance().hasSave())
                {
                    m_iSubState = -1;
                    m_iState = 0;
                    return;
                }
                BF_MIDlet.instance.gameCanvas.resetSlide();
                BF_MIDlet.instance.gameCanvas.loadLevel();
                BF_MIDlet.instance.gameCanvas.showHelp();
                BF_MIDlet.instance.showGame();
                return;

            case 1: // '\001'
                BF_MIDlet.instance.gameCanvas.resetSlide();
                // Continuing keeps the save and plays the door animation instead of calling
                // loadLevel and showHelp.
                BF_MIDlet.instance.gameCanvas.startDoorAnimation();
                BF_MIDlet.instance.showGame();
                return;

            case 2: // '\002'
            // Case 2 falls into the list handling because m_iSubState is never left at 2: choosing
            // entry 2 opens the link directly.
            default:
                if (KeyState.isPressed(4096) || KeyState.isPressed(1024) || KeyState.isPressed(4) || KeyState.isPressed(16))
                {
                    moveCursor(-1);
                    return;
                }
                if (KeyState.isPressed(8192) || KeyState.isPressed(2048) || KeyState.isPressed(256) || KeyState.isPressed(64))
                {
                    moveCursor(1);
                    return;
                }
                if (KeyState.isPressed(16384) || KeyState.isPressed(32))
                {
                    if (m_iCurMenuIdx == 2)
                    {
                        BF_MIDlet.instance.openLink();
                        return;
                    }
                    // The chosen index becomes the sub-state, so entry 4 or 5 opens its text page,
                    // and entry 0 or 1 is handled on the next update.
                    m_iSubState = m_iCurMenuIdx;
                    // the last entry opens the exit confirmation
                    if (m_iSubState == 6)
                    {
                        m_iSubState = -1;
                        m_iState = 1;
                    }
                    return;
                }
                break;

            case 3: // '\003'
                if (Screen.isKeyHit(32768))
                {
                    // Either answer sets GameConfig.soundEnabled and returns to the list.
                    GameConfig.soundEnabled = true;
                    m_iSubState = -1;
                    return;
                }
                if (Screen.isKeyHit(0x10000))
                {
                    GameConfig.soundEnabled = false;
                    m_iSubState = -1;
                    return;
                }
                break;

            case 4: // '\004'
            case 5: // '\005'
                if (KeyState.isPressed(0x10000))
                {
                    m_iSubState = -1;
                    return;
                }
                if (KeyState.isPressed(1024) || KeyState.isPressed(4))
                {
                    // Up keys scroll the page text by -1 and down keys by +1 through
                    // Engine.textBox; key 0x10000 closes the page.
                    Engine.textBox.scroll(0, -1);
                    return;
                }
                if (KeyState.isPressed(2048) || KeyState.isPressed(256))
                    Engine.textBox.scroll(0, 1);
                return;

            case 6: // '\006'
                // Sub-state 6 never stays set, since selecting it switches to the exit prompt, so
                // nothing is done here.
                return;
            }
            break;
        }
    }

    // Moves the selection with wrap-around, skipping entries that are not available
    private void moveCursor(int delta)
    {
        // Entries wrap within 0..6. Entry 1 is skipped without a save, entry 3 always, and entry 2
        // when linkEnabled is false. For example, moving +1 from 0 with no save and the link
        // entry off lands on 4. Entries 0, 4, 5 and 6 are never skipped, so this always stops.
        do
        {
            // A skip is done by a recursive call that moves on from the skipped entry, so the
            // checks after it see the entry that call settled on. For example, delta -1 from 4
            // with the link entry off and no save: 3 recurses to 2, the loop goes on to 1, and 1
            // recurses to 0.
            m_iCurMenuIdx += delta;
            if (m_iCurMenuIdx > 6)
                m_iCurMenuIdx = 0;
            else
            if (m_iCurMenuIdx < 0)
                m_iCurMenuIdx = 6;
            if (m_iCurMenuIdx == 1 && !SaveData.getInstance().hasSave())
                moveCursor(delta);
            if (m_iCurMenuIdx == 3)
                moveCursor(delta);
        } while (!GameSettings.linkEnabled && m_iCurMenuIdx == 2);
    }

    public final void paint(Graphics g)
    {
        Engine.drawBackground(g);
        // Sub-states 0, 1, 2 and 6 are consumed by the next update, so for them this pass draws
        // only the background.
        switch (m_iSubState)
        {
        case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
        case 6: // '\006'
            break;

        default:
            // The list view draws image 6 in the centre with the current entry's label below it,
            // and entry 2 gets the selected colour pair.
            Painter.drawImage(g, Resources.images[6], Screen.screenWidth / 2, Screen.screenHeight / 2, 3);
            if (m_iCurMenuIdx == 2)
            {
                Engine.textBox.drawText(g, MenuStrings.mainMenu[m_iCurMenuIdx], (Screen.screenWidth / 2 - 27), (Screen.screenHeight / 2 + 70), 320, 320, ScreenLayout.selectedColors, ScreenLayout.selectedHighlights, 2, 1);
                break;
            }
            Engine.textBox.drawText(g, MenuStrings.mainMenu[m_iCurMenuIdx], (Screen.screenWidth / 2 - 27), (Screen.screenHeight / 2 + 70), 320, 320, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
            break;

        case 3: // '\003'
            ScreenRenderer.drawDialog(g, 0);
            break;

        case 4: // '\004'
        case 5: // '\005'
            // Text pages get a frame. The next two switches fill it with the page body, the entry
            // title above it and a footer from MenuStrings.labels[2].
            g.setColor(255, 125, 55);
            g.drawRect(Screen.screenWidth / 2 - 85, Screen.screenHeight / 2 - 85, 168, 170);
            break;
        }
        switch (m_iSubState)
        {
        case 4: // '\004'
            Engine.textBox.drawText(g, "Thao t\u00e1c: Ph\u00edm 2/m\u0169i t\u00ean l\u00ean \u0111\u1ec3 di chuy\u1ec3n l\u00ean tr\u00ean; ph\u00edm 4/m\u0169i t\u00ean tr\u00e1i \u0111\u1ec3 di chuy\u1ec3n sang tr\u00e1i; ph\u00edm 6/m\u0169i t\u00ean ph\u1ea3i \u0111\u1ec3 di chuy\u1ec3n sang ph\u1ea3i; ph\u00edm 8/m\u0169i t\u00ean xu\u1ed1ng \u0111\u1ec3 di chuy\u1ec3n xu\u1ed1ng d\u01b0\u1edbi; ph\u00edm m\u1ec1m tr\u00e1i \u0111\u1ec3 xem l\u1ea1i, ph\u00edm m\u1ec1m ph\u1ea3i v\u1ec1 tr\u00ecnh \u0111\u01a1n ch\u00ednh.", (Screen.screenWidth / 2 - 80), (Screen.screenHeight / 2 - 70), 160, 160, MenuStrings.grayColor, MenuStrings.blueColor, 3, 0);
            break;

        case 5: // '\005'
            Engine.textBox.drawText(g, "Vi\u1ec7t h\u00f3a b\u1edfi translator*Email:*translator@mail.example*Website:portal.example", (Screen.screenWidth / 2 - 80), (Screen.screenHeight / 2 - 70), 160, 160, MenuStrings.grayColor, MenuStrings.blueColor, 3, 0);
            break;
        }
        switch (m_iSubState)
        {
        case 4: // '\004'
        case 5: // '\005'
            Engine.textBox.drawText(g, MenuStrings.mainMenu[m_iCurMenuIdx], (Screen.screenWidth / 2 - 30), (Screen.screenHeight / 2 - 95), 80, 80, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
            Engine.textBox.drawText(g, MenuStrings.labels[2], (Screen.screenWidth / 2 + 55), (Screen.screenHeight / 2 + 80), 320, 320, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 1);
            break;
        }
        // Prompts are drawn last so they cover the menu. States 0 and 1 clear the screen first.
        // State 2 repaints the background, adds the Dialogs background image and places two labels
        // 10 pixels in from the left and right view edges.
        switch (m_iState)
        {
        case 0: // '\0'
            ScreenRenderer.clearScreen(g);
            ScreenRenderer.drawDialog(g, 3);
            return;

        case 1: // '\001'
            ScreenRenderer.clearScreen(g);
            ScreenRenderer.drawDialog(g, 1);
            return;

        case 2: // '\002'
            Engine.drawBackground(g);
            Painter.drawImage(g, Dialogs.background, Screen.screenWidth / 2, Screen.screenHeight / 2, 3);
            Engine.boldFont.drawString(g, "X\u00e1c \u0111\u1ecbnh", (Screen.viewX + 10), (Screen.viewY + GameConfig.screenHeight - 10), 36, ScreenLayout.defaultColors, ScreenLayout.highlightColors);
            Engine.boldFont.drawString(g, "Tho\u00e1t", ((Screen.viewX + Screen.viewWidth) - 10), (Screen.viewY + GameConfig.screenHeight - 10), 40, ScreenLayout.defaultColors, ScreenLayout.highlightColors);
            break;

        default:
            break;
        }
    }

    public final void tick()
    {
    }

    public final void onHide()
    {
    }

    public final void reset()
    {
        // The vector is filled from the array only when their sizes differ, which happens on the
        // first call (0 elements against 1); later calls reuse it.
        if (m_plistCurMenu.size() != m_arrCurMenu.length)
        {
            m_plistCurMenu.removeAllElements();
            for (int i = 0; i < m_arrCurMenu.length; i++)
                m_plistCurMenu.addElement(new Integer(m_arrCurMenu[i]));

        }
        Resources.load(m_plistCurMenu);
        // The cursor starts on entry 1 when a save exists and on entry 0 otherwise, matching the
        // skip rule in moveCursor.
        if (!SaveData.getInstance().hasSave())
        {
            m_iCurMenuIdx = 0;
        } else
        {
            m_iCurMenuIdx = 1;
        }
        m_iSubState = -1;
        m_iState = -1;
    }

    public final void releaseItems()
    {
        // Releases the list that reset() filled and loaded.
        Resources.release(m_plistCurMenu);
    }

    private Vector m_plistCurMenu;
    private int m_arrCurMenu[];
    private int m_iCurMenuIdx;
    private int m_iSubState;
    private int m_iState;
}
