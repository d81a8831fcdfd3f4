/*
 * Inherits run unchanged from StartTask; it only passes its midlet up to it.
 */
package com.bf.midlet;

final class MainMenuTask extends StartTask {
    MainMenuTask(BF_MIDlet midlet) {
        super(midlet);
    }
}
