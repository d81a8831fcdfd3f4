/*
 * Walks the exit flow through m_iState. FIRE on exit gives 1, and the right soft key cancels back
 * to -1. Asking again and confirming with the left soft key gives 2, the last prompt, whose right
 * soft key must end the midlet.
 */
package com.bf.midlet;

import com.engine.core.game.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ExitTest {
    @Test
    public void exitAsksThenTheLastPromptQuits() {
        BF_MIDlet midlet = Phone.mainMenu();
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        assertEquals(1, Phone.getInt(midlet.mainMenuCanvas, "m_iState"));
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(-1, Phone.getInt(midlet.mainMenuCanvas, "m_iState"));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(2, Phone.getInt(midlet.mainMenuCanvas, "m_iState"));
        Phone.quitsOn(midlet, Phone.RIGHT_SOFT);
    }
}
