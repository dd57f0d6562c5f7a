/*
 * Holds a track's title, album and artist, all starting as empty strings. The setters store any
 * value given, including the null artist that parseTrack may pass.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.music;

public final class TrackInfo {

    private String title = null;
    private String album = null;
    private String artist = null;

    public TrackInfo() {
        title = "";
        album = "";
        artist = "";
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setArtist(String artist) {

        this.artist = artist;
    }
}
