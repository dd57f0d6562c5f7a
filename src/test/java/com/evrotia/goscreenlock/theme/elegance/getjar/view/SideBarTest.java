/*
 * Exercises the side bar of chosen apps from start to finish. Apps are installed as launcher
 * activities in the shadow package manager, picked in the chooser dialog opened from the bar's
 * last item, and saved as rows in the AppContract provider. They are then shown as bar items and
 * launched on tap. Further tests cover the ten-app limit, saved choices coming back checked,
 * cancelled choices being dropped, and rows being removed when a package is uninstalled. Each row
 * stores package, label, main class and a PNG icon.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.evrotia.goscreenlock.theme.elegance.getjar.ActionLauncher;
import com.evrotia.goscreenlock.theme.elegance.getjar.R;
import com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class SideBarTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * An 8 x 8 bitmap, whose width lets tests tell it apart from any other icon.
	 */
	private static Bitmap bitmap() {
		return Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
	}

	/** A launcher app pkg/pkg.Main; adaptive keeps the default icon, as most apps have. */
	private void install(String pkg, String label, boolean adaptive) {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		ComponentName c = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(c).nonLocalizedLabel = label;
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(c, f);
		if (!adaptive) pm.setUnbadgedApplicationIcon(pkg, new BitmapDrawable(app.getResources(), bitmap()));
	}

	/**
	 * Inserts a row directly, as if the app had been chosen earlier; the main class is built as
	 * pkg + ".Main", as install() does.
	 */
	private void store(String pkg, String label) {
		ContentValues cv = new ContentValues();
		cv.put("appname", label);
		cv.put("pkgname", pkg);
		cv.put("mainclass", pkg + ".Main");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
		cv.put("icon", png.toByteArray());
		app.getContentResolver().insert(AppContract.contentUri, cv);
	}

	/** The stored rows as "pkg label". */
	private List<String> rows() {
		List<String> out = new ArrayList<String>();
		Cursor c = app.getContentResolver().query(AppContract.contentUri, null, null, null, null);
		while (c.moveToNext()) out.add(c.getString(c.getColumnIndex("pkgname")) + " " + c.getString(c.getColumnIndex("appname")));
		c.close();
		return out;
	}

	private static ViewGroup items(RootView root) {
		return (ViewGroup) root.findViewById(R.id.app_layout);
	}

	private static ImageView icon(RootView root, int i) {
		return ((SideBarItem) items(root).getChildAt(i)).icon;
	}

	private static GridView grid(AppChoiceDialog dialog) {
		return (GridView) ((ViewGroup) dialog.findViewById(R.id.multi_check_viewgroup)).getChildAt(0);
	}

	/** Taps the side bar's add item; returns the dialog once its app list is loaded. */
	private static AppChoiceDialog openChooser(RootView root) throws InterruptedException {
		// Threads alive before the tap, so that any thread the tap starts can be picked out
		// afterwards.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		icon(root, items(root).getChildCount() - 1).performClick();
		// The dialog is added as the root's last child.
		AppChoiceDialog dialog = (AppChoiceDialog) root.getChildAt(root.getChildCount() - 1);
		assertEquals(View.VISIBLE, dialog.getVisibility());
		for (Thread scan : Thread.getAllStackTraces().keySet()) {
			if (!running.contains(scan)) {
				scan.join(3000);
				// The scan hands each app to the UI thread, where the grid reads the list.
				assertEquals(0, grid(dialog).getAdapter().getCount());
			}
		}
		// Idling the main looper runs the posted additions, which fills the grid.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Taps the listed apps with these labels; returns the labels then checked. */
	private static List<String> tap(AppChoiceDialog dialog, String... labels) {
		GridView grid = grid(dialog);
		List<String> checked = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			AppInfo info = (AppInfo) grid.getAdapter().getItem(i);
			// A fresh item view is made for each listed label and clicked, which toggles that
			// app's selected flag; the flag is read after the click.
			if (asList(labels).contains(info.label)) grid.getAdapter().getView(i, null, grid).performClick();
			if (info.selected) checked.add(info.label);
		}
		return checked;
	}

	@Test
	public void chosenAppsAreStoredShownInTheSideBarAndOpened() throws Exception {
		install("com.x.alpha", "Alpha", false);
		install("com.x.beta", "Beta", true);
		install("com.x.gamma", "Gamma", false);
		RootView root = Host.start(Host.bundle());

		AppChoiceDialog dialog = openChooser(root);
		assertEquals(asList("Alpha", "Gamma"), tap(dialog, "Alpha", "Gamma"));
		// Button id 102 confirms the choice and 101 cancels it.
		dialog.findViewById(102).performClick();

		// Rows are stored in grid order, and the dialog hides after saving.
		assertEquals(asList("com.x.alpha Alpha", "com.x.gamma Gamma"), rows());
		assertEquals(View.GONE, dialog.getVisibility());
		// The bar lists the chosen apps followed by the add item, whose text is empty.
		assertEquals(asList("Alpha", "Gamma", ""), Host.texts(items(root)));
		// Both bar icons are 8 px wide, matching the bitmaps installed for Alpha and Gamma.
		for (int i = 0; i < 2; i++) assertEquals(8, ((BitmapDrawable) icon(root, i).getDrawable()).getBitmap().getWidth());
		icon(root, 1).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName("com.x.gamma", "com.x.gamma.Main"), started.getComponent());
		// The launch carries FLAG_ACTIVITY_NEW_TASK, and the last broadcast sent is the unlock
		// action.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(ActionLauncher.ACTION_UNLOCK, sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void moreThanTenCheckedIsRefusedTenIsSaved() throws Exception {
		String[] labels = new String[11];
		// Eleven apps, com.x.appa to com.x.appk, labelled App0 to App10.
		for (int i = 0; i < 11; i++) install("com.x.app" + (char) ('a' + i), labels[i] = "App" + i, false);
		RootView root = Host.start(Host.bundle());
		AppChoiceDialog dialog = openChooser(root);
		assertEquals(11, tap(dialog, labels).size());
		Button ok = (Button) dialog.findViewById(102);
		// With 11 checked, OK refuses: its text changes to the limit message, nothing is stored,
		// the dialog stays open and the bar keeps only its add item.
		ok.performClick();
		assertEquals("At most 10", ok.getText().toString());
		assertEquals(0, rows().size());
		assertEquals(View.VISIBLE, dialog.getVisibility());
		assertEquals(1, items(root).getChildCount());

		// Unchecking App4 leaves 10, which OK accepts; its text is restored and ten bar items
		// appear before the add item.
		assertEquals(10, tap(dialog, "App4").size());
		ok.performClick();
		assertEquals("OK", ok.getText().toString());
		assertEquals(10, rows().size());
		assertEquals(11, items(root).getChildCount());
	}

	@Test
	public void storedAppsComeBackCheckedAndCancelledChoicesDoNot() throws Exception {
		install("com.x.alpha", "Alpha", false);
		install("com.x.beta", "Beta", false);
		store("com.x.beta", "Beta");
		RootView root = Host.start(Host.bundle());
		assertEquals(asList("Beta", ""), Host.texts(items(root)));

		AppChoiceDialog dialog = openChooser(root);
		// Called with no labels, tap only reports what is checked, and the stored Beta comes back
		// selected.
		assertEquals(asList("Beta"), tap(dialog));
		assertEquals(asList("Alpha", "Beta"), tap(dialog, "Alpha"));
		dialog.findViewById(101).performClick();
		assertEquals(View.GONE, dialog.getVisibility());

		// Reopening reuses the same dialog, and the cancelled check on Alpha is gone.
		assertEquals(dialog, openChooser(root));
		assertEquals(asList("Beta"), tap(dialog));
		dialog.findViewById(102).performClick();
		assertEquals(asList("com.x.beta Beta"), rows());
	}

	@Test
	public void removedPackageLosesOnlyItsOwnRows() throws Exception {
		store("com.x.mail", "Mail");
		store("com.x.mail.pro", "Mail Pro");
		store("com.x.notes", "Notes");
		Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.x.mail.pro"));
		// The manifest's receiver (Robolectric does not deliver data-bearing broadcasts to it).
		String name = app.getPackageManager().queryBroadcastReceivers(removed, 0).get(0).activityInfo.name;
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(name).newInstance();
		// Removing com.x.mail.pro must leave com.x.mail, whose name is a prefix of it, and every
		// other package in place.
		receiver.onReceive(app, removed);
		assertEquals(asList("com.x.mail Mail", "com.x.notes Notes"), rows());
	}
}
