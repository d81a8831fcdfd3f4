package com.bf.midlet;

/**
 * Prepares the pending screen, then clears loading, on which the loading screen switches to
 * it. NewGameTask and ContinueTask are this task under the names BF_MIDlet gives them.
 */
class StartTask implements Runnable {
    private final BF_MIDlet midlet;

    StartTask(BF_MIDlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        BF_MIDlet.loadPendingScreen(midlet);
        midlet.loading = false;
    }
}
