/*
 * Runs 500 ms after a next press: if the player was not idle and music is not yet marked playing,
 * it marks it playing.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

/**
 * Delay task run after pressing 'next' button
 */
final class MusicNextDelayTask implements Runnable {
	
	final MusicClickListener control;
	
	MusicNextDelayTask(MusicClickListener control) {
		this.control = control;
	}
	
	@Override
    public final void run() {
		if (!control.layout.interactive && !control.layout.isMusicPlaying) {
			control.layout.isMusicPlaying = true;
		}
	}
}
