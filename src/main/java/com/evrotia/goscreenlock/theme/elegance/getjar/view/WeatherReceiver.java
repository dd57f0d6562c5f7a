/*
 * Handles the theme's weather broadcast. When the issucced extra is true, it copies the city, type
 * code, current, high and low temperatures and an optional preview image into
 * rootView.weatherInfo, then passes that object to rootView.applyWeather. Other actions and failed
 * results leave the weather state unchanged.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Weather info broadcast receiver
 */
final class WeatherReceiver extends BroadcastReceiver {

	final RootView rootView;
	
	WeatherReceiver(RootView rootView) {
		this.rootView = rootView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.evrotia.goscreenlock.theme.elegance.getjar.weatherdfilter"
				.equals(intent.getAction())) {

			boolean success = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String cityName = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");
			
			// Missing temperatures arrive as 10000 rather than 0.
			float curr = intent.getExtras().getFloat("curr", 10000);
			float high = intent.getExtras().getFloat("high", 10000);
			float low = intent.getExtras().getFloat("low", 10000);
			byte[] previewIcon = intent.getExtras()
					.getByteArray("preivew");

			if (success) {
				rootView.weatherInfo.setCity(cityName);
				rootView.weatherInfo.setCode(type);
				rootView.weatherInfo.setCurrentTemp(curr);
				rootView.weatherInfo.setHighTemp(high);
				rootView.weatherInfo.setLowTemp(low);
				// Without a preview extra, weatherInfo keeps its earlier image.
				if (previewIcon != null) {
					rootView.weatherInfo.setPreview(previewIcon);
				}
				rootView.applyWeather(rootView.weatherInfo);
			}
		}
	}
}
