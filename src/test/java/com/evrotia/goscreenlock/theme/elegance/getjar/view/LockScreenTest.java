/*
 * Starts RootView through Host and checks what the screen shows: clock, date, next alarm, counts,
 * battery and weather after onStart, and later updates and the theme-preview hint through
 * onMonitor. It also checks the bottom panel's half-way snapping and layout, and that onPause and
 * onDestroy undo what onResume starts. Views are looked up by numeric ids, and only visible texts
 * are read.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.util.DimensionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LockScreenTest {

	/** The four clock digits as one string, e.g. "0705". */
	private static String clock(RootView root) {
		// Each of ids 101, 102, 201 and 202 holds one digit; the first visible text below each is
		// taken, in that order.
		String digits = "";
		for (int id : new int[] {101, 102, 201, 202}) {
			digits += Host.texts(root.findViewById(id)).get(0);
		}
		return digits;
	}

	private static String hhmm(Calendar c, int hourField) {
		return String.format("%02d%02d", c.get(hourField), c.get(Calendar.MINUTE));
	}

	@Test
	public void onStartShowsClockDateCountsBatteryAndWeather() {
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED, "Mon 07:30");
		// Reading the time both before and after start lets the check pass when the minute turns
		// over during onStart.
		Calendar before = Calendar.getInstance();
		RootView root = Host.start(Host.bundle());
		Calendar after = Calendar.getInstance();
		List<String> texts = Host.texts(root);
		String clock = clock(root);
		assertTrue(clock, clock.equals(hhmm(before, Calendar.HOUR_OF_DAY)) || clock.equals(hhmm(after, Calendar.HOUR_OF_DAY)));
		assertTrue(texts.contains(Host.texts(root.findViewById(301)).get(0)));
		// The alarm text is padded as " Mon 07:30  ", and the entry just before it in tree order
		// must end in "day".
		assertTrue(texts.get(texts.indexOf(" Mon 07:30  ") - 1).endsWith("day"));
		assertTrue(texts.contains("03"));
		assertTrue(texts.contains("12"));
		assertTrue(texts.contains("57%"));
		assertTrue(texts.contains("Paris"));
		assertTrue(texts.contains("75°"));
		assertTrue(texts.contains("68°F / 59°F"));
		// A resume and pause, a changed alarm setting, then another resume check that resuming
		// re-reads the setting.
		root.onResume();
		root.onPause();
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED, "Sat 07:10");
		root.onResume();
		texts = Host.texts(root);
		// Exactly one alarm-shaped text remains, so the refresh replaces the old alarm text
		// instead of adding a second one.
		assertEquals(1, texts.stream().filter(t -> t.matches(" \\S+ \\d\\d:\\d\\d  ")).count());
		assertTrue(texts.contains(" Sat 07:10  "));
	}

	@Test
	public void twelveHourClockAndNoAlarm() {
		Bundle b = Host.bundle();
		b.putInt("istime24", 0);
		TimeZone zone = TimeZone.getDefault();
		// A zone where it is now 00:30: the 12-hour clock reads 12:30, as it does at noon.
		TimeZone.setDefault(new SimpleTimeZone((int) (1800000L - System.currentTimeMillis() % 86400000L), "half past 0"));
		try {
			RootView root = Host.start(b);
			// "1230" or "1231" both pass, which allows for the minute turning during start; id 402
			// must be invisible when no next alarm is set.
			assertTrue(clock(root), clock(root).startsWith("123"));
			assertEquals(View.INVISIBLE, root.findViewById(402).getVisibility());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	@Config(qualifiers = "zh-w480dp-h800dp")
	public void chineseDateAndEpochAlarmShownAsWeekdayAndTime() {
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED, "1700000000000");
		RootView root = Host.start(Host.bundle());
		String date = Host.texts(root.findViewById(301)).get(0);
		// Under the zh qualifier the date under id 301 reads as year-month-day followed by a
		// space.
		assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2} "));
		assertTrue(Host.texts(root.findViewById(302)).get(0).startsWith("星期"));
		root.onResume();
		root.onPause();
		List<String> texts = Host.texts(root);
		// After a resume the raw number is no longer shown; a weekday and time in the padded alarm
		// shape take its place.
		assertFalse(texts.contains(" 1700000000000  "));
		assertTrue(texts.stream().anyMatch(t -> t.matches(" \\S+ \\d\\d:\\d\\d  ")));
	}

	@Test
	public void onMonitorUpdatesPartsAndThemePreviewShowsAnimatedHint() throws Exception {
		RootView root = Host.start(Host.bundle());
		Bundle p = new Bundle();
		p.putString("type", "call");
		p.putInt("param", 7);
		root.onMonitor(p);
		p.putString("type", "sms");
		p.putInt("param", 21);
		root.onMonitor(p);
		p.putString("type", "batterylevel");
		p.putInt("param", 80);
		root.onMonitor(p);
		p.putString("type", "weather");
		p.putString("cityname", "Oslo");
		p.putInt("weathertype", 5);
		p.putFloat("currtemperature", 23F);
		p.putFloat("hightemperature", 30F);
		p.putFloat("lowtemperature", 14F);
		root.onMonitor(p);
		List<String> texts = Host.texts(root);
		// Call 7 is padded to "07", just as 3 became "03", and the weather high of 30 becomes the
		// large "30°".
		assertTrue(texts.contains("07"));
		assertTrue(texts.contains("21"));
		assertTrue(texts.contains("80%"));
		assertTrue(texts.contains("Oslo"));
		assertTrue(texts.contains("30°"));

		DateTimeLayout clock = (DateTimeLayout) root.findViewById(1000);
		// Before any theme-preview message, the hint frame on the clock layout (id 1000) is gone.
		assertEquals(View.GONE, clock.frameImage.getVisibility());
		p = new Bundle();
		p.putString("type", "themepreview");
		p.putInt("param", 1);
		root.onMonitor(p);
		assertEquals(View.VISIBLE, clock.frameImage.getVisibility());
		// Showing the preview also stores 1 in the theme provider's first column.
		Cursor c = root.getContext().getContentResolver().query(
				Uri.parse("content://com.evrotia.goscreenlock.theme.elegance.getjar.ThemeProvider"), null, null, null, null);
		c.moveToFirst();
		assertEquals(1, c.getInt(0));

		root.onResume();
		// The hint animates while the screen is resumed; sleeping 350 ms and then idling the main
		// looper runs the posted frame steps, of which at least two must have happened by onPause.
		Thread.sleep(350);
		shadowOf(Looper.getMainLooper()).idle();
		root.onPause();
		assertTrue(clock.frameIndex >= 2);
		assertNotNull(clock.frameImage.getBackground());
	}

	@Test
	public void appsButtonPullsThePanelOpenOrShutAtHalfWay() {
		RootView root = Host.start(Host.bundle());
		BottomDragLayout bottom = Host.bottom(root);
		View apps = bottom.getChildAt(1);
		int slide = DimensionConfig.slideDistance;
		// A rightward drag 10 px past half the slide distance ends with leftMargin 0. The same
		// distance leftward returns the margin to -slide, and a rightward drag 10 px short of half
		// leaves it there.
		Host.drag(apps, 10, 10, slide / 2 + 10, 0);
		assertEquals(0, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).leftMargin);
		Host.drag(apps, 10, 10, -(slide / 2 + 10), 0);
		assertEquals(-slide, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).leftMargin);
		Host.drag(apps, 10, 10, slide / 2 - 10, 0);
		assertEquals(-slide, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).leftMargin);
	}

	@Test
	public void panelsFitSideBySideOnTheScreen() {
		RootView root = Host.start(Host.bundle());
		BottomDragLayout bottom = Host.bottom(root);
		// The side bar is as wide as the slide distance, so the panel spans the 480 px screen plus
		// one side bar.
		assertEquals(DimensionConfig.sideBarWidth, DimensionConfig.slideDistance);
		assertEquals(480 + DimensionConfig.sideBarWidth, bottom.getWidth());
		for (int i = 0; i < bottom.getChildCount(); i++) {
			View a = bottom.getChildAt(i);
			Rect ra = new Rect(a.getLeft(), a.getTop(), a.getRight(), a.getBottom());
			assertTrue(ra.toString(), ra.bottom <= 800);
			for (int j = i + 1; j < bottom.getChildCount(); j++) {
				View b = bottom.getChildAt(j);
				assertFalse(i + " " + j, Rect.intersects(ra, new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom())));
			}
		}
	}

	@Test
	public void lifecycleStopsThreadsAndUnregistersReceivers() throws Exception {
		int before = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
		RootView root = Host.start(Host.bundle());
		root.onResume();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size() > before);
		int threads = Thread.activeCount();
		root.onPause();
		Thread.sleep(300);
		// Within 300 ms of onPause, the active thread count has dropped by at least two.
		assertTrue(Thread.activeCount() <= threads - 2);
		root.onDestroy();
		assertEquals(before, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
	}
}
