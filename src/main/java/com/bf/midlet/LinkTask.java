/*
 * Asks the platform to open a web address, then quits the game. If the platform throws
 * ConnectionNotFoundException, quitGame is skipped and the error is only printed.
 */
package com.bf.midlet;

import javax.microedition.io.ConnectionNotFoundException;

final class LinkTask implements Runnable {
    LinkTask(BF_MIDlet midlet) {
    }

    public final void run() {
        try {
            BF_MIDlet.instance.platformRequest("http://games.example");
            BF_MIDlet.quitGame();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }
}
