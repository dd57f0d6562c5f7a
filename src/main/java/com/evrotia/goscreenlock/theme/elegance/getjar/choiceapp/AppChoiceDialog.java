/*
 * Shows a full-screen dimmed overlay with a centred panel that holds the app grid and finish and
 * cancel buttons. Cancel only hides the overlay. Finish checks how many apps are chosen, replaces
 * every saved row with the current choice through the content provider, hides the overlay and then
 * calls the finish listener. refresh re-reads the saved choice into the grid.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppChoiceDialog extends FrameLayout implements
		android.view.View.OnClickListener {

	private LayoutInflater inflater;
	private LinearLayout root;
	private OnFinishListener listener;
	private AppGridView gridView;
	public AppChoiceDialog(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		setBackgroundColor(0xB8000000);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The panel is 82% of the screen's width and 78% of its height; a 1080 by 1920 screen
		// gives 885 by 1497 pixels.
		int width = (int) (dm.widthPixels * 0.82);
		int height = (int) (dm.heightPixels * 0.78);
		inflater = LayoutInflater.from(context);
		root = (LinearLayout) inflater.inflate(R.layout.choice_apps_layout,
				null);
		root.setLayoutParams(new LayoutParams(width, height, Gravity.CENTER));
		addView(root);
		ViewGroup checkGroup = root
				.findViewById(R.id.multi_check_viewgroup);
		gridView = new AppGridView(getContext());
		gridView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		checkGroup.addView(gridView);
		View finish = root.findViewById(R.id.finish_btn);
		// The ids are reset to 101 and 102 so that onClick can tell the two buttons apart by these
		// numbers.
		finish.setId(102);
		finish.setOnClickListener(this);
		View cancel = root.findViewById(R.id.cancle_btn);
		cancel.setId(101);
		cancel.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		ArrayList array;
		switch (v.getId()) {
		case 101:
			setVisibility(View.GONE);
			break;
		case 102:
			array = gridView.getSelected();
			// With more than 10 apps the button shows the not_ok text followed by 10, and nothing
			// is saved. A later press with 10 or fewer puts the ok text back.
			if (array.size() > 10) {
				String notOk = getResources().getString(R.string.not_ok);
				((Button) v).setText(notOk + " 10");
				return;
			}
			((Button) v).setText(R.string.ok);
			saveSelected(array);
			if (listener != null)
				listener.onFinish();
		default:
			break;
		}
	}

	private void saveSelected(ArrayList selected) {
		ContentResolver cr = getContext().getContentResolver();
		// Every saved row is removed first, so afterwards the table holds exactly the apps passed
		// in; an empty list just clears it.
		cr.delete(AppContract.contentUri, null, null);
		for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
			AppInfo info = (AppInfo) iterator.next();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Icons are stored as PNG bytes, and PNG ignores the quality value.
			info.icon.compress(Bitmap.CompressFormat.PNG, 100, out);
			byte[] bytes = out.toByteArray();
			ContentValues cv = new ContentValues();
			cv.put(AppContract.APPNAME, info.label);
			cv.put(AppContract.PKGNAME, info.packageName);
			cv.put(AppContract.MAINCLASS, info.mainClass);
			cv.put(AppContract.ICON, bytes);
			cr.insert(AppContract.contentUri, cv);
			Log.i("TEST", info.packageName + " : " + info.mainClass);
		}
		setVisibility(View.GONE);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch so that none reaches the views behind the overlay.
		return true;
	}

	public final void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public final void refresh() {
		gridView.refreshSelection();
	}
}
