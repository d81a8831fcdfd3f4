/*
 * Double-buffers key presses between the event thread and the frame loop. press collects bits in
 * pending, next moves them into hits and clears pending, and isPressed reads hits, so each press
 * is seen for exactly one frame. Two presses of the same key in one frame count once.
 */
package com.engine.core.game.screen.input;

/**
 * Keys as bits: number key n is 1 << n, the arrows up, down, left and right 1024, 2048, 4096 and
 * 8192, fire 16384, the left soft key 32768 and the right one 65536.
 */
public final class KeyState {
    private static int pending = 0;
    private static int hits = 0;

    public static synchronized void press(int bit) {
        pending |= bit;
    }

    // Called once a frame, before the screen's update.
    public static synchronized void next() {
        hits = pending;
        pending = 0;
    }

    public static synchronized boolean isPressed(int bit) {
        return (hits & bit) != 0;
    }
}
