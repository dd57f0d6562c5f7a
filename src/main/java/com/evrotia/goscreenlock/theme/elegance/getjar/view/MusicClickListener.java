/*
 * Click handler for a BottomDragLayout music panel that chooses its action from the clicked view's
 * tag. Previous and next call the player, store its idle state in layout.interactive and post a
 * 500 ms delayed task that may mark music as playing. Play/pause swaps the button image before
 * toggling.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.os.Handler;
import android.view.View;

import com.evrotia.goscreenlock.theme.elegance.getjar.R;

/**
 * OnClickListener for music control panel
 */
final class MusicClickListener implements View.OnClickListener {
	
	final BottomDragLayout layout;
	
	MusicClickListener(BottomDragLayout layout) {
		this.layout = layout;
	}
	
	@Override
    public final void onClick(View view) {
		// Tags are compared by identity, so the views must carry these exact MUSIC_TYPE constants.
		if (view.getTag() == BottomDragLayout.MUSIC_TYPE.PRE) {
			layout.musicPlayer.previous();
			layout.interactive = layout.musicPlayer.isIdle();
			new Handler().postDelayed(new MusicPrevDelayTask(this), 500);
		} else if (view.getTag() == BottomDragLayout.MUSIC_TYPE.NEXT) {
			layout.musicPlayer.next();
			layout.interactive = layout.musicPlayer.isIdle();
			new Handler().postDelayed(new MusicNextDelayTask(this), 500);
		} else if (view.getTag() == BottomDragLayout.MUSIC_TYPE.PLAYPAUSE) {
			if (!layout.isMusicPlaying) {
				layout.playPauseButton.setImageResource(R.drawable.music_pause);
			} else {
				layout.playPauseButton.setImageResource(R.drawable.music_play);
			}
			layout.musicPlayer.togglePlayPause();
			layout.interactive = layout.musicPlayer.isIdle();
		}
	}
}
