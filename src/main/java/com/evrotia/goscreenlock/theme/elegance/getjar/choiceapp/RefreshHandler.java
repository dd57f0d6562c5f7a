/*
 * Applies the grid loader's messages on the looper it was given. A what of 1 adds one app to the
 * grid's list, and any other value applies the saved selection array; the adapter is then
 * refreshed.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class RefreshHandler extends Handler {
	final AppGridView owner;

	RefreshHandler(AppGridView gridView, Looper looper) {
		super(looper);
		owner = gridView;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 1) {
			owner.apps.add(message.obj);
		} else {
			owner.adapter.setSelectedApps((AppInfo[]) message.obj);
		}
		owner.adapter.notifyDataSetChanged();
	}
}
