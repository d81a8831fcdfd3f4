/*
 * Tests the engine pieces without the game: key codes become one-bit masks that last one frame,
 * TextRenderer wraps and scrolls per slot, and Resources caches images by id.
 */
package com.engine.core.game;

import com.engine.core.game.res.Resources;
import com.engine.core.game.screen.input.KeyState;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class EngineTest {
    @Before
    public void phone() {
        Phone.start();
    }

    private static boolean bitOf(int keyCode, int bit) {
        Engine.canvas.keyPressed(keyCode);
        KeyState.next();
        // The bitCount check rejects masks with more than one bit, so each expected value must
        // name a single key.
        return KeyState.isPressed(bit) && Integer.bitCount(bit) == 1;
    }

    @Test
    public void keysReachTheScreensAsBitsForOneFrame() {
        for (int n = 0; n <= 9; n++) {
            assertTrue("key " + n, bitOf(Phone.num(n), 1 << n));
        }
        assertTrue(bitOf(Phone.arrow(Canvas.UP), 1024));
        assertTrue(bitOf(Phone.arrow(Canvas.DOWN), 2048));
        assertTrue(bitOf(Phone.arrow(Canvas.LEFT), 4096));
        assertTrue(bitOf(Phone.arrow(Canvas.RIGHT), 8192));
        assertTrue(bitOf(Phone.arrow(Canvas.FIRE), 16384));
        assertTrue(bitOf(Phone.LEFT_SOFT, 32768));
        assertTrue(bitOf(Phone.RIGHT_SOFT, 65536));
        // The last next latched only the right soft key, so the left one from the frame before is
        // gone.
        assertFalse(KeyState.isPressed(32768));
        KeyState.next();
        assertFalse("a key counts in one frame only", KeyState.isPressed(65536));
    }

    @Test
    public void wrappedTextScrollsByLineAndSaysWhenAskedPastItsEnd() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        TextRenderer text = new TextRenderer(font);
        // Four lines, two of them from '*', two shown at a time.
        text.drawText(Image.createImage(240, 320).getGraphics(), "one*two*aa bb cc dd ee ff", 0, 0, font.stringWidth("aa bb cc"), 2 * font.getHeight(), new int[3], new int[3], 3, 2);
        assertFalse(text.scroll(2, -1));
        assertFalse(text.scroll(2, 1));
        assertFalse(text.scroll(2, 1));
        // Tops 1 and 2 are allowed, but 3 + 2 > 4, so the call returns true.
        assertTrue("past the last line", text.scroll(2, 1));
        assertTrue(text.scroll(2, 1));
        assertFalse(text.scroll(2, -1));
        // Slot 3 was never drawn, and moving it to -1 is not past its end, so the call returns
        // false.
        assertFalse("another slot keeps its own place", text.scroll(3, -1));
    }

    @Test
    public void imagesLoadOnceByIdAndAreReleasedById() {
        Vector ids = new Vector();
        ids.addElement(new Integer(2));
        ids.addElement(new Integer(5));
        // Releasing first makes load read the files even if an earlier test loaded them.
        Resources.release(ids);
        Resources.load(ids);
        Image block = Resources.images[2];
        assertNotNull(block);
        assertEquals(20, block.getWidth());
        assertEquals(80, Resources.images[5].getHeight());
        Resources.load(ids);
        // A second load keeps the cached Image instead of reading the file again.
        assertSame(block, Resources.images[2]);
        Resources.release(ids);
        assertNull(Resources.images[2]);
        assertNull(Resources.images[5]);
    }
}
