/*
 * Touch listener that, on ACTION_DOWN, picks the home layout's unlock target and drag direction
 * from the vertical third that was touched. It returns false, so the same event still reaches the
 * layout's own touch handling with the new settings.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.view.MotionEvent;
import android.view.View;

final class ZoneTouchListener implements View.OnTouchListener {
	final BottomDragLayout layout;

	ZoneTouchListener(BottomDragLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		float y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The touched third of the layout picks the unlock target and drag direction
			if (y / (layout.homeLayout.getHeight() / 3) > 2.0F) {
				layout.homeLayout.setUnlockType(UnlockLayout.UnlockType.TYPE_HOME);
				layout.homeLayout.setDragFactor(-1);
			} else if (y / (layout.homeLayout.getHeight() / 3) > 1.0F) {
				layout.homeLayout.setUnlockType(UnlockLayout.UnlockType.TYPE_PHOTO);
				layout.homeLayout.setDragFactor(1);
			} else if (y / (layout.homeLayout.getHeight() / 3) <= 1.0F) {
				layout.homeLayout.setUnlockType(UnlockLayout.UnlockType.TYPE_CAMERA);
				layout.homeLayout.setDragFactor(1);
			}

		}
		return false;
	}
}
