package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the clock every minute through the layout's timeHandler
 */
final class TimeTickReceiver extends BroadcastReceiver {

	final DateTimeLayout dateTimeLayout;

	TimeTickReceiver(DateTimeLayout dateTimeLayout) {
		this.dateTimeLayout = dateTimeLayout;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) && dateTimeLayout.timeHandler != null) {
			dateTimeLayout.timeHandler.sendEmptyMessage(0);
		}
	}
}
