/*
 * Serves as the base for every screen. The engine calls update, tick and paint each frame, and
 * onHide when the canvas is hidden, always on whichever screen show last put in Engine.current.
 * The size and view fields are static, so all screens share them.
 */
package com.engine.core.game.screen;

import com.engine.core.game.Engine;
import com.engine.core.game.screen.input.KeyState;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public static int screenWidth;
    public static int screenHeight;
    public static int viewX;
    public static int viewY;
    public static int viewWidth;

    public static boolean isKeyHit(int bit) {
        return KeyState.isPressed(bit);
    }

    public void show() {
        Engine.current = this;
    }

    // Asks for the screen to be painted again.
    public void refresh() {
        Engine.canvas.repaint();
    }

    public abstract void update();

    public abstract void tick();

    public abstract void paint(Graphics graphics);

    public abstract void onHide();
}
