package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.Context;
import android.content.Intent;

/** Whether the theme is purchased, kept in preferences; the host is told of changes by broadcast. */
final class PurchaseState {
	static final String ACTION_CHANGED = "com.evrotia.goscreenlock.theme.elegance.getjar.PURCHASE_STATE_CHANGED";
	static final String EXTRA_PURCHASED = "purchased";
	static final String PREFS = "purchase_state";
	static final String KEY_PURCHASED = "purchased";

	private final Context context;
	private boolean purchased;

	PurchaseState(Context paramContext) {
		this.context = paramContext.getApplicationContext();
		this.purchased = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PURCHASED, false);
	}

	void setPurchased(boolean paramBoolean) {
		this.purchased = paramBoolean;
	}

	void save(Context paramContext) {
		paramContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PURCHASED, purchased).apply();
	}

	void notifyChanged() {
		Intent intent = new Intent(ACTION_CHANGED);
		intent.putExtra(EXTRA_PURCHASED, purchased);
		context.sendBroadcast(intent);
	}
}
