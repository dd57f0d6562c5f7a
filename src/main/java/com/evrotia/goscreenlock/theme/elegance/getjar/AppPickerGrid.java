/*
 * A three-column grid listing the activities that answer an image pick request, filtered down to
 * packages that have an available launch intent. Its fields are package-visible so that
 * AppPickerAdapter can read the list and sizes and write selectedIndex. getSelectedPackage turns
 * that index back into a package name.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public final class AppPickerGrid extends GridView {
	List resolvedActivities = new ArrayList();
	int columnWidth;
	/**
	 * -1 means nothing is picked, and getSelectedPackage then returns null.
	 */
	int selectedIndex = -1;

	public AppPickerGrid(Context context) {
		super(context);
		setNumColumns(3);
		setSelector(android.R.color.transparent);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// The grid takes 80% of the screen width and 70% of its height, truncated, so a 1080 by
		// 1920 screen gives 864 by 1344. The same width is kept as columnWidth, which the adapter
		// scales its cell sizes from.
		columnWidth = (int) (displayMetrics.widthPixels * 0.8D);
		int height = (int) (displayMetrics.heightPixels * 0.7D);
		setLayoutParams(new FrameLayout.LayoutParams(columnWidth, height, Gravity.CENTER));
		Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pickIntent.addCategory(Intent.CATEGORY_DEFAULT);
		PackageManager packageManager = getContext().getPackageManager();
		// The query result replaces the empty list created at the field, and filtering runs only
		// when that result holds entries.
		resolvedActivities = packageManager.queryIntentActivities(pickIntent, 0);
		if (resolvedActivities != null && resolvedActivities.size() > 0) {
			removeUnavailable(resolvedActivities, getContext());
		}
		setAdapter(new AppPickerAdapter(this));
	}

	public final String getSelectedPackage() {
		if ((0 <= this.selectedIndex)
				&& (this.selectedIndex < this.resolvedActivities.size())) {
			return ((ResolveInfo) this.resolvedActivities
					.get(this.selectedIndex)).activityInfo.packageName;
		}
		return null;
	}

	/**
	 * 从应用选择列表中移除无法启动的应用
	 * @param availableActivities
	 * @param context
	 */
	private void removeUnavailable(List availableActivities, Context context) {
		// An exception stops the walk and is only printed, so the list may be left partly
		// filtered.
		try {
			int count = availableActivities.size();
			// walk backwards so removals do not shift the entries still to be checked
			for (int i = count - 1; i >= 0; i--) {
				Object item = availableActivities.get(i);
				if (!(item instanceof ResolveInfo)) {
					continue;
				}
				ResolveInfo resolveInfo = (ResolveInfo) item;
				if (resolveInfo.activityInfo.packageName == null) {
					resolvedActivities.remove(resolveInfo);
					continue;
				}
				Intent launchIntent = DensityUtil.getLaunchIntent(context,
						resolveInfo.activityInfo.packageName);
				// Entries whose package gives no available launch intent are dropped, since they
				// could not be started after being picked.
				if (!DensityUtil.isIntentAvailable(context, launchIntent)) {
					resolvedActivities.remove(resolveInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
