/*
 * Starts Engine.media; the BF_MIDlet constructor calls run directly.
 */
package com.bf.midlet;

import com.engine.core.game.Engine;

final class InitTask implements Runnable {
    InitTask(BF_MIDlet midlet) {
    }

    public final void run() {
        Engine.media.start();
    }
}
