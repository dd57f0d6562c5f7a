package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.goscreenlock.theme.elegance.getjar.weather.model.WeatherCity;

/**
 * The weather settings, kept in the preference file PREFS_NAME. Each getter falls back to a
 * working default when the key was never written.
 */
public final class WeatherUnitSettings {
	public static final String PREFS_NAME = "weather_settings";
	/** int: 0 by locale (°F for English, else °C), 1 °F, 2 °C. Default 0. */
	public static final String KEY_TEMPERATURE_UNIT = "temperature_unit";
	/** int: 1 makes RootView use the cached weather only without timely refresh. Default 0. */
	public static final String KEY_UNIT_TYPE = "unit_type";
	/** int, minutes; 0 or less means no timely refresh. Default 60. */
	public static final String KEY_REFRESH_INTERVAL = "refresh_interval";
	/** String: the current city's id on the weather server. Default "london". */
	public static final String KEY_CITY_ID = "city_id";
	/** String: the current city's name. Default "London". */
	public static final String KEY_CITY_NAME = "city_name";
	/** String: the weather server's address, without a trailing slash. */
	public static final String KEY_SERVER_ADDRESS = "server_address";
	public static final String DEFAULT_SERVER_ADDRESS = "http://localhost:8089";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getTemperatureUnit(Context context) {
		return prefs(context).getInt(KEY_TEMPERATURE_UNIT, 0);
	}

	public static int getUnitType(Context context) {
		return prefs(context).getInt(KEY_UNIT_TYPE, 0);
	}

	public static int getRefreshInterval(Context context) {
		return prefs(context).getInt(KEY_REFRESH_INTERVAL, 60);
	}

	public static WeatherCity getCurrentCity(Context context) {
		SharedPreferences prefs = prefs(context);
		return new WeatherCity(prefs.getString(KEY_CITY_NAME, "London"), prefs.getString(KEY_CITY_ID, "london"));
	}

	public static String getServerAddress(Context context) {
		return prefs(context).getString(KEY_SERVER_ADDRESS, DEFAULT_SERVER_ADDRESS);
	}
}
