/*
 * Runs on its own thread with the midlet it was built with. Because run is final, a subclass
 * cannot change the order of its two steps.
 */
package com.bf.midlet;

/**
 * Prepares the pending screen, then clears loading, on which the loading screen switches to
 * it. MainMenuTask and GameTask are the same task, for showMainMenu and showGame.
 */
class StartTask implements Runnable {
    private final BF_MIDlet midlet;

    StartTask(BF_MIDlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        BF_MIDlet.loadPendingScreen(midlet);
        // Cleared only after loadPendingScreen returns, so the loading screen never switches to a
        // screen that is still being prepared.
        midlet.loading = false;
    }
}
