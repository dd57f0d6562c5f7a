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
	public final void onReceive(Context paramContext, Intent paramIntent) {
		// Only this custom action is handled. Any other broadcast is ignored.
		if ("com.evrotia.goscreenlock.theme.elegance.getjar.weatherdfilter"
				.equals(paramIntent.getAction())) {

			// The sender must attach extras, because every field is read from getExtras().
			boolean success = paramIntent.getExtras().getBoolean("issucced");
			String msg = paramIntent.getExtras().getString("msg");
			String cityName = paramIntent.getExtras().getString("cityname");
			int type = paramIntent.getExtras().getInt("type");
			
			// 10000 is the fallback when a temperature extra is missing, and it is passed on
			// unchanged.
			float curr = paramIntent.getExtras().getFloat("curr", 10000);
			float high = paramIntent.getExtras().getFloat("high", 10000);
			float low = paramIntent.getExtras().getFloat("low", 10000);
			byte[] preivewIcon = paramIntent.getExtras()
					.getByteArray("preivew");

			// On failure nothing is stored. A null icon keeps the previously stored icon.
			if (success) {
				rootView.weatherInfo.setCity(cityName);
				rootView.weatherInfo.setCode(type);
				rootView.weatherInfo.setCurrentTemp(curr);
				rootView.weatherInfo.setHighTemp(high);
				rootView.weatherInfo.setLowTemp(low);
				if (preivewIcon != null) {
					rootView.weatherInfo.setPreview(preivewIcon);
				}
				rootView.applyWeather(rootView.weatherInfo);
			}
		}
	}
}
