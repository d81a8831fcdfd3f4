package com.bf.ui;

import com.mobile.engine.core.Engine;
import com.mobile.engine.core.device.Screen;

import javax.microedition.lcdui.Graphics;

public final class ScreenRenderer {
    public static ScreenRenderer instance = new ScreenRenderer();

    public ScreenRenderer() {
        int[] signs = {1, -1, 1};
        int[][] thresholds = {{50, 10}, {30, 6}, {10, 2}, {0, 0}};
        // Each construction overwrites the shared instance, including the one the static
        // initializer made.
        instance = this;
    }

    public static void clear(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, Screen.width, Screen.height);
    }

    // Draws a yes/no question with the two answers below it.
    public static void drawConfirmDialog(Graphics graphics, int i) {
        // i indexes confirmQuestions, so it must be 0 to 3. All positions are offsets from the
        // screen centre.
        Engine.textRenderer.drawText(graphics, MenuStrings.confirmQuestions[i], Screen.width / 2 - 43, Screen.height / 2 - 20, 320, 320, ScreenLayout.EMPTY_INTS, ScreenLayout.EMPTY_STRINGS, 2, 0);
        // yesNo[0] sits left of centre and yesNo[1] right of it, both 45 pixels below the centre.
        Engine.textRenderer.drawText(graphics, MenuStrings.yesNo[0], (Screen.width / 2) - 55, (Screen.height / 2) + 45, 320, 320, ScreenLayout.EMPTY_INTS, ScreenLayout.EMPTY_STRINGS, 2, 0);
        Engine.textRenderer.drawText(graphics, MenuStrings.yesNo[1], (Screen.width / 2) + 45, (Screen.height / 2) + 45, 320, 320, ScreenLayout.EMPTY_INTS, ScreenLayout.EMPTY_STRINGS, 2, 0);
    }
}
