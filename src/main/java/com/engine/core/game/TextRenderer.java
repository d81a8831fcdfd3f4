/*
 * Each instance uses one Font and keeps five independent scroll slots, 0 to 4. Each slot remembers
 * its last text, the wrapped lines, the first line shown and how many lines fit. A mode-3 drawText
 * fills a slot and sets its line count. scroll then moves that slot's first line, and the next
 * draw shows the change, so a slot needs one draw before scrolling means anything.
 */
package com.engine.core.game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in a colour with a one-pixel outline; colours are {r, g, b}. Mode 3 wraps the text
 * to the box, takes '*' as a line break, and shows the lines that fit from its slot's scroll
 * position; every other mode draws a single label.
 */
public final class TextRenderer {
    private static final int SLOTS = 5;
    private final Font font;
    private final String[] texts = new String[SLOTS];
    private final Vector[] lines = new Vector[SLOTS];
    private final int[] tops = new int[SLOTS];
    private final int[] visibleLines = new int[SLOTS];

    public TextRenderer(Font font) {
        this.font = font;
    }

    public void drawText(Graphics graphics, String text, int x, int y, int w, int h, int[] color, int[] outline, int mode, int slot) {
        if (mode != 3) {
            drawString(graphics, text, x, y, Graphics.TOP | Graphics.LEFT, color, outline);
            return;
        }
        // Another text in the slot is wrapped anew and starts from its first line.
        if (!text.equals(texts[slot])) {
            texts[slot] = text;
            lines[slot] = wrap(text, w);
            tops[slot] = 0;
        }
        // Integer division drops a partial line: a box 2.5 lines high shows 2.
        visibleLines[slot] = h / font.getHeight();
        for (int i = 0; i < visibleLines[slot] && tops[slot] + i < lines[slot].size(); i++) {
            drawString(graphics, (String) lines[slot].elementAt(tops[slot] + i), x, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT, color, outline);
        }
    }

    /**
     * Moves the slot's text by one line, down for a positive dir. Returns true, and stays, when
     * that would go past the last line.
     */
    public boolean scroll(int slot, int dir) {
        int top = tops[slot] + dir;
        // With 4 lines and 2 visible, tops 0 to 2 are allowed; moving to 3 gives 3 + 2 > 4, so the
        // method returns true.
        if (top + visibleLines[slot] > (lines[slot] == null ? 0 : lines[slot].size())) {
            return true;
        }
        if (top >= 0) {
            tops[slot] = top;
        }
        return false;
    }

    public void drawString(Graphics graphics, String text, int x, int y, int anchor, int[] color, int[] outline) {
        graphics.setFont(font);
        // The outline goes at the four one-pixel offsets first, then the fill is drawn over the
        // centre.
        graphics.setColor(outline[0], outline[1], outline[2]);
        graphics.drawString(text, x - 1, y, anchor);
        graphics.drawString(text, x + 1, y, anchor);
        graphics.drawString(text, x, y - 1, anchor);
        graphics.drawString(text, x, y + 1, anchor);
        graphics.setColor(color[0], color[1], color[2]);
        graphics.drawString(text, x, y, anchor);
    }

    private Vector wrap(String text, int width) {
        Vector wrapped = new Vector();
        String line = "";
        int i = 0;
        while (i < text.length()) {
            // '*' always ends a line, even an empty one, so "a**b" gives a, an empty line, then b.
            if (text.charAt(i) == '*') {
                wrapped.addElement(line);
                line = "";
                i++;
                continue;
            }
            int end = i;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '*') {
                end++;
            }
            String joined = line.length() == 0 ? text.substring(i, end) : line + " " + text.substring(i, end);
            // A word is never split: a word wider than width gets a line to itself.
            if (line.length() > 0 && font.stringWidth(joined) > width) {
                wrapped.addElement(line);
                line = text.substring(i, end);
            } else {
                line = joined;
            }
            i = end;
            if (i < text.length() && text.charAt(i) == ' ') {
                i++;
            }
        }
        // The last line is always added, so an empty text wraps to one empty line.
        wrapped.addElement(line);
        return wrapped;
    }
}
