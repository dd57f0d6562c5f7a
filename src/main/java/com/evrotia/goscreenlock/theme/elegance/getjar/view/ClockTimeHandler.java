/*
 * Handler that, for every message, rebuilds the DateTimeLayout time digits and then its date row,
 * printing any exception instead of rethrowing it.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handler refreshing the time and date
 */
final class ClockTimeHandler extends Handler {

	final DateTimeLayout dateTimeLayout;

	ClockTimeHandler(DateTimeLayout dateTimeLayout) {
		this.dateTimeLayout = dateTimeLayout;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			// Order matters: updateDate adds its views to the time row that resetPosition has just
			// created.
			dateTimeLayout.resetPosition();
			dateTimeLayout.updateDate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
