/*
 * One grid cell: a square framed icon with a check mark in its top-right corner and a one-line
 * label below. bind shows an AppInfo and its checked state. A tap flips the mark, writes the new
 * state back to that AppInfo and reports it to the listener, which the adapter uses to keep its
 * selected list.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegance.getjar.R;

public final class AppItemView extends LinearLayout implements OnClickListener {

	private ImageView iconView;
	private ImageView checkView;
	private AppInfo info;
	private OnItemCheckedListener listener;
	private FrameLayout frame;
	private TextView labelView;

	@SuppressWarnings("deprecation")
	public AppItemView(Context context) {
		super(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Sizes follow the screen width: the icon is 15% of it and the cell height 20%, so 1080
		// pixels give 162 and 216.
		int iconSize = (int) (dm.widthPixels * 0.15);
		int itemHeight = (int) (dm.widthPixels * 0.2);
		setLayoutParams(new AbsListView.LayoutParams(iconSize, itemHeight));
		setOrientation(LinearLayout.VERTICAL);
		frame = new FrameLayout(context);
		addView(frame);
		frame.setLayoutParams(new LayoutParams(iconSize, iconSize));
		frame.setBackgroundResource(R.drawable.chiceapp_icon_up);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		params.setMargins(5, 5, 5, 5);
		iconView = new ImageView(context);
		iconView.setLayoutParams(params);
		iconView.setScaleType(ScaleType.FIT_CENTER);
		frame.addView(iconView);
		checkView = new ImageView(context);
		checkView.setBackgroundResource(R.drawable.chiceapp_folder_select);
		checkView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT
						| Gravity.TOP));
		// The mark stays hidden until the cell is checked.
		checkView.setVisibility(View.INVISIBLE);
		frame.addView(checkView);
		// The cell handles its own taps, so clicks reach onClick here.
		setOnClickListener(this);
		labelView = new TextView(context);
		labelView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
				));
		labelView.setGravity(Gravity.CENTER);
		labelView.setTextColor(Color.WHITE);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		labelView.setSingleLine(true);
		labelView.setGravity(Gravity.CENTER_HORIZONTAL);
		labelView.setEllipsize(TextUtils.TruncateAt.END);
		addView(labelView);
	}

	/**
	 * The mark's visibility is the state; the method returns true when the mark is now shown.
	 */
	public final boolean toggle() {
		if (checkView.getVisibility() == View.VISIBLE) {
			checkView.setVisibility(View.INVISIBLE);
			return false;
		} else {
			checkView.setVisibility(View.VISIBLE);
			return true;
		}
	}

	public final void bind(AppInfo info) {
		this.info = info;
		Bitmap pic = info.icon;
		// A null or recycled bitmap is not shown. The image is cleared instead, so a reused cell
		// does not keep the previous app's icon.
		if (pic != null && !pic.isRecycled()) {
			iconView.setImageBitmap(pic);
		} else {
			iconView.setImageBitmap(null);
		}
		labelView.setText(info.label);
		// Visibility is set both ways because cells are reused for other apps.
		if (info.selected)
			checkView.setVisibility(View.VISIBLE);
		else
			checkView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onClick(View v) {
		// Needs bind to have run first, since info comes from bind.
		info.selected = toggle();
		if (listener != null) {
			listener.onItemChecked(info, info.selected);
		}
	}

	public final void setListener(OnItemCheckedListener listener) {
		this.listener = listener;
	}
}
