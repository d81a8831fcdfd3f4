/*
 * Checks the music during play. With sound on, the player starts on the first frame, starts again
 * on a later frame after being stopped, and pauses on the right soft key. With sound off it never
 * starts.
 */
package com.bf.audio;

import com.bf.config.GameConfig;
import com.engine.core.game.Engine;
import com.engine.core.game.Phone;

import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class MusicTest {
    @Test
    public void withSoundOnMusicPlaysInPlayAgainAfterItsTrackAndStopsOnPause() {
        Phone.start();
        GameConfig.soundEnabled = true;
        Phone.newGame();
        Phone.frame();
        assertEquals(Player.STARTED, Engine.media.getState());
        // A track that has ended leaves the player prefetched.
        Engine.media.stop();
        Phone.frame();
        assertEquals(Player.STARTED, Engine.media.getState());
        // The right soft key opens the pause menu, which leaves the player prefetched.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(Player.PREFETCHED, Engine.media.getState());
    }

    @Test
    public void withSoundOffMusicNeverStartsInPlay() {
        Phone.start();
        GameConfig.soundEnabled = false;
        Phone.newGame();
        Phone.frame();
        Phone.frame();
        assertNotEquals(Player.STARTED, Engine.media.getState());
    }
}
