/*
 * Shows a four-column grid of launcher activities in which the user ticks apps. The constructor
 * starts a background thread (run) that reads the saved choices from the provider and loads every
 * launcher activity with its icon and label. That thread posts each app, and finally the saved
 * selection, to a RefreshHandler on the main looper, and only the handler adds to apps.
 * refreshSelection later re-reads the saved rows and re-marks the apps already loaded.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AppGridView extends GridView implements AdapterView.OnItemClickListener,
		Runnable {
	/**
	 * Backing list of the adapter. It is filled only from the handler, one app per message.
	 */
	ArrayList apps;
	AppChoiceAdapter adapter;
	private boolean refreshPending = false;
	private Handler handler;
	private Context context;

	public AppGridView(Context context) {
		super(context);
		this.context = context;
		setNumColumns(4);
		setSelector(android.R.color.transparent);
		setHorizontalSpacing(10);
		setVerticalSpacing(10);
		setFocusable(true);
		apps = new ArrayList();
		adapter = new AppChoiceAdapter(context, apps);
		setOnItemClickListener(this);
		setAdapter(adapter);
		refreshPending = false;
		// The package query and icon drawing run here so that they do not block the UI thread.
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		adapter.updateCheckState(view, position);
	}

	@Override
	public final void run() {
		List savedPackages,savedActivities;
		savedPackages = new ArrayList();
		savedActivities = new ArrayList();
		List listed = new ArrayList();
		ContentResolver cr = getContext().getContentResolver();
		// A failed read is ignored, and the apps then load with whatever rows were read before it
		// failed.
		try {
			final Cursor cursor = cr.query(AppContract.contentUri, null,
					null, null, null);
			while (cursor.moveToNext()) {
				String pkgName = cursor.getString(cursor
						.getColumnIndex(AppContract.PKGNAME));
				String mainClass = cursor.getString(cursor
						.getColumnIndex(AppContract.MAINCLASS));
				savedPackages.add(pkgName);
				savedActivities.add(mainClass);
			}
			cursor.close();
		} catch (Exception e) {}
		try {
			// Slot i holds the loaded app that matches saved row i, and slots for saved apps not
			// found stay null. For example, saved rows A and B with only B installed give [null,
			// B].
			AppInfo[] selected = new AppInfo[savedActivities.size()];
			PackageManager pm = getContext().getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			final List appList = pm.queryIntentActivities(intent, 0);
			if (null == appList) {
				return;
			}
			for (Iterator iterator = appList.iterator(); iterator.hasNext();) {
				ResolveInfo info = (ResolveInfo) iterator.next();
				AppInfo thumb = new AppInfo();
				thumb.packageName = info.activityInfo.packageName;
				thumb.mainClass = info.activityInfo.name;
				// An activity listed twice is shown once.
				if (listed.contains(thumb.packageName
						+ ":" + thumb.mainClass)) {
					continue;
				}
				Drawable d = info.loadIcon(pm);
				// Most launcher icons are not bitmaps since Android 8: each is drawn into one.
				Bitmap bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()),
						Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
				// The bounds match the bitmap, whose sides were clamped to at least 1 because a
				// drawable with no intrinsic size reports -1.
				d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
				d.draw(new Canvas(bitmap));
				thumb.icon = bitmap;
				CharSequence label = info.loadLabel(pm);
				if (label != null) {
					thumb.label = label.toString();
				} else {
					// Two spaces stand in when the activity has no label.
					thumb.label = "  ";
				}
				listed.add(thumb.packageName
						+ ":" + thumb.mainClass);
				int index = indexOf(savedPackages, savedActivities, thumb);
				if (index >= 0) {
					thumb.selected = true;
					selected[index] = thumb;
				}
				// The handler is made once and bound to the main looper, so its messages run on
				// the UI thread.
				if (handler == null) {
					handler = new RefreshHandler(this,
							context.getMainLooper());
				}
				// The grid reads apps on the UI thread, so the handler adds each app there.
				if (handler != null && !refreshPending) {
					handler.obtainMessage(1, thumb).sendToTarget();
				}
			}
			if (handler != null) {
				// This is sent after all the apps, so the handler has added every app before the
				// saved selection is applied.
				handler.obtainMessage(2, selected).sendToTarget();
			}
		} catch (Exception e) {
		}

	}

	public final void refreshSelection() {
		// There is nothing to mark before the loader has posted any app, and the loader applies
		// the saved selection itself.
		if (apps.size() == 0)
			return;
		List savedPackages = new ArrayList();
		List savedActivities = new ArrayList();
		ContentResolver cr = getContext().getContentResolver();
		try {
			Cursor c = cr.query(AppContract.contentUri, null, null, null,
					null);
			while (c.moveToNext()) {
				String pkgName = c.getString(c
						.getColumnIndex(AppContract.PKGNAME));
				String mainClass = c.getString(c
						.getColumnIndex(AppContract.MAINCLASS));
				savedPackages.add(pkgName);
				savedActivities.add(mainClass);
			}
			c.close();
		} catch (Exception e) {
		}
		// Every loaded app is re-marked, so apps whose rows were removed become unchecked.
		AppInfo[] selected = new AppInfo[savedActivities.size()];
		for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
			AppInfo info = (AppInfo) iterator.next();
			int index = indexOf(savedPackages, savedActivities, info);
			if (index >= 0) {
				info.selected = true;
				selected[index] = info;
			} else
				info.selected = false;
		}
		// The adapter's selected list is rebuilt from the same array, in saved-row order.
		adapter.setSelectedApps(selected);
		adapter.notifyDataSetChanged();
	}

	/** The index of the saved row with this app's package and activity, or -1. */
	private static int indexOf(List packages, List activities, AppInfo info) {
		// The first match wins, so a duplicate saved row maps to the lower index.
		for (int i = 0; i < packages.size(); i++) {
			if (info.packageName.equals(packages.get(i)) && info.mainClass.equals(activities.get(i)))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the adapter's live list of checked apps.
	 */
	public final ArrayList getSelected() {
		return adapter.getSelected();
	}
}
