/*
 * Handler that DateTimeLayout.onStateChanged messages after advancing frameIndex. Each message
 * looks up a drawable by name in the app's package and sets it as the frame image background.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Cycles the frame image through the gui_0..gui_2 drawables
 */
final class FrameAnimHandler extends Handler {

	final DateTimeLayout dateTimeLayout;

	FrameAnimHandler(DateTimeLayout dateTimeLayout) {
		this.dateTimeLayout = dateTimeLayout;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (dateTimeLayout.frameImage != null && dateTimeLayout.frameImage.getVisibility() == View.VISIBLE) {
			Resources resources = dateTimeLayout.getResources();
			// frameIndex 7 gives gui_1; getIdentifier returns 0 for a missing name, and
			// setBackgroundResource(0) then clears the background.
			String filename = "gui_" + dateTimeLayout.frameIndex % 3;
			int resId = resources.getIdentifier(filename, "drawable", dateTimeLayout.getContext().getPackageName());
			dateTimeLayout.frameImage.setBackgroundResource(resId);
		}
	}
}
