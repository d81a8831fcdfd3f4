/*
 * Static, mutable settings shared across the game: screen size, frame rate, game mode, full-screen
 * flag and reusable empty arrays. BF_MIDlet's constructor reads and overwrites them.
 */
package com.bf.config;

public final class GameConfig {
    public static final int[] EMPTY_INTS = new int[0];
    public static final String[] EMPTY_STRINGS = new String[0];
    public static boolean soundEnabled = false;
    public static int screenWidth = 176;
    public static int screenHeight = 208;
    /**
     * Copied from GameSettings once, when this class is first initialised, so later changes to
     * GameSettings.defaultFrameRate are not seen.
     */
    public static int frameRate = GameSettings.defaultFrameRate;
    public static int gameMode = 1;
    public static boolean fullScreen = false;
}
