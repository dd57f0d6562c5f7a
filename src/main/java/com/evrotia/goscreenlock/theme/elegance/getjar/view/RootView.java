/*
 * Root FrameLayout of the lock-screen theme, which holds shared settings and sends host events to
 * one BottomDragLayout child. The constructors read the screen size into DensityUtil, register the
 * weather receiver and create an empty WeatherReport. The host then calls onStart with a settings
 * bundle, which fills the static settings, loads weather from the bundle or the local cache,
 * builds the BottomDragLayout and pushes the weather, date, battery, call and SMS state into it.
 * Later changes arrive through onMonitor, and onResume, onPause and onDestroy start, stop and tear
 * down the refresh work. Each update method checks for a null bottomLayout, because the child
 * exists only after onStart has received a non-null bundle.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.DensityUtil;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.DimensionConfig;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewAddListener;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.model.WeatherReport;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherDataLoader;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.elegance.getjar.weather.util.WeatherUnitSettings;

import java.util.LinkedList;

public class RootView extends FrameLayout implements ViewAddListener {
	/**
	 * These static settings are filled from onStart's bundle and read elsewhere in the package,
	 * for example by UnlockLayout, which vibrates only while quakeEnabled is true.
	 */
	public static boolean fullScreen = false;
	public static boolean displayDate = true;
	public static boolean quakeEnabled = true;
	public static String dateFormat = "default";
	public static int timeFormat24 = 0;
	public static Typeface font = null;
	private BroadcastReceiver weatherReceiver;
	private DisplayMetrics displayMetrics = null;
	private Context context = null;
	/**
	 * These defaults are overwritten in init with the real display size.
	 */
	private int screenWidth = 480;
	private int screenHeight = 800;
	/**
	 * Keeps the last value the host reported, from onStart or onMonitor.
	 */
	private int callState = 0;
	private int smsState = 0;
	private int batteryState = 0;
	private int batteryLevel = 0;
	private int lockBackground = 0;
	private boolean largeScreen = false;
	private boolean smallScreen = false;
	private BottomDragLayout bottomLayout = null;
	/**
	 * Holds the lifecycle children added in onStart; onDestroy clears it and sets it to null.
	 */
	LinkedList<ViewLifecycle> childViews = null;
	WeatherReport weatherInfo = null;
	int unusedFlag = 1;
	/**
	 * At most one refresh thread is tracked here; startUpdateThread replaces it only when it is
	 * null or has finished.
	 */
	private Thread updateThread = null;
	/**
	 * RootRefreshTask counts here, and handleUpdateTimeout sets the count back to 0.
	 */
	int updateCounter = 0;

	public RootView(Context context) {
		super(context);
		init(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = this.displayMetrics.widthPixels;
		screenHeight = this.displayMetrics.heightPixels;
		// The screen size is written into DensityUtil's static fields before DensityUtil.init
		// runs; onStart later reduces the height by the status bar.
		DensityUtil.screenWidth = screenWidth;
		DensityUtil.screenHeight = screenHeight;
		DensityUtil.init(context);
		// A width above 700 px marks a large screen and a width below 400 px a small one; a width
		// from 400 to 700, such as the default 480, leaves both flags false.
		if (screenWidth > 700) {
			largeScreen = true;
		} else if (screenWidth < 400) {
			smallScreen = true;
		}
		childViews = new LinkedList();
		weatherReceiver = new WeatherReceiver(this);
		IntentFilter weatherFilter = new IntentFilter();
		weatherFilter.addAction("com.evrotia.goscreenlock.theme.elegance.getjar.weatherdfilter");
		// The same receiver is registered under two filters; the single unregisterReceiver in
		// onDestroy removes both registrations.
		getContext().registerReceiver(weatherReceiver, weatherFilter);
		IntentFilter broadcastFilter = new IntentFilter();
		broadcastFilter.addAction("WEATHER_BROADCAST_FILTER");
		this.context.registerReceiver(weatherReceiver, broadcastFilter);
		weatherInfo = new WeatherReport();
		// updateBG ignores its argument and always sets an opaque light-grey background.
		updateBG(0);

		// The font is static and shared by every view that reads RootView.font; onDestroy sets it
		// back to null.
		font = Typeface.createFromAsset(this.getContext().getAssets(), "font/roboto-thin.ttf");
	}

	public void onStart(Bundle bundle) {
		Log.i("TEST", "onStart");
		// With a null bundle nothing is built, so later updates find bottomLayout null and do
		// nothing.
		if (bundle != null) {
			displayDate = bundle.getBoolean("isdisplaydate");
			dateFormat = bundle.getString("dateformat");
			quakeEnabled = bundle.getBoolean("isquake");
			timeFormat24 = bundle.getInt("istime24");
			callState = bundle.getInt("call");
			smsState = bundle.getInt("sms");
			batteryState = bundle.getInt("batterystate");
			batteryLevel = bundle.getInt("batterylevel");
			lockBackground = bundle.getInt("lockbg");
			fullScreen = bundle.getBoolean("isfullscreen");
			// Outside full-screen mode the status bar stays visible, so its height is taken off
			// the usable height held by DensityUtil.
			if (!fullScreen) {
				DensityUtil.screenHeight -= DensityUtil.getStatusBarHeight(context);
			}
			// DimensionConfig must be initialised here, before sideBarWidth is read for the layout
			// params below.
			DimensionConfig.init(screenWidth);

			weatherInfo.setValid(bundle.getBoolean("isweatherserviceopened", false));
			weatherInfo.setCity(bundle.getString("cityname"));
			weatherInfo.setCode(bundle.getInt("weathertype", 1));
			weatherInfo.setCurrentTemp(bundle.getFloat("currtemperature", 10000.0F));
			weatherInfo.setHighTemp(bundle.getFloat("hightemperature", 10000.0F));
			weatherInfo.setLowTemp(bundle.getFloat("lowtemperature", 10000.0F));
			// Cached values passed to applyWeather here cannot reach the screen yet, because
			// bottomLayout is still null; they stay in weatherInfo and are shown by the
			// applyWeather call after the layout is built.
			if (!weatherInfo.isValid()) {
				// Fall back to the locally cached weather data until the service delivers fresh data
				WeatherDataLoader loader = new WeatherDataLoader(getContext());
				WeatherDataBean cached = loader.load();
				if (cached != null) {
					// When the unit type is not 1, the cache is used only if its city id matches
					// the current city, ignoring case; when it is 1, the cache is used only if the
					// refresh interval is 0 or less.
					boolean isCnTempUnit = WeatherUnitSettings.getUnitType(getContext()) == 1;
					boolean isTimelyRefresh = WeatherUnitSettings.getRefreshInterval(getContext()) > 0;
					if (!isCnTempUnit) {
						if (WeatherUnitSettings.getCurrentCity(getContext()).getCityId().equalsIgnoreCase(cached.getCityId())) {
							weatherInfo.setCity(cached.getCityName());
							weatherInfo.setCode(cached.getWeatherType());
							weatherInfo.setCurrentTemp(cached.getCurrentTemp());
							weatherInfo.setHighTemp(cached.getHighTemp());
							weatherInfo.setLowTemp(cached.getLowTemp());
							weatherInfo.setPreview(cached.getPreview());
							applyWeather(weatherInfo);
						}
					} else if (!isTimelyRefresh) {
						weatherInfo.setCity(cached.getCityName());
						weatherInfo.setCode(cached.getWeatherType());
						weatherInfo.setCurrentTemp(cached.getCurrentTemp());
						weatherInfo.setHighTemp(cached.getHighTemp());
						weatherInfo.setLowTemp(cached.getLowTemp());
						weatherInfo.setPreview(cached.getPreview());
						applyWeather(weatherInfo);
					}
				}
				// The service is started whenever the bundle marks the weather as not valid,
				// whether or not cached data was applied.
				Intent intent = new Intent();
				intent.setClass(getContext(), WeatherService.class);
				getContext().startService(intent);
			}
			bottomLayout = new BottomDragLayout(context);
			// The layout is wider than the screen and shifted left so the side bar starts off-screen
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					DensityUtil.screenWidth + DimensionConfig.sideBarWidth,
					FrameLayout.LayoutParams.FILL_PARENT, 0);
			// For example, a 480 px screen with a 100 px side bar gives a layout 580 px wide at
			// left margin -100, so it spans x from -100 to 480 and the side bar starts hidden.
			params.leftMargin = -1 * DimensionConfig.sideBarWidth;
			bottomLayout.setLayoutParams(params);
			// RootView is the child's listener, so views it asks to add go through onAddView onto
			// this root.
			bottomLayout.setOnStateListener(this);
			addView(bottomLayout);
			childViews.add(bottomLayout);

			applyWeather(weatherInfo);
			if (bottomLayout != null) {
				bottomLayout.setDateTimeState(displayDate);
			}
			applyBatteryLevel(batteryLevel);
			updateCall(callState);
			updateSMS(smsState);
		}
	}

	/**
	 * The bundle must carry a non-null "type" string, which picks the branch; unknown types are
	 * ignored.
	 */
	public void onMonitor(Bundle params) {
		if (params != null) {
			String type = params.getString("type");
			int param = params.getInt("param");
			if (type.equals("call")) {
				callState = param;
				updateCall(param);
			} else if (type.equals("sms")) {
				smsState = param;
				updateSMS(param);
			} else if (type.equals("batterystate")) {
				// The battery state is only stored; no view is updated for it.
				batteryState = param;
			} else if (type.equals("batterylevel")) {
				batteryLevel = param;
				applyBatteryLevel(param);
			} else if (type.equals("weather")) {
				// A weather update replaces the city, code and three temperatures, but keeps the
				// valid flag and preview from earlier.
				String cityName = params.getString("cityname");
				weatherInfo.setCity(cityName);
				int code = params.getInt("weathertype");
				weatherInfo.setCode(code);
				float currentTemp = params.getFloat("currtemperature");
				weatherInfo.setCurrentTemp(currentTemp);
				float highTemp = params.getFloat("hightemperature");
				weatherInfo.setHighTemp(highTemp);
				float lowTemp = params.getFloat("lowtemperature");
				weatherInfo.setLowTemp(lowTemp);
				applyWeather(weatherInfo);
			} else if (type.equals("themepreview")) {
				// This acts only for a non-zero param after the layout exists, and writes
				// theme_shared_key 1 to the provider; UnlockLayout's TYPE_GUI writes 0.
				if (params.getInt("param") != 0 && bottomLayout != null) {
					ContentValues contentValues = new ContentValues();
					contentValues.put("theme_shared_key", 1);
					getContext().getContentResolver().insert(Uri.parse("content://com.evrotia.goscreenlock.theme.elegance.getjar.ThemeProvider"), contentValues);
					bottomLayout.startDateTimeUpdate();
				}
			}
		}
	}

	public void updateSMS(int smsState) {
		if (bottomLayout != null) {
			bottomLayout.setSmsCount(smsState);
		}

	}

	public void updateCall(int callState) {
		if (bottomLayout != null) {
			bottomLayout.setPhoneCount(callState);
		}

	}

	private void applyBatteryLevel(int level) {
		if (bottomLayout != null) {
			bottomLayout.setChargingLevel(level);
		}

	}

	public void onPause() {
		Log.i("TEST", "onPause");
		// The refresh thread stops before the child's own refresh, which mirrors the order in
		// onResume.
		stopUpdateThread();
		if (bottomLayout != null) {
			bottomLayout.stopRefresh();
		}
	}

	public void onResume() {
		DensityUtil.paused = false;
		if (bottomLayout != null) {
			// The child is hidden first so that the entry animation starts from the hidden state
			// each time the screen resumes.
			bottomLayout.hideLayout();
			bottomLayout.startEntryAnimation();
			bottomLayout.startRefresh();
		}
		Log.i("TEST", "onresume");
		startUpdateThread();
		invalidate();
		if (bottomLayout != null) {
			bottomLayout.refreshDateTime();
		}
	}

	public void updateBG(int type) {
		this.setBackgroundColor(0xfff0f0f0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Afterwards context and childViews are null, so onStart must not be called again on this
	 * instance.
	 */
	public void onDestroy() {
		font = null;
		getContext().unregisterReceiver(weatherReceiver);
		Intent intent = new Intent();
		intent.setClass(getContext(), WeatherService.class);
		getContext().stopService(intent);
		setBackgroundDrawable(null);
		if (bottomLayout != null) {
			bottomLayout.release();
		}
		bottomLayout = null;
		childViews.clear();
		childViews = null;
		removeAllViews();
		displayMetrics = null;
		context = null;
		System.gc();
	}

	public void startUpdateThread() {
		// Calling onResume again while the thread is alive does not start a second thread.
		if ((updateThread == null) || (!updateThread.isAlive())) {
			updateThread = new Thread(new RootRefreshTask(this));
			updateThread.start();
		}
	}

	public void stopUpdateThread() {
		if ((updateThread != null) && (updateThread.isAlive())) {
			// interrupt only asks the thread to stop; the reference is dropped at once, so the
			// next start may run a new thread while the old one is still finishing.
			updateThread.interrupt();
			updateThread = null;
		}
	}

	/**
	 * Called by RootRefreshTask once the counter passes 10: starts the count again.
	 */
	static void handleUpdateTimeout(RootView rootView) {
		rootView.updateCounter = 0;
	}

	public void reflushWeatherInfo(boolean isForceReflush) {
		// Asks whatever listens for this action to reload the weather, passing whether the reload
		// is forced.
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.elegance.getjar.weatherreflush");
		Bundle extras = new Bundle();
		extras.putBoolean("weather_isforce_reflush", isForceReflush);
		intent.putExtras(extras);
		getContext().sendBroadcast(intent);
	}

	void applyWeather(WeatherReport weather) {
		if (bottomLayout != null) {
			bottomLayout.setWeather(weather);
		}
	}

	@Override
	public void onAddView(View view) {
		addView(view);
	}
}
