/*
 * Creates one SoundManager on the first getInstance call and keeps it; getMusic hands back the
 * engine's static Media, so every caller drives the same player.
 */
package com.bf.audio;

import com.engine.core.game.Engine;
import com.engine.core.game.Media;

/**
 * Hands out the game's one music player, the engine's.
 */
public final class SoundManager {
    private static SoundManager instance = null;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public Media getMusic() {
        return Engine.media;
    }
}
