/*
 * A dialog for DialogActivity that decides where the back key leads. Releasing back dismisses the
 * dialog and then does one of three things. It opens the ad detail or ad manage screen by action
 * name and finishes the activity, or it shows a ready advertisement with a toast, or it just
 * finishes the activity.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.widget.Toast;

final class RewardsDialog extends Dialog {
	final DialogActivity activity;

	public RewardsDialog(DialogActivity activity, Context context) {
		super(context, R.style.MyDialog);
		this.activity = activity;
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			// returnToAdPage is checked first, so a ready advertisement is shown only when this
			// flag is false. showAdDetail picks between the two actions, and both pass the theme
			// name plus a space as "name".
			if (this.activity.returnToAdPage) {
				if (this.activity.showAdDetail) {
					Intent intent = new Intent("action_show_ad_detail");
					intent.putExtra("name", this.activity.getString(R.string.theme_name) + " ");
					this.activity.startActivity(intent);
					this.activity.finish();
				} else {
					Intent intent = new Intent("action_show_ad_manage");
					intent.putExtra("name", this.activity.getString(R.string.theme_name) + " ");
					this.activity.startActivity(intent);
					this.activity.finish();
				}
			} else if ((this.activity.advertisementReady) && (this.activity.advertisement != null)) {
				try {
					this.activity.advertisement.show();
					Resources resources = this.activity.getResources();
					Context appContext = this.activity.getApplicationContext();
					Toast.makeText(appContext,
							resources.getString(R.string.theme_name) +
									" " + resources.getString(R.string.ads_toust),
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				this.activity.finish();
			}
		} else {
			// Other keys return false so that default key handling still runs.
			handled = false;
		}
		return handled;
	}
}
