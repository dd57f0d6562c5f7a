/*
 * Helpers that the view tests use in order. start runs onStart and then an exact 480 x 800 measure
 * and layout. bottom, texts and drag then work on the laid-out tree: they read the shown text and
 * replay touch gestures through dispatchTouchEvent.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Does what the lock-screen host does with RootView, for the tests. */
final class Host {

	/**
	 * Start values that tests assert against: istime24 1 asks for the 24-hour clock, call 3 and
	 * sms 12 show as "03" and "12", and the temperatures 68, 75 and 59 show as "75°" and "68°F /
	 * 59°F".
	 */
	static Bundle bundle() {
		Bundle b = new Bundle();
		b.putBoolean("isdisplaydate", true);
		b.putString("dateformat", "default");
		b.putBoolean("isquake", true);
		b.putInt("istime24", 1);
		b.putInt("call", 3);
		b.putInt("sms", 12);
		b.putInt("batterylevel", 57);
		b.putBoolean("isfullscreen", true);
		b.putBoolean("isweatherserviceopened", true);
		b.putString("cityname", "Paris");
		b.putInt("weathertype", 3);
		b.putFloat("currtemperature", 68F);
		b.putFloat("hightemperature", 75F);
		b.putFloat("lowtemperature", 59F);
		return b;
	}

	/** A started and laid out 480 x 800 lock screen. */
	static RootView start(Bundle b) {
		RootView root = new RootView(RuntimeEnvironment.getApplication());
		root.onStart(b);
		layout(root);
		return root;
	}

	/**
	 * EXACTLY specs force the 480 x 800 size whatever the views request, so view positions in the
	 * tests stay fixed.
	 */
	static void layout(View root) {
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/**
	 * Relies on the bottom drag panel being RootView's first child.
	 */
	static BottomDragLayout bottom(RootView root) {
		return (BottomDragLayout) root.getChildAt(0);
	}

	/** The texts of every visible TextView below view, in tree order. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		// Any view that is not VISIBLE drops its whole subtree, so hidden labels never reach
		// assertions.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	/** A press at (x, y) moved by (dx, dy) in two steps and released. */
	static void drag(View view, float x, float y, float dx, float dy) {
		// All four events share one down time, and their coordinates are local to view because
		// they are dispatched to it directly.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}
}
