package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * Sizes of the lock screen's panels in pixels (text sizes in sp), scaled from a 480 px wide base
 * screen. The bottom layout is sideBarWidth wider than the screen and shifted left by it, so
 * left-anchored panels start at sideBarWidth and the panel slides by that much.
 */
public final class DimensionConfig {
	public static int sideBarWidth, sideBarHeight, slideDistance;
	public static int dateTimeWidth, dateTimeHeight, dateTimeTopMargin, dateTimeLeftMargin;
	public static int timeRightMargin, timeTopMargin, dateTopOffset;
	public static int alarmTopMargin, alarmLeftMargin;
	public static int frameImageWidth, frameImageHeight, frameImageTopMargin;
	public static int appsWidth, appsHeight, appsTopMargin, appsLeftMargin;
	public static int weatherWidth, weatherHeight, weatherTopMargin, weatherLeftMargin;
	public static int chargingWidth, chargingHeight, chargingTopMargin, chargingLeftMargin;
	public static int unlockWidth, unlockHeight, unlockRightMargin, countRightMargin;
	public static int musicTopMargin, phoneTopMargin, smsTopMargin;
	public static int musicControlsWidth, musicControlsRightMargin, musicButtonWidth, musicButtonHeight;
	public static int homeWidth, homeHeight, homeTopMargin;
	public static float timeTextSize, dateTextSize, alarmTextSize;

	private static float scale = 1.0F;

	public static void init(int screenWidth) {
		scale = screenWidth / 480.0F;
		// Left column: clock on top, then the apps tab, weather and battery; right column: the
		// music, phone and SMS bars above the home zone.
		sideBarWidth = px(120);
		sideBarHeight = ViewGroup.LayoutParams.MATCH_PARENT;
		slideDistance = sideBarWidth;
		dateTimeWidth = px(440);
		dateTimeHeight = px(200);
		dateTimeTopMargin = px(30);
		dateTimeLeftMargin = sideBarWidth + px(20);
		timeRightMargin = px(20);
		timeTopMargin = px(10);
		dateTopOffset = px(8);
		alarmTopMargin = px(150);
		alarmLeftMargin = px(20);
		frameImageWidth = px(60);
		frameImageHeight = px(60);
		frameImageTopMargin = px(20);
		appsWidth = px(40);
		appsHeight = px(100);
		appsTopMargin = px(250);
		appsLeftMargin = sideBarWidth;
		weatherWidth = px(230);
		weatherHeight = px(200);
		weatherTopMargin = px(250);
		weatherLeftMargin = sideBarWidth + px(44);
		chargingWidth = weatherWidth;
		chargingHeight = px(50);
		chargingTopMargin = px(460);
		chargingLeftMargin = weatherLeftMargin;
		unlockWidth = px(194);
		unlockHeight = px(70);
		unlockRightMargin = px(6);
		countRightMargin = px(20);
		musicTopMargin = px(250);
		phoneTopMargin = px(330);
		smsTopMargin = px(410);
		musicControlsWidth = px(132);
		musicControlsRightMargin = px(6);
		musicButtonWidth = px(44);
		musicButtonHeight = px(44);
		homeWidth = unlockWidth;
		homeHeight = px(260);
		homeTopMargin = px(490);
		float sp = scale / Resources.getSystem().getDisplayMetrics().scaledDensity;
		timeTextSize = 60 * sp;
		dateTextSize = 14 * sp;
		alarmTextSize = 12 * sp;
	}

	private static int px(int base) {
		return Math.round(base * scale);
	}
}
