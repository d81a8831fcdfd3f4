/*
 * Static drawing helpers over Screen's dimensions. clearScreen fills the whole screen with black,
 * and drawDialog places a confirm question and its yes/no answers around the centre using
 * Engine.textBox.
 */
package com.bf.ui;

import com.engine.core.game.Engine;
import com.engine.core.game.screen.Screen;

import javax.microedition.lcdui.Graphics;

public final class ScreenRenderer {
    /**
     * Created when the class loads; each later constructor call replaces the reference.
     */
    public static ScreenRenderer instance = new ScreenRenderer();

    public ScreenRenderer() {
        instance = this;
    }

    public static void clearScreen(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
    }

    // Draws a yes/no question with the two answers below it.
    public static void drawDialog(Graphics graphics, int i) {
        // i must be 0 to 3 or the array access throws. For a 176×208 screen, the question starts
        // at (45, 84) and the answers at (33, 149) and (133, 149).
        Engine.textBox.drawText(graphics, MenuStrings.confirmQuestions[i], Screen.screenWidth / 2 - 43, Screen.screenHeight / 2 - 20, 320, 320, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 0);
        Engine.textBox.drawText(graphics, MenuStrings.yesNo[0], (Screen.screenWidth / 2) - 55, (Screen.screenHeight / 2) + 45, 320, 320, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 0);
        Engine.textBox.drawText(graphics, MenuStrings.yesNo[1], (Screen.screenWidth / 2) + 45, (Screen.screenHeight / 2) + 45, 320, 320, ScreenLayout.defaultColors, ScreenLayout.highlightColors, 2, 0);
    }
}
