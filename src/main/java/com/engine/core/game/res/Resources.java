/*
 * Acts as a static image cache keyed by id. load fills only empty slots, so repeated loads reuse
 * the same Image. release nulls the slots, so the next load reads the file again. images is never
 * allocated here, so it must exist and cover every id before load or release is called.
 */
package com.engine.core.game.res;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Images by id; image n is the resource /img/n.png.
 */
public final class Resources {
    public static Image[] images;
    public static int[] imageIds;

    public static void load(Vector ids) {
        for (int i = 0; i < ids.size(); i++) {
            int id = ((Integer) ids.elementAt(i)).intValue();
            if (images[id] == null) {
                try {
                    images[id] = Image.createImage("/img/" + id + ".png");
                } catch (IOException e) {
                    // A missing image stops loading with an unchecked exception that names the id.
                    throw new RuntimeException("image " + id + ": " + e.getMessage());
                }
            }
        }
    }

    public static void release(Vector ids) {
        for (int i = 0; i < ids.size(); i++) {
            images[((Integer) ids.elementAt(i)).intValue()] = null;
        }
    }
}
