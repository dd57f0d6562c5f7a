package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screen sizes and small helpers shared by the views. RootView sets screenWidth and screenHeight,
 * then calls init.
 */
public final class DensityUtil {
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static boolean paused = false;
	private static float density = 1.0F;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static int dpToPx(float dp) {
		return (int) (dp * density + 0.5F);
	}

	/**
	 * 0 when the system names no status bar height.
	 */
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * The package's launcher intent, or null when it has none.
	 */
	public static Intent getLaunchIntent(Context context, String packageName) {
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	public static boolean isIntentAvailable(Context context, Intent intent) {
		return intent != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	public static boolean isChinese(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage().equals(Locale.CHINESE.getLanguage());
	}

	public static String formatDate(String pattern, Context context) {
		return new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale).format(new Date());
	}

	public static boolean isNumeric(String text) {
		return text != null && text.matches("\\d+");
	}
}
