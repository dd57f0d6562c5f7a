/*
 * Side bar that lists the apps stored in the AppContract content provider and launches them. Once
 * inflated, reloadApps reads each row into an AppInfo with a decoded icon, adds one SideBarItem
 * per app to app_layout, and then adds a trailing add item. Each icon's tag is its list index, and
 * onClick uses it: the last index opens the AppChoiceDialog through the add listener, and any
 * other index launches that app. When the dialog finishes, onFinish runs reloadApps again, and
 * release recycles the icon bitmaps.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.ActionLauncher;
import com.evrotia.goscreenlock.theme.elegance.getjar.R;
import com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp.AppChoiceDialog;
import com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp.AppContract;
import com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp.AppInfo;
import com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp.OnFinishListener;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewAddListener;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;

import java.util.ArrayList;
import java.util.Iterator;

public class SideBarLayout extends LinearLayout
		implements View.OnClickListener, OnFinishListener,
		ViewLifecycle {
	/**
	 * appInfos and itemViews are kept in step: item i shows app i, and itemViews holds one extra
	 * entry at the end for the add item.
	 */
	private ArrayList appInfos = null;
	private AppChoiceDialog appChooser = null;
	/**
	 * This must be set before the add item is first clicked, because onClick calls it without a
	 * null check.
	 */
	private ViewAddListener addListener = null;
	private ArrayList itemViews = null;
	private LinearLayout appLayout = null;

	public SideBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		appInfos = new ArrayList();
		itemViews = new ArrayList();
		// The inflated layout must contain app_layout, since every item is added to it.
		appLayout = findViewById(R.id.app_layout);
		reloadApps();
	}

	public final void setAddListener(ViewAddListener listener) {
		addListener = listener;
	}

	private void reloadApps() {
		Cursor cursor = getContext().getContentResolver().query(
				AppContract.contentUri, null, null, null, null);
		// Old items lose their images before the bitmaps behind them are recycled, so no ImageView
		// keeps a recycled bitmap.
		if ((itemViews != null) && (itemViews.size() > 0)) {
			Iterator iterator = itemViews.iterator();
			while (iterator.hasNext()) {
				SideBarItem view = (SideBarItem) iterator.next();
				view.icon.setImageBitmap(null);
				appLayout.removeView(view);
			}
		}
		if ((appInfos != null) && (appInfos.size() > 0)) {
			Iterator iterator = appInfos.iterator();
			while (iterator.hasNext()) {
				AppInfo info = (AppInfo) iterator.next();
				if (info.icon != null) {
					info.icon.recycle();
					info.icon = null;
				}
			}
		}
		itemViews.clear();
		appInfos.clear();
		try {
			// A null cursor or a failing row ends the loop through the empty catch, and the rows
			// already read are kept.
			while (cursor.moveToNext()) {
				AppInfo info = new AppInfo();
				int rowid = cursor
						.getInt(cursor.getColumnIndex(AppContract.idColumn));
				// position holds the provider row id, not the index in the list.
				info.position = rowid;
				String appLabel = cursor.getString(cursor
						.getColumnIndex(AppContract.APPNAME));
				info.label = appLabel;
				String pkgName = cursor.getString(cursor
						.getColumnIndex(AppContract.PKGNAME));
				info.packageName = pkgName;
				String mainClass = cursor.getString(cursor
						.getColumnIndex(AppContract.MAINCLASS));
				info.mainClass = mainClass;
				byte[] iconBytes = cursor.getBlob(cursor
						.getColumnIndex(AppContract.ICON));
				// If the blob cannot be decoded, decodeByteArray returns null and the item shows
				// no icon.
				Bitmap icon = BitmapFactory.decodeByteArray(iconBytes, 0,
						iconBytes.length);
				info.icon = icon;
				appInfos.add(info);
			}
		} catch (Exception ex) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		int size = appInfos.size();
		for (int i = 0; i < size; i++) {
			SideBarItem itemView = new SideBarItem(this, getContext());
			ImageView imageView = itemView.icon;
			Bitmap bitmap = ((AppInfo) appInfos.get(i)).icon;
			imageView.setImageBitmap(bitmap);
			// The tag is the index into appInfos that onClick reads back.
			imageView.setTag(Integer.valueOf(i));
			String label = ((AppInfo) appInfos.get(i)).label;
			itemView.label.setText(label);
			appLayout.addView(itemView);
			itemViews.add(itemView);
		}
		// Trailing "add" item that opens the app chooser
		SideBarItem appItemView = new SideBarItem(this, getContext());
		ImageView imageView = appItemView.icon;
		imageView.setImageResource(R.drawable.add);
		// The add item's tag equals the number of app items, which is lastPos in onClick; with
		// three apps the tags are 0, 1 and 2, the add item is 3, and itemViews has size 4.
		Object tag = Integer.valueOf(itemViews.size());
		imageView.setTag(tag);
		Drawable drawable = getResources().getDrawable(R.drawable.app_selector);
		imageView.setBackgroundDrawable(drawable);
		appLayout.addView(appItemView);
		itemViews.add(appItemView);
	}

	@Override
	public void onClick(View view) {
		int tag = (Integer) view.getTag();
		int lastPos = itemViews.size() - 1;
		if (tag == lastPos) {
			// The dialog is created and added to the root only once; later clicks refresh the same
			// dialog and show it again.
			if (appChooser == null) {
				appChooser = new AppChoiceDialog(getContext());
				appChooser.setOnFinishListener(this);
				addListener.onAddView(appChooser);
			} else {
				appChooser.refresh();
			}
			appChooser.setVisibility(View.VISIBLE);
		} else {
			AppInfo info = (AppInfo) appInfos.get(tag);
			Context context = getContext();
			// Only an app with both a package and a main class is launched.
			if ((context != null) && (info.packageName != null)
					&& (info.mainClass != null)) {
				ActionLauncher.launch(context, null, info.packageName, info.mainClass);
			}
		}
	}

	@Override
	public final void onFinish() {
		// Reloading after the chooser closes picks up any apps it added to or removed from the
		// provider.
		reloadApps();
	}

	@Override
	public final void onStateChanged(int state) {
	}

	@Override
	public final void release() {
		// After release, appLayout is null, so reloadApps must not run on this instance again.
		if ((itemViews != null) && (itemViews.size() > 0)) {
			Iterator iterator = itemViews.iterator();
			while (iterator.hasNext()) {
				SideBarItem appItemView = (SideBarItem) iterator.next();
				appItemView.icon.setImageBitmap(null);
			}
		}
		itemViews.clear();
		if ((appInfos != null) && (appInfos.size() > 0)) {
			Iterator iterator = appInfos.iterator();
			while (iterator.hasNext()) {
				AppInfo appInfo = (AppInfo) iterator.next();
				if (appInfo.icon != null) {
					appInfo.icon.recycle();
					appInfo.icon = null;
				}
			}
		}
		appInfos.clear();
		if (appChooser != null) {
			appChooser.removeAllViews();
			appChooser = null;
		}
		if (appLayout != null) {
			appLayout.removeAllViews();
			appLayout = null;
		}
		removeAllViews();
	}
}
