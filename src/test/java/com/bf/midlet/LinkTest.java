/*
 * On a fresh install one press of 8 reaches entry 2, and FIRE there must ask the platform for the
 * link and end the midlet.
 */
package com.bf.midlet;

import com.engine.core.game.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LinkTest {
    @Test
    public void linkAsksThePlatformForTheLinkAndQuits() {
        Phone.freshInstall();
        BF_MIDlet midlet = Phone.mainMenu();
        Phone.press(Phone.num(8));
        assertEquals(2, Phone.getInt(midlet.mainMenuCanvas, "m_iCurMenuIdx"));
        Phone.quitsOn(midlet, Phone.FIRE);
    }
}
