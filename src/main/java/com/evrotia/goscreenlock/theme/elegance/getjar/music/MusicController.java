/*
 * Wraps MusicControlCenter for one caller. Construction registers a receiver and adds this object
 * as a listener. Each playback method sends a media key and then schedules a PlaybackStateUpdater
 * 500 ms later to set the idle flag. playing caches the last AudioManager reading, and unregister
 * pairs with the registration made in the constructor.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.music;

import android.content.Context;
import android.os.Handler;

public final class MusicController implements MusicListener {

    private Context context = null;

    private MusicControlCenter receiver = null;

    /**
     * Package-private so PlaybackStateUpdater can read playing and write idle.
     */
    boolean playing = false;
    boolean idle = false;

    public MusicController(Context context) {

        this.context = context;
        this.playing = queryMusicActive();
        receiver = new MusicControlCenter();
        receiver.register(this.context);
        receiver.addListener(this);
    }

    public final void unregister() {
        receiver.unregister(context);
    }

    public final boolean isIdle() {
        return idle;
    }

    public final void togglePlayPause() {
        // Reads fresh state first. When music is active it sends pause; otherwise it sends the
        // toggle key to start playback.
        playing = queryMusicActive();
        if (playing) {
            MusicControlCenter.pause(context);
        } else {
            MusicControlCenter.togglePlayPause(context);
        }
        scheduleStateUpdate();
        // Read right after the keys are sent, so it may still show the old state.
        playing = queryMusicActive();
    }

    private void scheduleStateUpdate() {
        // A Handler made this way uses the calling thread's Looper, so these methods must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new PlaybackStateUpdater(this), 500);
    }

    public final void previous() {

        if (context != null) {
            MusicControlCenter.previous(context);
        }
        scheduleStateUpdate();
    }
    
    public final void next() {

        if (context != null) {
            MusicControlCenter.next(context);
        }

        scheduleStateUpdate();
    }

    public final boolean isMusicActive() {
        return playing;
    }
    
    public final boolean queryMusicActive() {
        return context != null ? MusicControlCenter.isMusicActive(context) : false;
    }
}
