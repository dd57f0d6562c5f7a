/*
 * Touch listener that passes each touch on its view to DateTimeLayout.onTouchEvent and returns
 * whether that consumed it.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches to the date and time layout
 */
final class ClockTouchListener implements View.OnTouchListener {

	final DateTimeLayout dateTimeLayout;

	ClockTouchListener(DateTimeLayout dateTimeLayout) {
		this.dateTimeLayout = dateTimeLayout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return dateTimeLayout.onTouchEvent(event);
	}
}
