/*
 * Wraps one Player built from a class-path resource and realized in the constructor. play, start,
 * stop and getState all go straight to that player, and a MediaException in any of them is only
 * printed.
 */
package com.engine.core.game;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * A MIDI track on a Player. A MediaException is printed and the game goes on without sound.
 */
public final class Media {
    private Player player;

    public Media(String resource) {
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
            // Realized once here, so play and start do not have to do it on first use.
            player.realize();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    // Plays from time (microseconds) at volume (0 to 100).
    public void play(int time, int volume) {
        try {
            // For example, play(0, 100) rewinds to the start and plays at full volume.
            player.setMediaTime(time);
            ((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);
            player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        try {
            player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            // Stopping keeps the media time, so start resumes where the track stopped, while play
            // moves to the time it is given.
            player.stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    public int getState() {
        // Returns one of Player's state constants; MusicTest compares it with STARTED and
        // PREFETCHED.
        return player.getState();
    }
}
