package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.widget.Toast;

final class RewardsDialog extends Dialog {
	final DialogActivity activity;

	public RewardsDialog(DialogActivity paramDialogActivity, Context paramContext) {
		super(paramContext, R.style.MyDialog);
		this.activity = paramDialogActivity;
	}

	@Override
	public final boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = true;
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			dismiss();
			if (this.activity.returnToAdPage) {
				if (this.activity.showAdDetail) {
					Intent localIntent = new Intent("action_show_ad_detail");
					localIntent.putExtra("name", this.activity.getString(R.string.theme_name) + " ");
					this.activity.startActivity(localIntent);
					this.activity.finish();
				} else {
					Intent localIntent = new Intent("action_show_ad_manage");
					localIntent.putExtra("name", this.activity.getString(R.string.theme_name) + " ");
					this.activity.startActivity(localIntent);
					this.activity.finish();
				}
			} else if ((this.activity.advertisementReady) && (this.activity.advertisement != null)) {
				try {
					this.activity.advertisement.show();
					Resources localResources = this.activity.getResources();
					Context localContext = this.activity.getApplicationContext();
					Toast.makeText(localContext,
							localResources.getString(R.string.theme_name) +
									" " + localResources.getString(R.string.ads_toust),
							Toast.LENGTH_LONG).show();
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			} else {
				this.activity.finish();
			}
		} else {
			bool = false;
		}
		return bool;
	}
}
