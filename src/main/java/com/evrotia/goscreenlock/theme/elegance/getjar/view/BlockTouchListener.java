/*
 * Touch listener that consumes every touch it gets by returning true, so its view does not handle
 * those events itself.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.view.MotionEvent;
import android.view.View;

final class BlockTouchListener implements View.OnTouchListener {
	final BottomDragLayout layout;

	BlockTouchListener(BottomDragLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
