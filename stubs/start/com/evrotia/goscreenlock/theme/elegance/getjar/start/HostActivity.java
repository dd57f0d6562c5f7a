package com.evrotia.goscreenlock.theme.elegance.getjar.start;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import com.evrotia.goscreenlock.theme.elegance.getjar.ActionLauncher;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.RootView;

/**
 * Stand-in for the lock-screen host app (not part of this theme): shows the theme's RootView in
 * its window, hands it the onStart bundle, drives its lifecycle and finishes when the theme asks
 * to unlock.
 */
public class HostActivity extends Activity {
	RootView rootView;
	private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = new RootView(this);
		setContentView(rootView);
		registerReceiver(unlockReceiver, new IntentFilter(ActionLauncher.ACTION_UNLOCK));
		Bundle bundle = new Bundle();
		bundle.putBoolean("isdisplaydate", true);
		bundle.putString("dateformat", "default");
		bundle.putInt("istime24", 1);
		bundle.putBoolean("isquake", true);
		bundle.putInt("call", 3);
		bundle.putInt("sms", 12);
		bundle.putInt("batterylevel", 57);
		bundle.putBoolean("isfullscreen", false);
		bundle.putBoolean("isweatherserviceopened", true);
		bundle.putString("cityname", "Paris");
		bundle.putInt("weathertype", 2);
		bundle.putFloat("currtemperature", 68F);
		bundle.putFloat("hightemperature", 75F);
		bundle.putFloat("lowtemperature", 59F);
		rootView.onStart(bundle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		rootView.onResume();
	}

	@Override
	protected void onPause() {
		rootView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(unlockReceiver);
		rootView.onDestroy();
		super.onDestroy();
	}
}
