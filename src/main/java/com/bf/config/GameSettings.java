/*
 * Plain static switches with their defaults. Nothing here reads or checks them, so a change takes
 * effect wherever the code next reads the field.
 */
package com.bf.config;

/**
 * Settings that BF_MIDlet copies into GameConfig, and switches that the screens read.
 */
public final class GameSettings {
    public static int defaultFrameRate = 15;
    /**
     * 1 leaves GameConfig.gameMode as it is.
     */
    public static int gameMode = 1;
    public static boolean fullScreen = true;
    /**
     * Hiding the game pauses it only when set.
     */
    public static boolean pauseOnHide = true;
    /**
     * The main menu offers "Liên kết" only when set.
     */
    public static boolean linkEnabled = true;
}
