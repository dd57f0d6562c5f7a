/*
 * Polling loop for a background thread. Every 2 seconds it stores whether music is active in
 * layout.isMusicPlaying and sends an empty message to layout.handler.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

/**
 * Music refresh task
 */
final class RefreshTask implements Runnable {
	
	final BottomDragLayout layout;
	
	RefreshTask(BottomDragLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public final void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				if (layout.musicPlayer != null) {
					layout.isMusicPlaying = layout.musicPlayer.queryMusicActive();
				}
				if (layout.handler != null) {
					layout.handler.sendEmptyMessage(0);
				}
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// sleep clears the interrupt flag; setting it again is what makes the while
				// condition end the loop.
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		}
	}
}
