/*
 * Translation that starts at the given x and y offsets and ends at the view's own position,
 * lasting 400 ms at constant speed.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Slide animation
 */
final class SlideAnimation extends TranslateAnimation {
	
	final BottomDragLayout layout;

	public SlideAnimation(BottomDragLayout layout, float fromXDelta, float fromYDelta) {
		super(fromXDelta, 0.0F, fromYDelta, 0.0F);
		
		this.layout = layout;
		setDuration(400L);
		setInterpolator(new LinearInterpolator());
	}
}
