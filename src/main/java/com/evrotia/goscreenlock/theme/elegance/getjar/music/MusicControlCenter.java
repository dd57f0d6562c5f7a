/*
 * Listens for track and play-state broadcasts from several music players, and sends media-button
 * key events to control playback. register subscribes the receiver to a fixed list of actions.
 * onReceive samples those broadcasts, turns a matched action's extras into a TrackInfo through
 * parseTrack, and keeps it as the current track. The static control methods all go through
 * sendMediaKey, which broadcasts a key-down and then, after a pause, a key-up for the chosen key.
 * unregister must be given a context this receiver was registered on.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;

public class MusicControlCenter extends BroadcastReceiver {

    /**
     * Static, so every instance shares this sampling count. It starts at 3 so that the first
     * broadcast passes, since 3 % 3 is 0.
     */
    private static int eventCount = 3;
    private TrackInfo currentTrack = null;
    /**
     * Holds listeners in the order they were added, and keeps duplicates.
     */
    private ArrayList<MusicListener> listeners = null;

    public MusicControlCenter() {
        listeners = new ArrayList<MusicListener>();
        currentTrack = new TrackInfo();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // only every third broadcast is handled
        if (eventCount++ % 3 == 0) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            TrackInfo newTrack = parseTrack(intent);
            // The current track is replaced even when parsing yields null, so a sampled broadcast
            // with no title clears it.
            this.currentTrack = newTrack;
            if (newTrack != null) {
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i);
                }
            }
        }
    }

    public final void addListener(MusicListener listener) {
        this.listeners.add(listener);
    }

    /**
     * The filter matches actions exactly, while parseTrack picks its extras by a substring of the
     * action. An action registered here with no matching branch there, such as the
     * musicPlayer.service ones, produces no track.
     */
    public final void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.queuechanged");
        filter.addAction("com.android.music.playbackcomplete");
        filter.addAction("com.android.music.playstatechanged");

        // kugou
        filter.addAction("com.kugou.android.music.metachanged");
        filter.addAction("com.kugou.android.music.queuechanged");
        filter.addAction("com.kugou.android.music.playbackcomplete");
        filter.addAction("com.kugou.android.music.playstatechanged");

        filter.addAction("musicPlayer.service.updateMediaInfo");
        filter.addAction("musicPlayer.service.updatePlayInfo");
        filter.addAction("musicPlayer.service.startUpdateStatus");

        // ttpod
        filter.addAction("com.sds.android.ttpod.playstatechanged");
        filter.addAction("com.sds.android.ttpod.metachanged");

        filter.addAction("com.maxmpz.audioplayer.TRACK_CHANGED");
        filter.addAction("com.maxmpz.audioplayer.AA_CHANGED");
        filter.addAction("com.maxmpz.audioplayer.STATUS_CHANGED");
        filter.addAction("com.maxmpz.audioplayer.PLAYING_MODE_CHANGED");

        filter.addAction("com.skysoft.kkbox.android.ACTION_PLAYER_WIDGET_UPDATE");

        filter.addAction("com.nullsoft.winamp.playstatechanged");
        filter.addAction("com.nullsoft.winamp.metachanged");
        filter.addAction("com.nullsoft.winamp.queuechanged");

        context.registerReceiver(this, filter);
    }

    public final void unregister(Context context) {
        // Android throws IllegalArgumentException if this receiver is not currently registered on
        // the given context.
        context.unregisterReceiver(this);
    }

    public static void togglePlayPause(Context context) {

        sendMediaKey(context, 0);
    }

    /**
     * Sends the same play/pause key as togglePlayPause. Only the "command" extra differs: "pause"
     * rather than "togglepause".
     */
    public static void pause(Context context) {

        sendMediaKey(context, 1);
    }

    public static void next(Context context) {

        sendMediaKey(context, 2);
    }

    /**
     * Sends the previous-track key.
     */
    public static void previous(Context context) {

        sendMediaKey(context, 3);
    }

    public static boolean isMusicActive(Context context) {
        // Reports whether any app is playing music through AudioManager, not only the players
        // listened for above.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.isMusicActive();
    }

    /**
     * The first branch whose marker string the action contains decides where title and artist come
     * from. Most players use plain string extras, and two use a Bundle extra. An action matching
     * no branch leaves title null. A TrackInfo is returned only when a title was found, and its
     * artist may still be null.
     */
    private static TrackInfo parseTrack(Intent intent) {

        String action = intent.getAction();
        String artist = null;
        String title = null;
        Log.i("winamp", "onreceive");
        try {
            if (action.contains("com.android.music")) {
                title = intent.getStringExtra("track");
                artist = intent.getStringExtra("artist");
            } else if (action.contains("com.skysoft.kkbox.android")) {
                title = intent.getStringExtra("com.skysoft.kkbox.android.EXTRA_SONG_NAME");
                artist = intent.getStringExtra("com.skysoft.kkbox.android.EXTRA_ARTIST_NAME");
            } else if (action.contains("com.kugou.android.music")) { // kugou
                title = intent.getStringExtra("track");
                artist = intent.getStringExtra("artist");
            } else if (action.contains("com.maxmpz.audioplayer")) {
                Bundle bundle = intent.getParcelableExtra("track");
                title = bundle.getString("title");
                artist = bundle.getString("artist");
            } else if (action.contains("com.sds.android.ttpod")) { // ttpod
                Bundle bundle = intent
                        .getParcelableExtra("com.sds.android.ttpod.bundle.mediaitem");
                if (bundle != null) {
                    title = bundle.getString("title");
                    artist = bundle.getString("artist");
                }
            } else if (action.contains("com.nullsoft.winamp")) {
                title = intent.getStringExtra("track");
                artist = intent.getStringExtra("artist");
                Log.i("winamp", "com.nullsoft.winamp  " + title + " " + artist);
            }
        } catch (Exception e) {
            if (title == null) {
                return null;
            }
        }
        if (title != null) {
            TrackInfo trackInfo = new TrackInfo();
            trackInfo.setArtist(artist);
            trackInfo.setTitle(title);
            return trackInfo;
        }
        return null;
    }

    /**
     * send media key
     * 
     * @param which 0 toggle pause, 1 pause, 2 next, 3 previous
     */
    private static void sendMediaKey(Context context, int which) {

        // A which value outside 0 to 3 leaves sWhat null, so nothing is sent.
        String sWhat = null;
        int intKeyCode = 0;
        switch (which) {
            case 0:
                intKeyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
                sWhat = "togglepause";
                break;
            case 1:
                intKeyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
                sWhat = "pause";
                break;
            case 2:
                intKeyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                sWhat = "next";
                break;
            case 3:
                intKeyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                sWhat = "previous";
                break;
        }
        if (sWhat != null) {
            Log.i("musicplay", sWhat);

            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            // The down and event times given here are reused unchanged for the key-up below.
            KeyEvent event = new KeyEvent(65535L, 200L, KeyEvent.ACTION_DOWN,
                    intKeyCode, 0, 0, 0xf8, 0xe2, 8);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, event);
            intent.putExtra("command", sWhat);
            // An ordered broadcast is delivered to media-button receivers one at a time, in
            // priority order. The "command" extra travels alongside the key event.
            context.sendOrderedBroadcast(intent, null);

            try {
                // The calling thread blocks for 200 ms between key-down and key-up. A caller on
                // the main thread stalls for that long.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A fresh Intent carries the key-up, with the same key code and command as the down
            // event.
            intent = new Intent(Intent.ACTION_MEDIA_BUTTON, null);
            event = new KeyEvent(65535L, 200L, KeyEvent.ACTION_UP, intKeyCode,
                    0, 0, 0xf8, 0, 8);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, event);
            intent.putExtra("command", sWhat);
            context.sendOrderedBroadcast(intent, null);
        }
    }

}
