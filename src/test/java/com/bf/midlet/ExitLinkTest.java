/*
 * From the main menu, key 2 wraps to exit, FIRE asks, and the left soft key reaches the last
 * prompt, whose left soft key must open the link and quit.
 */
package com.bf.midlet;

import com.engine.core.game.Phone;

import org.junit.Test;

public class ExitLinkTest {
    @Test
    public void theLastPromptsLeftSoftKeyOpensTheLinkAndQuits() {
        BF_MIDlet midlet = Phone.mainMenu();
        Phone.press(Phone.num(2));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        Phone.quitsOn(midlet, Phone.LEFT_SOFT);
    }
}
