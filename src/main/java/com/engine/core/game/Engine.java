/*
 * Owns the display canvas and the static state every screen shares: the current screen, the music,
 * the fonts, the frame delay and a random source. run loops on its own thread until it is
 * interrupted. MIDP delivers keys, paints and hide events on its own threads. keyPressed only sets
 * a bit in KeyState, so input reaches a screen at the next frame's update. frame is synchronized,
 * so two calls to it never overlap.
 */
package com.engine.core.game;

import com.engine.core.game.screen.Screen;
import com.engine.core.game.screen.input.KeyState;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas and its frame loop. Each frame sets currentTime, hands the keys pressed since the
 * last frame to the current screen's update, then runs its tick and paints it.
 */
public class Engine extends Canvas implements Runnable {
    public static long currentTime;
    public static boolean initialized;
    public static Media media = new Media("/music.mid");
    public static TextRenderer textBox = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    public static TextRenderer boldFont = new TextRenderer(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    public static Engine canvas;
    public static Screen current = null;
    public static int frameDelay = 66;
    private static final Random generator = new Random();

    public static void drawBackground(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
    }

    /**
     * Returns 0 to n - 1. n must be positive, because Random.nextInt throws otherwise.
     */
    public static int random(int n) {
        return generator.nextInt(n);
    }

    public void run() {
        while (true) {
            frame();
            try {
                Thread.sleep(frameDelay);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void frame() {
        currentTime = System.currentTimeMillis();
        // Read every frame so screens always see the current size, for example after full-screen
        // mode has changed it.
        Screen.screenWidth = getWidth();
        Screen.screenHeight = getHeight();
        KeyState.next();
        if (current != null) {
            current.update();
            current.tick();
        }
        repaint();
        // Waits until paint has run, so the next update never starts while the last frame is still
        // being drawn.
        serviceRepaints();
    }

    protected void paint(Graphics graphics) {
        if (current != null) {
            current.paint(graphics);
        }
    }

    protected void hideNotify() {
        if (current != null) {
            current.onHide();
        }
    }

    protected void keyPressed(int keyCode) {
        KeyState.press(keyBit(keyCode));
    }

    private int keyBit(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // Keys 0 to 9 give bits 1 to 512; for example, KEY_NUM5 gives 1 << 5 = 32.
            return 1 << (keyCode - KEY_NUM0);
        }
        // MIDP has no constants for the soft keys; -6 and -7 are the usual codes.
        if (keyCode == -6) {
            return 32768;
        }
        if (keyCode == -7) {
            return 65536;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 1024;
            case DOWN:
                return 2048;
            case LEFT:
                return 4096;
            case RIGHT:
                return 8192;
            case FIRE:
                return 16384;
            default:
                // An unmapped key gives 0, and ORing 0 into pending leaves it unchanged.
                return 0;
        }
    }
}
