/*
 * Plays all twenty levels from their stored solutions. It checks that no level is solved one move
 * early, that each solve gives state 6 and saves the next level, and that the last solve gives
 * state 7.
 */
package com.bf.game;

import com.bf.midlet.BF_MIDlet;
import com.bf.storage.SaveData;
import com.bf.ui.ScreenLayout;
import com.engine.core.game.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LevelsTest {
    // A solution a level: U, D, L and R press 2, 8, 4 and 6.
    public static final String[] SOLUTIONS = {
        "LUDDR",
        "DDRUR",
        "UDRRDRR",
        "RDRD",
        "DDLDDRRRD",
        "DLDLDLL",
        "DLLULUL",
        "DRURU",
        "DDDLU",
        "UUURDD",
        "RURRDRU",
        "LURURDUUL",
        "UUUDLUDLU",
        "ULLLURURR",
        "LLLUURUDRDL",
        "ULLUUR",
        "LLDULDL",
        "LULUUURR",
        "ULULLDLD",
        "DLDDDURRD"
    };

    public static void play(String moves) {
        for (int i = 0; i < moves.length(); i++) {
            // Each letter's position in the string is its key number, so no table is needed; any
            // other letter gives -1.
            Phone.press(Phone.num("  U L R D".indexOf(moves.charAt(i))));
        }
    }

    @Test
    public void everyLevelIsClearedInTurnUpToTheWinScreen() {
        BF_MIDlet midlet = Phone.newGame();
        for (int level = 0; level < SOLUTIONS.length; level++) {
            assertEquals(level, ScreenLayout.currentLevel);
            String moves = SOLUTIONS[level];
            // All moves but the last are played first, so a level solved early is caught before
            // the final press.
            play(moves.substring(0, moves.length() - 1));
            assertEquals("level " + (level + 1) + " solved early", 8, Phone.getInt(midlet.gameCanvas, "state"));
            play(moves.substring(moves.length() - 1));
            if (level == SOLUTIONS.length - 1) {
                break;
            }
            assertEquals("level " + (level + 1), 6, Phone.getInt(midlet.gameCanvas, "state"));
            // The left soft key on state 6 moves on, and by then the next level is saved.
            Phone.press(Phone.LEFT_SOFT);
            assertEquals(level + 1, SaveData.getInstance().getSavedLevel());
            Phone.until(() -> Phone.getInt(midlet.gameCanvas, "state") == 8);
        }
        assertEquals(7, Phone.getInt(midlet.gameCanvas, "state"));
    }
}
