/*
 * Adds nothing to StartTask and runs its prepare-then-clear-loading steps unchanged.
 */
package com.bf.midlet;

final class GameTask extends StartTask {
    GameTask(BF_MIDlet midlet) {
        super(midlet);
    }
}
