package com.evrotia.goscreenlock.theme.elegance.getjar.weather.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegance.getjar.view.RootView;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.WeatherPanel;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the weather tests share: settings, the saved copy, RootView as the host drives it. */
final class WeatherTestSupport {

	static Application context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences.Editor settings() {
		return context().getSharedPreferences(WeatherUnitSettings.PREFS_NAME, Context.MODE_PRIVATE).edit();
	}

	/** A server answer with today and the given later days ("type,high,low" each). */
	static String answer(String id, String name, String... days) {
		StringBuilder forecast = new StringBuilder("{\"week\":\"Mon\",\"type\":3,\"high\":63,\"low\":50}");
		String[] weeks = {"Tue", "Wed", "Thu"};
		for (int i = 0; i < days.length; i++) {
			String[] d = days[i].split(",");
			forecast.append(",{\"week\":\"" + weeks[i] + "\",\"type\":" + d[0] + ",\"high\":" + d[1] + ",\"low\":" + d[2] + "}");
		}
		return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":3,\"curr\":59,\"high\":63,\"low\":50,\"forecast\":["
				+ forecast + "]}";
	}

	static void saveCopy(String json) throws IOException {
		new WeatherDataLoader(context()).save(json);
	}

	/** RootView started as the host does; the host's weather is on only when hostCity is not null. */
	static RootView startRoot(String hostCity) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isdisplaydate", true);
		bundle.putString("dateformat", "default");
		bundle.putInt("istime24", 1);
		bundle.putInt("batterylevel", 50);
		bundle.putBoolean("isfullscreen", true);
		if (hostCity != null) {
			bundle.putBoolean("isweatherserviceopened", true);
			bundle.putString("cityname", hostCity);
			bundle.putInt("weathertype", 5);
			bundle.putFloat("currtemperature", 30);
			bundle.putFloat("hightemperature", 33);
			bundle.putFloat("lowtemperature", 20);
		}
		RootView root = new RootView(context());
		root.onStart(bundle);
		return root;
	}

	/**
	 * What the weather panel shows, in order: city, temperature, range, icon, then each forecast
	 * cell's icon, date and range. Icons read "@" and their drawable's name.
	 */
	static List<String> panel(View root) {
		List<String> shown = new ArrayList<String>();
		collect(find(root), shown);
		return shown;
	}

	private static View find(View view) {
		if (view instanceof WeatherPanel) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<String> shown) {
		if (view instanceof TextView) {
			shown.add(((TextView) view).getText().toString());
		} else if (view instanceof ImageView) {
			ImageView icon = (ImageView) view;
			shown.add(icon.getDrawable() == null ? "@"
					: "@" + context().getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
