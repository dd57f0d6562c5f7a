/*
 * Horizontal charging indicator: a WaveImageView sized to the charging_tip bitmap draws the
 * battery fill, and a text view beside it shows the percentage. WaveImageView reads this layout's
 * bitmaps, paint, transfer mode and level when it draws. setLevel stores the level, onStateChanged
 * asks both views to redraw, and release recycles the two bitmaps and drops the shared drawing
 * objects.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.DensityUtil;
import com.evrotia.goscreenlock.theme.elegance.getjar.R;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.BitmapUtils;
import com.evrotia.goscreenlock.theme.elegance.getjar.util.BoldTextView;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;

public final class ChargingLayout extends LinearLayout implements ViewLifecycle {

	private WaveImageView waveView = null;
	private BoldTextView percentText = null;
	/**
	 * Decoded once in the constructor and recycled in release, so nothing may draw this layout
	 * after release.
	 */
	Bitmap batteryBitmap = null;
	Bitmap lightBitmap = null;
	Paint paint = null;
	PorterDuffXfermode xfermode = null;
	
	int level = 0;

	public ChargingLayout(Context context) {
		super(context);
		batteryBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.charging_tip);
		lightBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.charging_light);
		paint = new Paint();
		// SRC_IN keeps light pixels only where the battery bitmap already has pixels, so the fill
		// takes the battery outline.
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);

		waveView = new WaveImageView(this, context);
		// The wave view is exactly the battery bitmap's pixel size, matching the layer bounds its
		// onDraw saves.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				batteryBitmap.getWidth(), batteryBitmap.getHeight());
		waveView.setLayoutParams(lp);
		addView(waveView);

		percentText = new BoldTextView(context);
		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = DensityUtil.dpToPx(2.0F);
		percentText.setLayoutParams(lp);
		percentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addView(percentText);

	}

	/**
	 * Only the text changes here; the fill follows on the next redraw, e.g. level 45 shows "45%".
	 */
	public final void setLevel(int level) {
		this.level = level;
		percentText.setText(this.level + "%");
	}

	@Override
	public final void onStateChanged(int newState) {
		if (waveView != null) {
			waveView.postInvalidate();
		}

		// postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	public final void release() {
		BitmapUtils.recycleBitmap(batteryBitmap);
		BitmapUtils.recycleBitmap(lightBitmap);
		waveView = null;
		percentText = null;
		paint = null;
		xfermode = null;
	}
}
