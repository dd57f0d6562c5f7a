package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppPickerAdapter extends BaseAdapter implements
        View.OnClickListener {
    final AppPickerGrid picker;

    AppPickerAdapter(AppPickerGrid paramAppPickerGrid) {
        this.picker = paramAppPickerGrid;
    }

    public final int getCount() {
        return this.picker.resolvedActivities.size();
    }

    public final Object getItem(int paramInt) {
        return this.picker.resolvedActivities.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    public final View getView(int paramInt, View paramView,
            ViewGroup paramViewGroup) {
        ResolveInfo resolveInfo = (ResolveInfo) getItem(paramInt);
        LinearLayout linearLayout = null;
        if (paramView == null) {
            linearLayout = new LinearLayout(this.picker.getContext());
            int iconWidth = (int) (this.picker.columnWidth * 0.23F);
            int itemHeight = (int) (this.picker.columnWidth * 0.38F);
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    itemHeight));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            FrameLayout localFrameLayout2 = new FrameLayout(this.picker.getContext());
            linearLayout.addView(localFrameLayout2);

            localFrameLayout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (this.picker.columnWidth * 0.3F)));

            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            int iconPadding = DensityUtil.dpToPx(8.0F);
            localLayoutParams.setMargins(iconPadding, iconPadding, iconPadding,
                    iconPadding);
            ImageView localImageView = new ImageView(this.picker.getContext());
            localImageView.setLayoutParams(localLayoutParams);
            localImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            localImageView.setBackgroundResource(R.drawable.chiceapp_icon_up);
            localFrameLayout2.addView(localImageView);

            localLayoutParams = new FrameLayout.LayoutParams(iconWidth,
                    iconWidth, Gravity.CENTER);
            int iconMargin = DensityUtil.dpToPx(3.0F);
            localLayoutParams.setMargins(iconMargin, iconMargin, iconMargin,
                    iconMargin);
            View iconView = new View(this.picker.getContext());
            iconView.setLayoutParams(localLayoutParams);
            iconView.setTag("icon");
            localFrameLayout2.addView(iconView);

            localImageView = new ImageView(this.picker.getContext());
            localImageView
                    .setBackgroundResource(R.drawable.chiceapp_folder_select);
            localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            iconPadding = DensityUtil.dpToPx(8.0F);
            localLayoutParams.setMargins(iconPadding, iconPadding, iconPadding,
                    iconPadding);
            localImageView.setLayoutParams(localLayoutParams);
            localImageView.setTag("selector");
            localImageView.setVisibility(View.INVISIBLE);
            localFrameLayout2.addView(localImageView);

            TextView nameView = new TextView(this.picker.getContext());
            nameView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            nameView.setTag("name");
            nameView.setGravity(Gravity.CENTER);
            nameView.setTextColor(Color.WHITE);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            nameView.setSingleLine(true);
            nameView.setGravity(Gravity.CENTER_HORIZONTAL);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(nameView);
        } else {
            linearLayout = (LinearLayout) paramView;
        }

        PackageManager pm = picker.getContext().getPackageManager();
        Drawable localDrawable = resolveInfo.loadIcon(pm);
        View iconView = linearLayout.findViewWithTag("icon");
        iconView.setOnClickListener(this);
        iconView.setId(paramInt);
        iconView.setBackgroundDrawable(localDrawable);
        CharSequence label = resolveInfo.loadLabel(pm);
        if (label != null) {
            TextView nameView = (TextView) linearLayout
                    .findViewWithTag("name");
            nameView.setText(label);
        }

        View selectorView = linearLayout.findViewWithTag("selector");
        selectorView.setVisibility(picker.selectedIndex == paramInt ? View.VISIBLE : View.INVISIBLE);

        linearLayout.setTag(Integer.valueOf(paramInt));
        return linearLayout;
    }

    public final void onClick(View paramView) {
        this.picker.selectedIndex = paramView.getId();
        notifyDataSetChanged();
    }
}
