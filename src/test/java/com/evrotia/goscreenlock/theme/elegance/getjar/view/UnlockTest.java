/*
 * Checks how the bottom panel's bars and home zone unlock the screen. Each successful gesture
 * starts an activity, may vibrate, and sends an unlock broadcast whose "action" extra names the
 * target. unlocks() collects those extras in order, and install() adds an app that can both launch
 * and pick images. Further tests cover short drags, the photo-app chooser and the theme-preview
 * hint.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.evrotia.goscreenlock.theme.elegance.getjar.ActionLauncher;
import com.evrotia.goscreenlock.theme.elegance.getjar.AppChooserView;
import com.evrotia.goscreenlock.theme.elegance.getjar.ThemeSetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class UnlockTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The "action" words of the unlock broadcasts sent so far. */
	private List<String> unlocks() {
		List<String> words = new ArrayList<String>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (ActionLauncher.ACTION_UNLOCK.equals(i.getAction())) {
				// A broadcast without the extra adds null, as the home and photo-app unlocks do.
				words.add(i.getStringExtra("action"));
			}
		}
		return words;
	}

	/** An app with a launcher activity that can also pick images. */
	private void install(String pkg) throws Exception {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
		pick.addCategory(Intent.CATEGORY_DEFAULT);
		pick.addDataScheme("content");
		pm.addIntentFilterForActivity(main, pick);
	}

	/** Drags the home zone from y by dy; its thirds pick camera, photo app and home. */
	private void dragHome(RootView root, float y, float dy) {
		Host.drag(Host.bottom(root).homeLayout, 20, y, 0, dy);
	}

	@Test
	public void barsDraggedPastThresholdOpenTheirAppAndUnlock() {
		RootView root = Host.start(Host.bundle());
		BottomDragLayout bottom = Host.bottom(root);
		// Child 4 is dragged 100 px left and opens the dialer; because isquake is true it vibrates
		// with the pattern 0, 50.
		Host.drag(bottom.getChildAt(4), 20, 35, -100, 0);
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
		assertArrayEquals(new long[] {0, 50}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
		// Child 5 dragged right opens messaging and child 3 opens music, both through a selector
		// category.
		Host.drag(bottom.getChildAt(5), 20, 35, 100, 0);
		assertTrue(shadowOf(app).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
		Host.drag(bottom.getChildAt(3), 20, 35, 100, 0);
		assertTrue(shadowOf(app).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MUSIC));
		// One unlock per drag, named phone, sms and music in drag order.
		assertEquals(List.of("phone", "sms", "music"), unlocks());
	}

	@Test
	public void shortDragSnapsBackWithoutVibrating() {
		Bundle b = Host.bundle();
		// Vibration is off, so even the later full drag must not vibrate.
		b.putBoolean("isquake", false);
		RootView root = Host.start(b);
		View phone = Host.bottom(root).getChildAt(4);
		int left = phone.getLeft();
		// A 30 px drag falls short: the bar returns to its left edge, nothing starts and no unlock
		// is sent, while 100 px is past the threshold.
		Host.drag(phone, 20, 35, -30, 0);
		assertEquals(left, phone.getLeft());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(unlocks().isEmpty());
		Host.drag(phone, 20, 35, -100, 0);
		assertNull(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
	}

	@Test
	public void homeZoneThirdsUnlockHomeCameraOrRememberedPhotoApp() throws Exception {
		RootView root = Host.start(Host.bundle());
		// Starting at y 230, in the lowest third, the drag unlocks to home without starting an
		// activity or naming an action.
		dragHome(root, 230, -100);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Starting at y 20, the top third opens the still-image camera with the action "camera".
		dragHome(root, 20, 100);
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
		install("com.example.gallery");
		// Once the gallery is installed and remembered, a drag in the middle third from y 130
		// starts it directly.
		ThemeSetProvider.setDefaultApp(app, "com.example.gallery");
		dragHome(root, 130, 100);
		assertEquals("com.example.gallery", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertEquals(java.util.Arrays.asList(null, "camera", null), unlocks());
	}

	@Test
	public void photoZoneWithoutAppShowsChooserWhoseAlwaysRemembersThePick() throws Exception {
		install("com.example.gallery");
		// The remembered package is not installed, so the middle third shows the chooser as root's
		// last child instead of starting an app.
		ThemeSetProvider.setDefaultApp(app, "com.example.gone");
		RootView root = Host.start(Host.bundle());
		dragHome(root, 130, 100);
		AppChooserView chooser = (AppChooserView) root.getChildAt(root.getChildCount() - 1);
		ViewGroup box = (ViewGroup) chooser.getChildAt(0);
		GridView grid = (GridView) box.getChildAt(0);
		((ViewGroup) grid.getAdapter().getView(0, null, grid)).findViewWithTag("icon").performClick();
		ViewGroup buttons = (ViewGroup) box.getChildAt(1);
		Button once = (Button) buttons.getChildAt(1);
		assertEquals("Just once", once.getText().toString());
		// "Just once" starts the gallery and hides the chooser, but the remembered package stays
		// unchanged.
		once.performClick();
		assertEquals("com.example.gone", ThemeSetProvider.getSelectedApp(app));
		assertEquals("com.example.gallery", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertEquals(View.GONE, chooser.getVisibility());
		dragHome(root, 130, 100);
		// Because the remembered app is still missing, the next drag shows the chooser again.
		assertEquals(View.VISIBLE, chooser.getVisibility());
		// The first button stores the selected gallery as the remembered app.
		buttons.getChildAt(0).performClick();
		assertEquals("com.example.gallery", ThemeSetProvider.getSelectedApp(app));
	}

	@Test
	public void hintFrameDragAsksForThemePreviewAndStoresKeyZero() {
		Bundle p = new Bundle();
		p.putString("type", "themepreview");
		p.putInt("param", 1);
		RootView root = Host.start(Host.bundle());
		root.onMonitor(p);
		DateTimeLayout clock = (DateTimeLayout) root.findViewById(1000);
		// Dragging the preview hint 100 px right sends a themepreview unlock and resets the stored
		// key to 0.
		Host.drag(clock.frameImage, 10, 10, 100, 0);
		assertEquals(List.of("themepreview"), unlocks());
		Cursor c = app.getContentResolver().query(
				Uri.parse("content://com.evrotia.goscreenlock.theme.elegance.getjar.ThemeProvider"), null, null, null, null);
		c.moveToFirst();
		assertEquals(0, c.getInt(0));
	}
}
