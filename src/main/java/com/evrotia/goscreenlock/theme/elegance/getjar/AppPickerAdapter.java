/*
 * Supplies the grid cells for AppPickerGrid, reading its resolvedActivities list, columnWidth and
 * selectedIndex fields directly. Each new cell is built once as a vertical layout with an icon
 * frame and a name label. Its children are tagged "icon", "name" and "selector" so that recycled
 * cells can be refilled by lookup. Tapping an icon writes that cell's position into the grid's
 * selectedIndex and calls notifyDataSetChanged. That rebinds the visible cells, so the selector
 * badge shows only on the chosen one.
 */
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

    AppPickerAdapter(AppPickerGrid picker) {
        this.picker = picker;
    }

    public final int getCount() {
        return this.picker.resolvedActivities.size();
    }

    public final Object getItem(int position) {
        return this.picker.resolvedActivities.get(position);
    }

    public final long getItemId(int position) {
        // Every item reports id 0. Selection is tracked by position through the icon view's id,
        // not through this value.
        return 0L;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        ResolveInfo resolveInfo = (ResolveInfo) getItem(position);
        LinearLayout linearLayout = null;
        // A recycled convertView already has the tagged children, so cells are built only when
        // none is given.
        if (convertView == null) {
            linearLayout = new LinearLayout(this.picker.getContext());
            // Sizes scale with the grid's columnWidth. With columnWidth 864, the icon is 198 px
            // square (from 198.72), the cell is 328 px tall (from 328.32) and the icon frame is
            // 259 px tall (from 259.2), each truncated.
            int iconWidth = (int) (this.picker.columnWidth * 0.23F);
            int itemHeight = (int) (this.picker.columnWidth * 0.38F);
            linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    itemHeight));
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            FrameLayout iconFrame = new FrameLayout(this.picker.getContext());
            linearLayout.addView(iconFrame);

            iconFrame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (this.picker.columnWidth * 0.3F)));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            int iconPadding = DensityUtil.dpToPx(8.0F);
            params.setMargins(iconPadding, iconPadding, iconPadding,
                    iconPadding);
            ImageView imageView = new ImageView(this.picker.getContext());
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The children of iconFrame stack in the order they are added: this backdrop image
            // first, the app icon over it, and the selector badge on top.
            imageView.setBackgroundResource(R.drawable.chiceapp_icon_up);
            iconFrame.addView(imageView);

            params = new FrameLayout.LayoutParams(iconWidth,
                    iconWidth, Gravity.CENTER);
            int iconMargin = DensityUtil.dpToPx(3.0F);
            params.setMargins(iconMargin, iconMargin, iconMargin,
                    iconMargin);
            // A plain View shows the app icon as its background, and the "icon" tag lets the bind
            // step below find it in recycled cells.
            View iconView = new View(this.picker.getContext());
            iconView.setLayoutParams(params);
            iconView.setTag("icon");
            iconFrame.addView(iconView);

            imageView = new ImageView(this.picker.getContext());
            imageView
                    .setBackgroundResource(R.drawable.chiceapp_folder_select);
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
            iconPadding = DensityUtil.dpToPx(8.0F);
            params.setMargins(iconPadding, iconPadding, iconPadding,
                    iconPadding);
            imageView.setLayoutParams(params);
            imageView.setTag("selector");
            // The badge starts hidden and is made visible only in the bind step, when this
            // position is the selected one.
            imageView.setVisibility(View.INVISIBLE);
            iconFrame.addView(imageView);

            TextView nameView = new TextView(this.picker.getContext());
            nameView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            nameView.setTag("name");
            nameView.setGravity(Gravity.CENTER);
            nameView.setTextColor(Color.WHITE);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
            nameView.setSingleLine(true);
            // This second gravity call replaces the CENTER set above, so the label ends up
            // centered horizontally only.
            nameView.setGravity(Gravity.CENTER_HORIZONTAL);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            linearLayout.addView(nameView);
        } else {
            linearLayout = (LinearLayout) convertView;
        }

        PackageManager pm = picker.getContext().getPackageManager();
        Drawable icon = resolveInfo.loadIcon(pm);
        View iconView = linearLayout.findViewWithTag("icon");
        iconView.setOnClickListener(this);
        // The position is stored as the view id so that onClick can recover which entry was
        // tapped. It is set again on every bind because recycled cells move between positions.
        iconView.setId(position);
        iconView.setBackgroundDrawable(icon);
        CharSequence label = resolveInfo.loadLabel(pm);
        if (label != null) {
            TextView nameView = (TextView) linearLayout
                    .findViewWithTag("name");
            nameView.setText(label);
        }

        View selectorView = linearLayout.findViewWithTag("selector");
        // Visibility is set both ways on every bind, so a recycled cell never keeps the badge from
        // its previous position.
        selectorView.setVisibility(picker.selectedIndex == position ? View.VISIBLE : View.INVISIBLE);

        linearLayout.setTag(Integer.valueOf(position));
        return linearLayout;
    }

    public final void onClick(View view) {
        // The tapped icon's id is its position, set in getView. notifyDataSetChanged then rebinds
        // the cells so the badge moves to the new choice.
        this.picker.selectedIndex = view.getId();
        notifyDataSetChanged();
    }
}
