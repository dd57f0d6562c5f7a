/*
 * Draggable unlock panel that launches an action when it is dragged far enough along one axis and
 * released. onDown records the panel's bounds, and each onScroll moves it by the total offset from
 * the down point, fades its background and sets triggered once the offset reaches dragThreshold,
 * vibrating once when it first does. On ACTION_UP or ACTION_CANCEL, a triggered drag launches the
 * target chosen by unlockType, and any other drag snaps the panel back. Only offsets in the
 * positive direction count, and a dragFactor of -1 flips which way that is.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.elegance.getjar.ActionLauncher;
import com.evrotia.goscreenlock.theme.elegance.getjar.AppChooserView;
import com.evrotia.goscreenlock.theme.elegance.getjar.DensityUtil;
import com.evrotia.goscreenlock.theme.elegance.getjar.ThemeSetProvider;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewAddListener;
import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;

public class UnlockLayout extends RelativeLayout
		implements GestureDetector.OnGestureListener, ViewLifecycle {

	/**
	 * Each constant maps to one launch in onTouchEvent; TYPE_PHOTO opens the app chosen in the
	 * theme settings.
	 */
	public enum UnlockType {
		TYPE_HOME, TYPE_PHONE, TYPE_SMS, TYPE_MUSIC, TYPE_CAMERA, TYPE_PHOTO, TYPE_GUI;
	}

	private UnlockType unlockType = null;
	private GestureDetector gestureDetector = null;
	private ViewAddListener addListener;
	private AppChooserView extraView;
	/**
	 * These bounds are captured in onDown and serve both as the drag origin and as the snap-back
	 * position.
	 */
	private int savedLeft = 0;
	private int savedRight = 0;
	private int savedTop = 0;
	private int savedBottom = 0;
	private boolean dragging = false;
	private boolean vibrated = false;
	private boolean triggered = false;
	/**
	 * Scales the raw finger offset; -1 makes a drag in the negative direction produce a positive
	 * delta.
	 */
	private int dragFactor = 1;
	/**
	 * Measured in pixels in the same units as delta; reaching it sets triggered.
	 */
	private float dragThreshold = 0.0F;
	private boolean horizontalDrag = false;
	private int alpha = 255;

	public UnlockLayout(Context context, UnlockType type, int dragFactor,
			float dragThreshold, boolean horizontalDrag) {
		super(context);
		unlockType = type;
		gestureDetector = new GestureDetector(this);
		this.dragFactor = dragFactor;
		this.dragThreshold = dragThreshold;
		this.horizontalDrag = horizontalDrag;
	}

	public final void setUnlockType(UnlockType type) {
		unlockType = type;
	}

	public final void setDragFactor(int factor) {
		dragFactor = factor;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean r;
		// A cancel also launches when triggered.
		if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
			// A triggered release launches without calling resetPosition, so the panel stays where
			// it was dragged until reset() is called.
			if (triggered) {
				switch (unlockType) {
				case TYPE_PHONE:
					ActionLauncher.launch(getContext(), "phone", null, null);
					break;
				case TYPE_HOME:
					ActionLauncher.launch(getContext(), null, null, null);
					break;
				case TYPE_SMS:
					ActionLauncher.launch(getContext(), "sms", null, null);
					break;
				case TYPE_CAMERA:
					ActionLauncher.launch(getContext(), "camera", null, null);
					break;
				case TYPE_MUSIC:
					ActionLauncher.launch(getContext(), "music", null, null);
					break;
				case TYPE_PHOTO:
					// A null or empty selection, or an intent nothing can handle, shows the
					// AppChooserView instead.
					String selectedApp = ThemeSetProvider.getSelectedApp(getContext());
					if ((selectedApp == null) || (selectedApp.equals(""))) {
						showExtraView();
					} else {
						Intent intent = DensityUtil.getLaunchIntent(getContext(), selectedApp);
						if (DensityUtil.isIntentAvailable(getContext(), intent)) {
							ActionLauncher.launchIntent(getContext(), intent);
						} else {
							showExtraView();
						}
					}
					break;
				case TYPE_GUI:
					ActionLauncher.launch(getContext(), "themepreview", null, null);
					ContentValues values = new ContentValues();
					// Writes 0 where RootView's themepreview branch writes 1 to the same key.
					values.put("theme_shared_key", 0);
					getContext().getContentResolver().insert(Uri.parse("content://com.evrotia.goscreenlock.theme.elegance.getjar.ThemeProvider"), values);
					break;
				default:
					break;
				}

			} else {
				resetPosition();
			}
			// Up and cancel events are consumed here and never reach the gesture detector, so
			// onSingleTapUp and onFling do not fire from them.
			r = true;
		} else {
			r = gestureDetector.onTouchEvent(event);
		}
		return r;
	}

	private void showExtraView() {
		// The first call creates the chooser and adds it through the listener if one is set; later
		// calls only make the existing chooser visible again.
		if (extraView == null) {
			extraView = new AppChooserView(getContext());
			if (addListener != null) {
				addListener.onAddView(extraView);
			}
		} else {
			extraView.setVisibility(View.VISIBLE);
		}

	}

	private void resetPosition() {
		layout(savedLeft, savedTop, savedRight, savedBottom);
		alpha = 255;
		Drawable bgDrawable = getBackground();
		if (bgDrawable != null) {
			bgDrawable.setAlpha(alpha);
		}
		triggered = false;
		vibrated = false;
		dragging = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true lets the detector keep tracking the gesture and deliver onScroll.
		savedLeft = getLeft();
		savedRight = getRight();
		savedTop = getTop();
		savedBottom = getBottom();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The offset is measured from the down event in raw screen coordinates; the per-event
		// distances are ignored.
		float dx = (e2.getRawX() - e1.getRawX()) * dragFactor;
		float dy = (e2.getRawY() - e1.getRawY()) * dragFactor;
		float delta = dy;
		if (horizontalDrag) {
			delta = dx;
		}
		// Only a move of more than 2 dp in the counted direction acts; a smaller or opposite move
		// leaves the panel where the last scroll put it.
		if (delta > DensityUtil.dpToPx(2.0F)) {
			dragging = true;
			if (delta >= dragThreshold) {
				triggered = true;
			} else {
				// Falling back below the threshold clears vibrated, so crossing it again vibrates
				// again.
				triggered = false;
				vibrated = false;
			}
			// Vibrate once when the drag first passes the trigger threshold
			if ((triggered) && (!vibrated) && (RootView.quakeEnabled)) {
				final Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
				long[] pattern = {0, 50};
				// The pattern has no delay and one 50 ms pulse, and repeat index -1 plays it once.
				vibrator.vibrate(pattern, -1);
				vibrated = true;
			}
			if (horizontalDrag) {
				// The factor is applied again here, so the panel follows the finger: with factor
				// -1 and a raw move of -50, delta is 50 and the left edge moves to savedLeft - 50.
				layout((int) (savedLeft + dragFactor * delta), getTop(),
						(int) (savedRight + dragFactor * delta), getBottom());
				// For example, a 400 px wide panel dragged 100 px gives (1 - 0.25) * 255 = 191; a
				// drag past the full width would go negative and is clamped to 0 below.
				alpha = (int) ((1.0F - delta / getWidth()) * 255.0F);
			} else {
				layout(getLeft(), (int) (savedTop + dragFactor * delta),
						getRight(),
						(int) (savedBottom + dragFactor * delta));
				alpha = (int) ((1.0F - delta / getHeight()) * 255.0F);
			}
			if (alpha < 0) {
				alpha = 0;
			}
			// The panel must have a background while it is dragged, since this is not
			// null-checked.
			getBackground().setAlpha(alpha);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public final void reset() {
		resetPosition();
	}

	@Override
	public void onStateChanged(int state) {
	}

	@Override
	public void release() {
		// The background must be null or a BitmapDrawable for this cast to succeed.
		BitmapDrawable bgDrawable = (BitmapDrawable) getBackground();
		setBackgroundDrawable(null);
		if (bgDrawable != null) {
			Bitmap bitmap = bgDrawable.getBitmap();
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		removeAllViews();
	}

	public final void setAddListener(ViewAddListener listener) {
		addListener = listener;
	}
}
