package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.Context;

/**
 * Remembers the photo app chosen with "Always" in AppChooserView.
 */
public final class ThemeSetProvider {
	private static final String PREFS = "theme_set";
	private static final String DEFAULT_APP = "default_app";

	public static void setDefaultApp(Context context, String packageName) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(DEFAULT_APP, packageName).commit();
	}

	/**
	 * Null when no app was remembered.
	 */
	public static String getSelectedApp(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(DEFAULT_APP, null);
	}
}
