/*
 * Builds a full-screen translucent overlay with a centered panel that holds an app grid and two
 * buttons, then launches the app picked in the grid. Both buttons share one click handler that
 * reads the grid's selection, and the "Always" button also passes the package to
 * ThemeSetProvider.setDefaultApp before launching. The overlay hides itself after a launch
 * attempt, or when a touch reaches it without being consumed, so a caller must change its
 * visibility to show it again.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class AppChooserView extends FrameLayout implements View.OnClickListener {
    private Button justOnceButton;
    private Button alwaysButton;
    private LinearLayout container;
    private AppPickerGrid appPicker;

    public AppChooserView(Context context) {
        super(context);
        // The alpha byte 0xB8 (184 of 255) darkens whatever lies behind the overlay without hiding
        // it.
        setBackgroundColor(0xB8000000);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        container = new LinearLayout(context);
        // Wrap-content sizing with center gravity keeps the panel as small as the grid and button
        // row, centered in the full-screen frame.
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundResource(R.drawable.chiceapp_folder_edit_bg);

        appPicker = new AppPickerGrid(context);
        container.addView(appPicker);

        LinearLayout buttonRow = new LinearLayout(context);
        container.addView(buttonRow,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        alwaysButton = new Button(context);
        // Both buttons get weight 1 in the horizontal row, so they split its width evenly. Their
        // height is whatever DensityUtil.dpToPx returns for 80.
        LinearLayout.LayoutParams alwaysParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(80.0F), 1.0F);

        alwaysButton.setTextColor(Color.WHITE);
        alwaysButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(20.0F));
        alwaysButton.setText("Always");
        alwaysButton.setOnClickListener(this);
        alwaysButton.setBackgroundResource(R.drawable.chiceapp_folder_button_selector);

        buttonRow.addView(alwaysButton, alwaysParams);

        this.justOnceButton = new Button(context);
        this.justOnceButton.setTextColor(Color.WHITE);
        this.justOnceButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(20.0F));
        this.justOnceButton.setText("Just once");
        this.justOnceButton.setOnClickListener(this);
        justOnceButton.setBackgroundResource(R.drawable.chiceapp_folder_button_selector);

        LinearLayout.LayoutParams justOnceParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(80.0F), 1.0F);
        buttonRow.addView(this.justOnceButton, justOnceParams);
    }

    @Override
    public final void onClick(View view) {
        String selectedPackage = this.appPicker.getSelectedPackage();
        // With nothing selected, neither button does anything, and the overlay stays visible so
        // the user can still pick an app.
        if ((selectedPackage == null) || (selectedPackage.equals(""))) {
        	return;
        }

        // Only the Always button records the package. Just once skips this step and goes straight
        // to launching.
        if (view == alwaysButton) {
        	ThemeSetProvider.setDefaultApp(getContext(), selectedPackage);
        }

        Intent intent = DensityUtil.getLaunchIntent(getContext(), selectedPackage);
        // The launch is skipped when the intent is not available, but the overlay is still hidden
        // below.
        if (DensityUtil.isIntentAvailable(getContext(), intent)) {
        	ActionLauncher.launchIntent(getContext(), intent);
        }

        setVisibility(View.GONE);
    }

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
        // Touches that the grid and buttons do not consume end up here. Returning true consumes
        // them, so a tap on the dimmed area dismisses the chooser.
        setVisibility(View.GONE);
        return true;
    }
}
