package com.bf.midlet;

final class NewGameTask extends StartTask {
    NewGameTask(BF_MIDlet midlet) {
        super(midlet);
    }
}
