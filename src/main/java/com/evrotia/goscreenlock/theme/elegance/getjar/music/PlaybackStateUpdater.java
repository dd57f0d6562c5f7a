/*
 * Runs once after a delay. It marks the controller idle only when neither AudioManager nor the
 * controller's cached playing flag says music is active.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.music;

final class PlaybackStateUpdater implements Runnable {

    final MusicController controller;

    PlaybackStateUpdater(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.queryMusicActive() || controller.playing) {
            controller.idle = false;
        } else {
            controller.idle = true;
        }
    }

}
