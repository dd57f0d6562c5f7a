/*
 * Lock-screen clock panel built in code: a content layout holds a right-aligned row of four digit
 * views and a colon, a date and weekday line under the hour, an alarm row on the left and a hidden
 * frame image. The constructor registers a TimeTickReceiver for ACTION_TIME_TICK, creates
 * ClockTimeHandler to rebuild the time and date, and creates FrameAnimHandler to step the frame
 * image through its drawables. resetPosition must run before updateDate, because the date views go
 * into the time row it creates. release unregisters the receiver and drops every view.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.DensityUtil;
import com.evrotia.goscreenlock.theme.elegance.getjar.R;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.BoldTextView;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.DimensionConfig;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Alarm area, showing date, time and next alarm
 */
public final class DateTimeLayout extends UnlockLayout implements ViewLifecycle {

	/**
	 * Fixed view ids that the RelativeLayout rules below use to refer to siblings, so each must
	 * stay unique within its parent.
	 */
	private int rootId = 1000;
	/**
	 * Field initializers run in textual order, so colonId reads hourOnesId (102) and becomes 103;
	 * moved above this line it would read 0 and become 1.
	 */
	private int hourOnesId = 101 + 1;
	private int hourTensId = 101;
	private int colonId = hourOnesId + 1;
	private int minuteTensId = 201;
	private int minuteOnesId = 201 + 1;
	private int spareId1 = minuteOnesId + 1;
	private int timeLayoutId = 299;
	private int spareId2 = 399;
	private int alarmLayoutId = 499;

	private int dateTextId = 301;
	private int weekdayTextId = 301 + 1;

	private int alarmIconId = 401;
	private int alarmLabelId = 401 + 1;

	private int contentLayoutId = 601;

	/**
	 * Holds the FrameAnimHandler; it is null until the end of the constructor and again after
	 * release.
	 */
	private Handler refreshHandler = null;
	private String nextAlarmText = null;
	boolean visible = true;
	private Context context = null;
	private BoldTextView alarmLabel = null;
	private ImageView alarmIcon = null;
	private RelativeLayout contentLayout = null;
	private RelativeLayout alarmLayout = null;
	private RelativeLayout timeLayout = null;
	private BoldTextView dateText = null;
	private BoldTextView weekdayText = null;
	private BoldTextView hourTensText = null;
	private BoldTextView hourOnesText = null;
	private BoldTextView minuteTensText = null;
	private BoldTextView minuteOnesText = null;
	private BoldTextView colonText = null;
	ImageView frameImage = null;
	private boolean smallScreen = false;
	private boolean largeScreen = false;

	private BroadcastReceiver timeTickReceiver = null;
	Handler timeHandler = null;
	/**
	 * Advanced by onStateChanged while the frame image is visible; FrameAnimHandler shows drawable
	 * gui_ plus frameIndex % 3.
	 */
	int frameIndex = 0;

	public DateTimeLayout(Context context, UnlockType unlockType, float dragThreshold) {
		super(context, unlockType, 1, dragThreshold, true);
		this.context = context;
		setId(rootId);

		// A width below 400 marks a small screen and one above 500 a large one; 400 to 500 sets
		// neither flag.
		if (DensityUtil.screenWidth < 400) {
			smallScreen = true;
		} else if (DensityUtil.screenWidth > 500) {
			largeScreen = true;
		}

		timeTickReceiver = new TimeTickReceiver(this);
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_TIME_TICK);
		// The receiver stays registered until release unregisters it.
		this.context.registerReceiver(timeTickReceiver, filter);

		timeHandler = new ClockTimeHandler(this);

		removeView(contentLayout);
		RelativeLayout.LayoutParams lp = null;
		contentLayout = new RelativeLayout(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(lp);
		contentLayout.setId(contentLayoutId);
		// contentLayout fills this layout and parents every later view, so it has to exist before
		// resetPosition and addAlarmView run.
		addView(contentLayout);

		// The time row comes first; updateDate then places the date BELOW hourTensId inside that
		// row.
		resetPosition();
		updateDate();

		addAlarmView();

		frameImage = new ImageView(this.context);
		lp = new RelativeLayout.LayoutParams(DimensionConfig.frameImageWidth, DimensionConfig.frameImageHeight);
		lp.topMargin = DimensionConfig.frameImageTopMargin;
		lp.leftMargin = DensityUtil.dpToPx(5.0F);
		// Lines the frame image up with the alarm row, a sibling inside contentLayout.
		lp.addRule(RelativeLayout.ALIGN_LEFT, alarmLayoutId);
		frameImage.setLayoutParams(lp);
		// Touches on the frame image are handled as touches on this whole layout.
		frameImage.setOnTouchListener(new ClockTouchListener(this));
		// Starts hidden; only the provider flag below shows it, and onStateChanged animates it
		// only while it is visible.
		frameImage.setVisibility(View.GONE);
		contentLayout.addView(frameImage);

		// Reads the theme's own content provider; a theme_shared_key of 1 in the first row shows
		// the frame image, and a null cursor leaves it hidden.
		Cursor cursor = getContext().getContentResolver().query(
				Uri.parse("content://com.evrotia.goscreenlock.theme.elegance.getjar.ThemeProvider"),
				null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getInt(cursor.getColumnIndex("theme_shared_key")) == 1) {
				showExtraView();
			}

			cursor.close();
		}

		// Created last, so any onStateChanged call before this point finds refreshHandler null and
		// sends nothing.
		refreshHandler = new FrameAnimHandler(this);

	}

	/**
	 * Only changes visibility; the background stays whatever FrameAnimHandler last set, or none
	 * before the first animated state change.
	 */
	public final void showExtraView() {
		frameImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the four digit views and the colon from the current time. When timeFormat24 is 0
	 * the hour comes from Calendar.HOUR (0..11), with 0 shown as 12. Otherwise it comes from
	 * HOUR_OF_DAY (0..23).
	 */
	public final void resetPosition() {
		Date date = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		String timeStr = null;
		if (RootView.timeFormat24 == 0) {
			timeStr = String.valueOf(c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR));
		} else {
			timeStr = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		}

		String hour1Str = null;
		String hour2Str = null;
		String min1Str = null;
		String min2Str = null;

		// Single-digit hours are padded: 9 splits into 0 and 9, and a 12-hour midnight, already
		// turned into 12, splits into 1 and 2.
		if (timeStr.length() < 2) {
			hour2Str = timeStr.substring(0);
			hour1Str = "0";
		} else {
			hour1Str = timeStr.substring(0, 1);
			hour2Str = timeStr.substring(1);
		}

		// add time view
		contentLayout.removeView(timeLayout);
		RelativeLayout.LayoutParams lp = null;
		// Each call discards the previous time row with its children and builds new views, so the
		// fields always point at what is on screen.
		timeLayout = new RelativeLayout(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.topMargin = 0;
		timeLayout.setLayoutParams(lp);
		timeLayout.setId(timeLayoutId);
		contentLayout.addView(timeLayout);

		timeLayout.removeView(hourTensText);
		hourTensText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Every digit aligns to the top of minuteOnesText and chains leftward: hour tens, hour
		// ones, colon, minute tens, minute ones. Only minute ones is pinned to the right edge.
		lp.addRule(RelativeLayout.ALIGN_TOP, minuteOnesId);
		lp.addRule(RelativeLayout.LEFT_OF, hourOnesId);
		hourTensText.setLayoutParams(lp);
		hourTensText.setText(String.valueOf(hour1Str));
		hourTensText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				DimensionConfig.timeTextSize);
		hourTensText.disableBold();
		hourTensText.setId(hourTensId);
		timeLayout.addView(hourTensText);

		timeLayout.removeView(hourOnesText);
		hourOnesText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_TOP, minuteOnesId);
		lp.addRule(RelativeLayout.LEFT_OF, colonId);
		hourOnesText.setLayoutParams(lp);
		hourOnesText.setText(String.valueOf(hour2Str));
		hourOnesText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				DimensionConfig.timeTextSize);
		hourOnesText.disableBold();
		hourOnesText.setId(hourOnesId);
		timeLayout.addView(hourOnesText);

		timeLayout.removeView(colonText);
		colonText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_TOP, minuteOnesId);
		lp.addRule(RelativeLayout.LEFT_OF, minuteTensId);
		colonText.setLayoutParams(lp);
		colonText.setText(":");
		colonText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				DimensionConfig.timeTextSize);
		colonText.disableBold();
		colonText.setId(colonId);
		timeLayout.addView(colonText);

		// Minutes are split the same way: 5 becomes 0 and 5, 42 becomes 4 and 2.
		timeStr = String.valueOf(c.get(Calendar.MINUTE));
		if (timeStr.length() < 2) {
			min1Str = "0";
			min2Str = timeStr.substring(0);
		} else {
			min1Str = timeStr.substring(0, 1);
			min2Str = timeStr.substring(1);
		}

		timeLayout.removeView(minuteTensText);
		minuteTensText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_TOP, minuteOnesId);
		lp.addRule(RelativeLayout.LEFT_OF, minuteOnesId);
		minuteTensText.setLayoutParams(lp);
		minuteTensText.setText(String.valueOf(min1Str));
		minuteTensText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				DimensionConfig.timeTextSize);
		minuteTensText.disableBold();
		minuteTensText.setId(minuteTensId);
		timeLayout.addView(minuteTensText);

		timeLayout.removeView(minuteOnesText);
		minuteOnesText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The row's right and top margins sit on this view alone; the other digits follow it
		// through ALIGN_TOP and LEFT_OF.
		lp.rightMargin = DimensionConfig.timeRightMargin;
		lp.topMargin = DimensionConfig.timeTopMargin;
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		minuteOnesText.setLayoutParams(lp);
		minuteOnesText.setText(String.valueOf(min2Str));
		minuteOnesText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				DimensionConfig.timeTextSize);
		minuteOnesText.disableBold();
		minuteOnesText.setId(minuteOnesId);
		timeLayout.addView(minuteOnesText);
	}

	/**
	 * Rebuilds the date text and the weekday beside it inside the current time row. resetPosition
	 * must have run first, and because it replaces that row, each resetPosition must be followed
	 * by this call to bring the date back.
	 */
	final void updateDate() {
		Date nowDate = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(nowDate);

		RelativeLayout.LayoutParams lp = null;
		timeLayout.removeView(dateText);
		dateText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// A negative top margin pulls the date up toward the hour digits by dateTopOffset.
		lp.topMargin = -DimensionConfig.dateTopOffset;
		lp.addRule(RelativeLayout.BELOW, hourTensId);
		lp.addRule(RelativeLayout.ALIGN_LEFT, hourTensId);
		dateText.setLayoutParams(lp);

		String date = null;
		// In Chinese the text comes from DensityUtil.formatDate with pattern yyyy-MM-dd. Otherwise
		// it is day, month label and year, e.g. day 7 of March gives "7  Mar." and then the year;
		// getYear counts from 1900.
		if (DensityUtil.isChinese(this.context)) {
			date = RootView.dateFormat;
			if (!DensityUtil.isChinese(this.context)) {
				date = "dd  " + getMonthText(new Date());
			}
			date = DensityUtil.formatDate("yyyy-MM-dd", this.context);
		} else {
			date = nowDate.getDate() + "  " + getMonthText(new Date()) + " "
					+ (nowDate.getYear() + 1900) + " ";
		}

		date += " ";
		dateText.setText(date);
		dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionConfig.dateTextSize);
		dateText.setId(dateTextId);
		timeLayout.addView(dateText);

		timeLayout.removeView(weekdayText);
		weekdayText = new BoldTextView(this.context);
		lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.RIGHT_OF, dateTextId);
		lp.addRule(RelativeLayout.ALIGN_TOP, dateTextId);
		weekdayText.setLayoutParams(lp);

		String[] weekDayNameCnArr = new String[] { "星期日", "星期一", "星期二", "星期三",
				"星期四", "星期五", "星期六" };

		String[] weekDayNameEnArr = new String[] { "Sunday", "Monday", "Tuesday",
				"Wednesday", "Thursday", "Friday", "Saturday" };

		String weekDayName = null;
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date());
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and both arrays start with Sunday,
		// so Friday (6) gives index 5.
		int weekDay = ca.get(Calendar.DAY_OF_WEEK) - 1;

		if (weekDay < 0) {
			weekDay = 0;
		}

		weekDayName = DensityUtil.isChinese(this.context) ? weekDayNameCnArr[weekDay] : weekDayNameEnArr[weekDay];

		weekdayText.setText(weekDayName);
		weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionConfig.dateTextSize);

		weekdayText.setId(weekdayTextId);
		timeLayout.addView(weekdayText);
	}

	/**
	 * Picks a label from two parallel twelve-entry arrays, the first when DensityUtil.isChinese is
	 * true. Calendar.MONTH is zero-based, so March gives index 2 and "Mar.".
	 */
	private String getMonthText(Date date) {
		int m = 0;
		String[] cnLabelAry = new String[] { "1月", "2月", "3月", "4月", "5月", "6月",
				"7月", "8月", "9月", "10月", "11月", "12月" };

		String[] enLabelAry = new String[] { "Jan.", "Feb.", "Mar.", "Apr.", "May.",
				"Jun.", "Jul.", "Aug.", "Sept.", "Oct.", "Nov.", "Dec." };

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		m = c.get(Calendar.MONTH);

		if (m < 0) {
			m = 0;
		}

		return DensityUtil.isChinese(context) ? cnLabelAry[m] : enLabelAry[m];
	}

	/**
	 * Builds the alarm row, adds it to contentLayout and points the fields at it. The icon and
	 * text are set only when an alarm exists.
	 */
	private void addAlarmView() {
		// Does nothing once release has nulled context.
		if (context != null) {
			RelativeLayout.LayoutParams lp = null;
			alarmLayout = new RelativeLayout(context);
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.topMargin = DimensionConfig.alarmTopMargin;
			lp.leftMargin = DimensionConfig.alarmLeftMargin;
			alarmLayout.setLayoutParams(lp);
			alarmLayout.setId(alarmLayoutId);

			alarmIcon = new ImageView(context);
			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);

			alarmIcon.setLayoutParams(lp);
			alarmIcon.setId(alarmIconId);

			alarmLabel = new BoldTextView(context);
			alarmLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,DimensionConfig.alarmTextSize);
			alarmLabel.setTextColor(0xffa0a0a0);

			lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.RIGHT_OF, alarmIconId);
			lp.addRule(RelativeLayout.ALIGN_TOP, alarmIconId);
			alarmLabel.setLayoutParams(lp);

			alarmLabel.setId(alarmLabelId);
			// hasNextAlarm also refreshes nextAlarmText, shown here padded with spaces; with no
			// alarm the icon and text stay empty.
			if (hasNextAlarm()) {
				alarmIcon.setBackgroundResource(R.drawable.alarm);
				alarmLabel.setText(" " + nextAlarmText + "  ");
			}

			alarmLayout.addView(alarmIcon);
			alarmLayout.addView(alarmLabel);
			
			contentLayout.addView(alarmLayout);
		}
	}

	/**
	 * Reads the system NEXT_ALARM_FORMATTED setting into nextAlarmText and reports whether it is
	 * usable. A value DensityUtil.isNumeric accepts is taken as epoch milliseconds and
	 * reformatted. Null, empty, or two characters or fewer count as no alarm and hide alarmLabel.
	 */
	private boolean hasNextAlarm() {
		if (context != null) {
			nextAlarmText = Settings.System.getString(context.getContentResolver(),
					Settings.System.NEXT_ALARM_FORMATTED);
			if (DensityUtil.isNumeric(nextAlarmText)) {
				Date date = new Date(Long.parseLong(nextAlarmText));
				// Uses the default locale, giving an abbreviated day name and a 24-hour time.
				SimpleDateFormat dateFormat = new SimpleDateFormat("EE HH:mm");
				nextAlarmText = dateFormat.format(date);
			}
		}
		boolean hasNextAlarm = false;
		if (nextAlarmText == null || nextAlarmText.equals("")
				|| nextAlarmText.length() <= 2) {
			if (alarmLabel != null) {
				alarmLabel.setVisibility(View.INVISIBLE);
			}
		} else
			hasNextAlarm = true;

		return hasNextAlarm;
	}

	/**
	 * Rebuilds the alarm row only when an alarm exists and both the row and the context are still
	 * present. When the alarm is gone, the old row stays and hasNextAlarm has just hidden its
	 * label.
	 */
	public final void refreshAlarm() {
		if (!hasNextAlarm() || alarmLayout == null || context == null) {
			return;
		}

		contentLayout.removeView(alarmLayout);
		addAlarmView();
		if (alarmLayout != null) {
			if (visible) {
				alarmLayout.setVisibility(View.VISIBLE);
			} else
				alarmLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The flag is kept so the alarm row rebuilt later by refreshAlarm matches it.
	 */
	public final void setVisible(boolean visible) {
		// Uses INVISIBLE rather than GONE, so the panel keeps its space while hidden.
		this.visible = visible;
		if (visible) {
			if (contentLayout != null) {
				contentLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (contentLayout != null) {
				contentLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void release() {
		// Must be called at most once, because the next line nulls the context this call needs.
		context.unregisterReceiver(timeTickReceiver);
		context = null;
		refreshHandler = null;
		timeHandler = null;
		alarmLabel = null;
		alarmIcon = null;
		dateText = null;
		weekdayText = null;
		hourTensText = null;
		hourOnesText = null;
		minuteTensText = null;
		minuteOnesText = null;
		colonText = null;
		frameImage = null;
		if (timeLayout != null) {
			timeLayout.removeAllViews();
			timeLayout = null;
		}
		if (contentLayout != null) {
			contentLayout.removeAllViews();
			contentLayout = null;
		}
		if (alarmLayout != null) {
			alarmLayout.removeAllViews();
			alarmLayout = null;
		}
		removeAllViews();
	}

	/**
	 * Ignores the counter it is given and advances only while the frame image is shown. For
	 * example, the fourth such call makes frameIndex 4, so FrameAnimHandler shows gui_1. The
	 * message moves the view change onto the looper of the thread that built this layout.
	 */
	@Override
	public final void onStateChanged(int newState) {
		if (frameImage != null && frameImage.getVisibility() == View.VISIBLE) {

			frameIndex++;
			if (refreshHandler != null) {
				refreshHandler.sendEmptyMessage(0);
			}
		}
	}
}
