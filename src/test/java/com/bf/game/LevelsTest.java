package com.bf.game;

import com.bf.midlet.BF_MIDlet;
import com.bf.storage.SaveData;
import com.bf.ui.ScreenLayout;
import com.engine.core.game.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LevelsTest {
    // A solution a level: U, D, L and R press 2, 8, 4 and 6.
    private static final String[] SOLUTIONS = {
        "DULU",
        "DDRUR",
        "UDRRDRR",
        "RDRD",
        "DDDDLRDRR",
        "DLDLDLL",
        "DLLULUL",
        "DRURU",
        "DDDLU",
        "UURDR",
        "RUDDRUR",
        "LURRUUL",
        "UUUDLUL",
        "UUULLDL",
        "RUULUDLUL",
        "ULLUUR",
        "LLDULDL",
        "UURUUL",
        "LULLLDL",
        "DLDDRLDL"
    };

    @Test
    public void everyLevelIsClearedInTurnUpToTheWinScreen() {
        BF_MIDlet midlet = Phone.newGame();
        for (int level = 0; level < SOLUTIONS.length; level++) {
            assertEquals(level, ScreenLayout.currentLevel);
            for (int i = 0; i < SOLUTIONS[level].length(); i++) {
                assertEquals("level " + (level + 1) + " solved early", 8, Phone.getInt(midlet.gameCanvas, "state"));
                Phone.press(Phone.num("  U L R D".indexOf(SOLUTIONS[level].charAt(i))));
            }
            if (level == SOLUTIONS.length - 1) {
                break;
            }
            assertEquals("level " + (level + 1), 6, Phone.getInt(midlet.gameCanvas, "state"));
            Phone.press(Phone.LEFT_SOFT);
            assertEquals(level + 1, SaveData.getInstance().getSavedLevel());
            Phone.until(() -> Phone.getInt(midlet.gameCanvas, "state") == 8);
        }
        assertEquals(7, Phone.getInt(midlet.gameCanvas, "state"));
    }
}
