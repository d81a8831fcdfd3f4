/*
 * Runs the game on a headless MicroEmulator phone for tests, with frames stepped only when a test
 * asks for them. start boots the emulator once, and each navigation helper builds on the previous
 * one: fresh install, main menu, guide, then play. Each step presses a key and runs frames until
 * the expected canvas or state appears. Every wait gives up after ten seconds and fails the test.
 */
package com.engine.core.game;

import com.bf.midlet.BF_MIDlet;
import com.bf.storage.SaveData;
import com.bf.ui.ScreenLayout;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Runs the game on MicroEmulator's headless phone. Once it is up, the frame loop is put to sleep
 * and the tests run the frames themselves, each key in the frame after it is pressed.
 */
public final class Phone {
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int FIRE = Canvas.KEY_NUM5;

    public static BF_MIDlet start() {
        // The emulator boots only once per JVM, so later calls reuse the running instance and its
        // current screen.
        if (BF_MIDlet.instance == null) {
            Headless.main(new String[]{"--appclassloader", "system", "--resizableDevice", "240", "320", "com.bf.midlet.BF_MIDlet"});
            Engine.frameDelay = Integer.MAX_VALUE;
            until(() -> Engine.current == BF_MIDlet.instance.menuCanvas);
        }
        return BF_MIDlet.instance;
    }

    // As the game is on a phone that has never saved.
    public static void freshInstall() {
        start();
        // Clearing the save alone leaves the static level counter from earlier tests, so it is
        // reset too.
        SaveData.getInstance().clearSave();
        ScreenLayout.currentLevel = 0;
    }

    public static BF_MIDlet mainMenu() {
        BF_MIDlet midlet = start();
        midlet.showMainMenu();
        until(() -> Engine.current == midlet.mainMenuCanvas);
        return midlet;
    }

    // From a fresh install: new game, which opens on the guide.
    public static BF_MIDlet guide() {
        freshInstall();
        BF_MIDlet midlet = mainMenu();
        press(FIRE);
        until(() -> Engine.current == midlet.gameCanvas);
        return midlet;
    }

    // Past the guide and the door, into play on level 1.
    public static BF_MIDlet newGame() {
        BF_MIDlet midlet = guide();
        press(RIGHT_SOFT);
        until(() -> getInt(midlet.gameCanvas, "state") == 8);
        return midlet;
    }

    // The key's frame runs aside: once the game quits, its canvas leaves the display and the
    // frame waits for a paint that never comes.
    public static void quitsOn(BF_MIDlet midlet, int keyCode) {
        Engine.canvas.keyPressed(keyCode);
        // The daemon flag keeps the stuck frame thread from holding the JVM open after the tests
        // end.
        Thread frame = new Thread(Engine.canvas::frame);
        frame.setDaemon(true);
        frame.start();
        // This wait runs no frames of its own, because the thread above already runs the key's
        // frame.
        wait(() -> MIDletBridge.getCurrentMIDlet() != midlet, false);
    }

    public static void press(int keyCode) {
        Engine.canvas.keyPressed(keyCode);
        Engine.canvas.frame();
    }

    public static void frame() {
        Engine.canvas.frame();
    }

    public static int arrow(int gameAction) {
        return Engine.canvas.getKeyCode(gameAction);
    }

    public static void hide() {
        Engine.canvas.hideNotify();
    }

    public static void until(BooleanSupplier condition) {
        wait(condition, true);
    }

    private static void wait(BooleanSupplier condition, boolean frames) {
        long end = System.currentTimeMillis() + 10000;
        // When frames is true, a frame runs about every 6 ms until the condition holds, so a key
        // pressed earlier gets its frames.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (frames) {
                Engine.canvas.frame();
            }
            try {
                Thread.sleep(6);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more after the deadline, so one that turns true at the
        // last moment still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static Object get(Object owner, String name) {
        try {
            // getDeclaredField sees only the owner's own class, so fields declared in a superclass
            // are not found.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getInt(Object owner, String name) {
        return ((Integer) get(owner, name)).intValue();
    }

    public static int num(int n) {
        // Digit key codes are consecutive, so num(3) gives Canvas.KEY_NUM3.
        return Canvas.KEY_NUM0 + n;
    }
}
