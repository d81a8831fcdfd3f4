/*
 * The constructor keeps no reference to the midlet, so an instance holds no state at all.
 */
package com.bf.midlet;

/**
 * The second thread that openLink starts beside LinkTask. Nothing in the game says what it
 * does beyond being started, so it does nothing.
 */
final class SecondaryTask implements Runnable {
    SecondaryTask(BF_MIDlet midlet) {
    }

    public final void run() {
    }
}
