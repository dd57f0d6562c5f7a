/*
 * Handler that ignores the message contents and sets the layout's play/pause button image from the
 * layout's isMusicPlaying flag: the pause image while music plays, otherwise the play image.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.os.Handler;
import android.os.Message;

import com.evrotia.goscreenlock.theme.elegance.getjar.R;

final class PlayPauseHandler extends Handler {
	final BottomDragLayout layout;

	PlayPauseHandler(BottomDragLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (layout.isMusicPlaying) {
			layout.playPauseButton.setImageResource(R.drawable.music_pause);
		} else {
			layout.playPauseButton.setImageResource(R.drawable.music_play);
		}
	}
}
