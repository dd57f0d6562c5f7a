/*
 * Draws the battery fill for ChargingLayout. The battery bitmap goes into an offscreen layer, then
 * the light bitmap is drawn over it with SRC_IN so it shows only inside the battery shape, shifted
 * left by the owner's level.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

/**
 * Charging info area
 */
final class WaveImageView extends ImageView {
	
	final ChargingLayout owner;
	
	public WaveImageView(ChargingLayout owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		int saveLayerId = canvas.saveLayer(0, 0,
				owner.batteryBitmap.getWidth(), owner.batteryBitmap.getHeight(),
				null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
						| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
						| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
						| Canvas.CLIP_TO_LAYER_SAVE_FLAG);

		canvas.drawBitmap(owner.batteryBitmap, 0, 0, null);

		owner.paint.setXfermode(owner.xfermode);

		// The offset is -(1 - level/100) times the battery width: at level 30 and width 100 the
		// light starts at x = -70, so a light bitmap as wide as the battery fills its left 30
		// pixels.
		canvas.drawBitmap(owner.lightBitmap, -(1.0F - owner.level / 100.0F)
				* owner.batteryBitmap.getWidth(), 0, owner.paint);

		owner.paint.setXfermode(null);

		canvas.restoreToCount(saveLayerId);

	}
}
