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
	int selectedIndex = -1;

	public AppPickerGrid(Context paramContext) {
		super(paramContext);
		setNumColumns(3);
		setSelector(android.R.color.transparent);
		DisplayMetrics displayMetrics = paramContext.getResources().getDisplayMetrics();
		columnWidth = (int) (displayMetrics.widthPixels * 0.8D);
		int i = (int) (displayMetrics.heightPixels * 0.7D);
		setLayoutParams(new FrameLayout.LayoutParams(columnWidth, i, Gravity.CENTER));
		Intent localIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		localIntent.addCategory(Intent.CATEGORY_DEFAULT);
		PackageManager localPackageManager = getContext().getPackageManager();
		resolvedActivities = localPackageManager.queryIntentActivities(localIntent, 0);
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
		try {
			int count = availableActivities.size();
			// walk backwards so removals do not shift the entries still to be checked
			for (int i = count - 1; i >= 0; i--) {
				Object localObject = availableActivities.get(i);
				if (!(localObject instanceof ResolveInfo)) {
					continue;
				}
				ResolveInfo resolveInfo = (ResolveInfo) localObject;
				if (resolveInfo.activityInfo.packageName == null) {
					resolvedActivities.remove(resolveInfo);
					continue;
				}
				Intent launchIntent = DensityUtil.getLaunchIntent(context,
						resolveInfo.activityInfo.packageName);
				if (!DensityUtil.isIntentAvailable(context, launchIntent)) {
					resolvedActivities.remove(resolveInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
