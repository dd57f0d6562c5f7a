package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(-1,
                    itemHeight));
            linearLayout.setOrientation(1);

            FrameLayout localFrameLayout2 = new FrameLayout(this.picker.getContext());
            linearLayout.addView(localFrameLayout2);

            localFrameLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1,
                    (int) (this.picker.columnWidth * 0.3F)));

            FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(
                    -2, -2, 17);
            int iconPadding = DensityUtil.dpToPx(8.0F);
            localLayoutParams.setMargins(iconPadding, iconPadding, iconPadding,
                    iconPadding);
            ImageView localImageView = new ImageView(this.picker.getContext());
            localImageView.setLayoutParams(localLayoutParams);
            localImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            localImageView.setBackgroundResource(R.drawable.chiceapp_icon_up);
            localFrameLayout2.addView(localImageView);

            localLayoutParams = new FrameLayout.LayoutParams(iconWidth,
                    iconWidth, 17);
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
            localLayoutParams = new FrameLayout.LayoutParams(-2, -2, 53);
            iconPadding = DensityUtil.dpToPx(8.0F);
            localLayoutParams.setMargins(iconPadding, iconPadding, iconPadding,
                    iconPadding);
            localImageView.setLayoutParams(localLayoutParams);
            localImageView.setTag("selector");
            localImageView.setVisibility(View.INVISIBLE);
            localFrameLayout2.addView(localImageView);

            TextView nameView = new TextView(this.picker.getContext());
            nameView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            nameView.setTag("name");
            nameView.setGravity(17);
            nameView.setTextColor(-1);
            nameView.setTextSize(2, 12.0F);
            nameView.setSingleLine(true);
            nameView.setGravity(1);
            nameView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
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
        selectorView.setVisibility(picker.selectedIndex == paramInt ? 0 : 4);

        linearLayout.setTag(Integer.valueOf(paramInt));
        return linearLayout;
    }

    public final void onClick(View paramView) {
        this.picker.selectedIndex = paramView.getId();
        notifyDataSetChanged();
    }
}
