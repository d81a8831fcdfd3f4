package com.bf.midlet;

final class ContinueTask extends StartTask {
    ContinueTask(BF_MIDlet midlet) {
        super(midlet);
    }
}
