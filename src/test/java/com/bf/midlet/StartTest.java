package com.bf.midlet;

import com.bf.config.GameConfig;
import com.engine.core.game.Engine;
import com.engine.core.game.Phone;

import org.junit.Test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void loadsThenAsksForSoundThenShowsTheMainMenu() {
        BF_MIDlet midlet = Phone.start();
        assertSame(midlet.menuCanvas, Engine.current);
        Phone.press(Phone.LEFT_SOFT);
        Phone.until(() -> Engine.current == midlet.boardCanvas);
        assertTrue(GameConfig.debugMode);
    }
}
