/*
 * One sidebar entry: a vertical, centred row 80 dp tall with a 50 dp square icon above a
 * single-line white 12 sp label. Clicks on every item's icon go to the owning SideBarLayout as the
 * shared listener, and the icon gets the app_selector drawable as its background. Nothing here
 * sets the icon image or the label text; both fields are package-visible.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.elegance.getjar.DensityUtil;
import com.evrotia.goscreenlock.theme.elegance.getjar.R;

/**
 * 标签
 */
final class SideBarItem extends LinearLayout {
	ImageView icon;
	TextView label;
	final SideBarLayout sideBar;

	public SideBarItem(SideBarLayout sideBar, Context context) {
		super(context);
		this.sideBar = sideBar;
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(80.0F)));
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);

		icon = new ImageView(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DensityUtil.dpToPx(50.0F), DensityUtil.dpToPx(50.0F));
		icon.setLayoutParams(lp);
		// CENTER_INSIDE shrinks a larger image to fit the 50 dp box and never enlarges a smaller
		// one.
		icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		icon.setOnClickListener(this.sideBar);
		icon.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_selector));
		addView(icon);

		label = new TextView(getContext());
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(lp);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.WHITE);
        // A single line keeps long labels from growing taller than the fixed 80 dp row.
        label.setSingleLine();
        addView(label);
	}

}
