/*
 * Checks saving end to end. Solving level 0 saves 1, and quitting through the pause menu and then
 * choosing continue resumes at level 1. A new game with a save asks first: declining keeps the
 * save, and accepting clears it and starts level 0 with the guide.
 */
package com.bf.storage;

import com.bf.game.LevelsTest;
import com.bf.midlet.BF_MIDlet;
import com.bf.ui.ScreenLayout;
import com.engine.core.game.Engine;
import com.engine.core.game.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SaveTest {
    private static int menu(BF_MIDlet midlet, String field) {
        return Phone.getInt(midlet.mainMenuCanvas, field);
    }

    @Test
    public void clearingALevelSavesTheNextWhichContinueStarts() {
        BF_MIDlet midlet = Phone.newGame();
        LevelsTest.play(LevelsTest.SOLUTIONS[0]);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(1, SaveData.getInstance().getSavedLevel());
        Phone.until(() -> Phone.getInt(midlet.gameCanvas, "state") == 8);
        // The same pause-menu sequence as in FlowTest leads back to the main menu.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        Phone.until(() -> Engine.current == midlet.mainMenuCanvas);
        // With a save, the cursor starts on entry 1, continue.
        assertEquals(1, menu(midlet, "m_iCurMenuIdx"));
        Phone.press(Phone.FIRE);
        Phone.until(() -> Phone.getInt(midlet.gameCanvas, "state") == 8);
        assertEquals(1, ScreenLayout.currentLevel);
    }

    @Test
    public void newGameWithASaveAsksToClearItFirst() {
        Phone.freshInstall();
        SaveData.getInstance().saveLevel(4);
        ScreenLayout.currentLevel = 4;
        BF_MIDlet midlet = Phone.mainMenu();
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        Phone.frame();
        // m_iState 0 is the clear-save question; the right soft key declines it and the saved
        // level survives.
        assertEquals(0, menu(midlet, "m_iState"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(-1, menu(midlet, "m_iState"));
        assertEquals(4, SaveData.getInstance().getSavedLevel());
        Phone.press(Phone.FIRE);
        Phone.frame();
        // Accepting deletes the store and resets the level to 0, then opens the guide, phase 3.
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(SaveData.getInstance().hasSave());
        assertEquals(0, ScreenLayout.currentLevel);
        Phone.until(() -> Engine.current == midlet.gameCanvas);
        assertEquals(3, Phone.getInt(midlet.gameCanvas, "phase"));
    }
}
