/*
 * Empty interface. MusicController implements it so it can be added to MusicControlCenter's
 * listener list.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.music;

public interface MusicListener {

}
