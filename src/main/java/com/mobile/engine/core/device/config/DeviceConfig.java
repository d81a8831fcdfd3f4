/*
 * configure stores the settings, init creates the canvas and may widen the view to it, and attach
 * shows the canvas and starts its frame thread. This order is needed because init reads fullScreen
 * from configure and attach needs the canvas that init creates.
 */
package com.mobile.engine.core.device.config;

import com.engine.core.game.Engine;
import com.engine.core.game.screen.Screen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Sets up the engine's canvas and puts it on the MIDlet's display.
 */
public final class DeviceConfig {
    public static int mode;
    private static boolean fullScreen;

    public static void configure(int width, int frameRate, int gameMode, boolean full) {
        Screen.viewWidth = width;
        setRate(frameRate);
        mode = gameMode;
        fullScreen = full;
    }

    public static void init() {
        Engine.canvas = new Engine();
        // The game draws its own soft-key labels, so the canvas always takes the whole screen;
        // fullScreen says whether the view does too, or only the configured width.
        Engine.canvas.setFullScreenMode(true);
        if (fullScreen) {
            Screen.viewWidth = Engine.canvas.getWidth();
        }
    }

    public static void attach(MIDlet midlet) {
        Display.getDisplay(midlet).setCurrent(Engine.canvas);
        new Thread(Engine.canvas).start();
    }

    public static void setRate(int fps) {
        // Uses integer division, so 15 fps gives 1000 / 15 = 66 ms; an fps of 0 throws
        // ArithmeticException.
        Engine.frameDelay = 1000 / fps;
    }
}
