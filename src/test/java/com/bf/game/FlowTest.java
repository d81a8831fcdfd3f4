/*
 * Drives the game through a simulated phone and reads private fields of the menu and game canvases
 * by name. It covers main-menu wrapping and skipping, the guide and its door into play, help and
 * about, the pause menu, block pushing with restart, and pausing on hide.
 */
package com.bf.game;

import com.bf.config.GameSettings;
import com.bf.midlet.BF_MIDlet;
import com.bf.storage.SaveData;
import com.bf.ui.ScreenLayout;
import com.engine.core.game.Engine;
import com.engine.core.game.Phone;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class FlowTest {
    private static int menu(BF_MIDlet midlet, String field) {
        return Phone.getInt(midlet.mainMenuCanvas, field);
    }

    private static int game(BF_MIDlet midlet, String field) {
        return Phone.getInt(midlet.gameCanvas, field);
    }

    @Test
    public void theMainMenuWrapsSkipsSettingsAndOffersContinueOnlyWithASave() {
        Phone.freshInstall();
        BF_MIDlet midlet = Phone.mainMenu();
        // A fresh install has no save, so the cursor starts on entry 0.
        assertEquals(0, menu(midlet, "m_iCurMenuIdx"));
        // Entry 1 is skipped when there is no save and entry 3 is always skipped, so DOWN goes 0,
        // 2, 4, 5, 6 and then wraps to 0.
        int[] down = {2, 4, 5, 6, 0};
        for (int i = 0; i < down.length; i++) {
            Phone.press(Phone.arrow(Canvas.DOWN));
            assertEquals(down[i], menu(midlet, "m_iCurMenuIdx"));
        }
        // Key 2 moves up, so from 6 it passes 0 and wraps round to 6 again.
        Phone.press(Phone.num(2));
        assertEquals(6, menu(midlet, "m_iCurMenuIdx"));

        SaveData.getInstance().saveLevel(3);
        // Reopening the menu with a save puts the cursor on entry 1.
        Phone.mainMenu();
        assertEquals(1, menu(midlet, "m_iCurMenuIdx"));
        GameSettings.linkEnabled = false;
        // Key 8 moves down; with linking off, entry 2 is skipped too, so the cursor goes from 1 to
        // 4.
        Phone.press(Phone.num(8));
        GameSettings.linkEnabled = true;
        assertEquals(4, menu(midlet, "m_iCurMenuIdx"));
    }

    @Test
    public void newGameOpensTheGuideThenTheDoorIntoPlay() {
        BF_MIDlet midlet = Phone.guide();
        // Phase 3 is the guide shown before the first level.
        assertEquals(3, game(midlet, "phase"));
        // The right soft key leaves the guide for state 9, the door, which becomes play, state 8,
        // after some frames at level 0.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, game(midlet, "phase"));
        assertEquals(9, game(midlet, "state"));
        Phone.until(() -> game(midlet, "state") == 8);
        assertEquals(0, ScreenLayout.currentLevel);
    }

    @Test
    public void scrollingPastTheGuidesEndLeavesItThroughTheDoor() {
        BF_MIDlet midlet = Phone.guide();
        // The bound of 30 presses keeps the loop finite if scrolling never leaves the guide.
        for (int i = 0; i < 30 && game(midlet, "phase") == 3; i++) {
            Phone.press(Phone.num(8));
        }
        assertEquals(9, game(midlet, "state"));
    }

    @Test
    public void helpAndAboutShowTheirTextAndGoBack() {
        Phone.freshInstall();
        BF_MIDlet midlet = Phone.mainMenu();
        for (int entry = 4; entry <= 5; entry++) {
            while (menu(midlet, "m_iCurMenuIdx") != entry) {
                Phone.press(Phone.num(8));
            }
            Phone.press(Phone.FIRE);
            // m_iSubState equals the open entry while its text is shown and is -1 for the list;
            // scrolling with 8 and UP keeps the text open.
            assertEquals(entry, menu(midlet, "m_iSubState"));
            Phone.press(Phone.num(8));
            Phone.press(Phone.arrow(Canvas.UP));
            assertEquals(entry, menu(midlet, "m_iSubState"));
            Phone.press(Phone.RIGHT_SOFT);
            assertEquals(-1, menu(midlet, "m_iSubState"));
        }
    }

    @Test
    public void thePauseMenuSkipsItsSecondItemAndEachItemDoesItsPart() {
        BF_MIDlet midlet = Phone.newGame();
        // State 5 is the pause menu.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(5, game(midlet, "state"));
        // From item 1, key 8 skips item 2: 3, then 4, then back to 1.
        int[] down = {3, 4, 1};
        for (int i = 0; i < down.length; i++) {
            Phone.press(Phone.num(8));
            assertEquals(down[i], game(midlet, "menuIndex"));
        }
        Phone.press(Phone.num(2));
        assertEquals(4, game(midlet, "menuIndex"));
        // FIRE on item 4 opens it; the right soft key closes it and menuSelection returns to 0.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, game(midlet, "menuSelection"));

        // Key 2 goes from 4 to 3; key 8 inside the open item moves neither the page nor the
        // cursor.
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        assertEquals(3, game(midlet, "menuSelection"));
        Phone.press(Phone.num(8));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, game(midlet, "menuSelection"));
        assertEquals(3, game(midlet, "menuIndex"));

        // Up from 3 skips 2 to item 1, which resumes play, state 8, one frame later.
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        Phone.frame();
        assertEquals(8, game(midlet, "state"));

        // Pausing again, moving up once and confirming with FIRE and then the left soft key leads
        // back to the main menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        Phone.until(() -> Engine.current == midlet.mainMenuCanvas);
    }

    @Test
    public void pushesStopAtWallsAndBlocksAndTheLeftSoftKeyRestartsTheLevel() {
        BF_MIDlet midlet = Phone.newGame();
        // startPos and blocks are read as live arrays, so later asserts see moves made after this
        // line.
        int[] player = ((int[][]) Phone.get(midlet.gameCanvas, "startPos"))[0];
        int[][] blocks = ((int[][][]) Phone.get(midlet.gameCanvas, "blocks"))[0];
        assertArrayEquals(new int[]{6, 8}, player);
        Phone.press(Phone.arrow(Canvas.DOWN));
        // Pushing down moves nothing: the block at {6, 9} is against a wall, so the player stays
        // too.
        assertArrayEquals("a wall stops the block", new int[]{6, 9}, blocks[1]);
        assertArrayEquals(new int[]{6, 8}, player);
        Phone.press(Phone.arrow(Canvas.UP));
        Phone.press(Phone.arrow(Canvas.UP));
        Phone.press(Phone.arrow(Canvas.LEFT));
        Phone.press(Phone.arrow(Canvas.DOWN));
        assertArrayEquals("a block stops the block", new int[]{5, 7}, blocks[0]);
        assertArrayEquals(new int[]{5, 6}, player);
        // The left soft key restarts the level and puts the player back at its start.
        Phone.press(Phone.LEFT_SOFT);
        assertArrayEquals(new int[]{6, 8}, player);
    }

    @Test
    public void hidingTheGameDuringPlayPausesItWhenPauseOnHideIsSet() {
        BF_MIDlet midlet = Phone.newGame();
        // With pauseOnHide off, hiding leaves play running in state 8; pausing on hide keeps the
        // game canvas current.
        GameSettings.pauseOnHide = false;
        Phone.hide();
        GameSettings.pauseOnHide = true;
        assertEquals(8, game(midlet, "state"));
        Phone.hide();
        assertEquals(5, game(midlet, "state"));
        assertSame(midlet.gameCanvas, Engine.current);
    }
}
