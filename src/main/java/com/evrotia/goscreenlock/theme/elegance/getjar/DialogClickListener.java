package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
	final DialogActivity activity;

	DialogClickListener(DialogActivity paramDialogActivity) {
		this.activity = paramDialogActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int paramInt) {
		this.activity.setDialogShown(true);
		this.activity.showDialog(DialogActivity.DIALOG_REWARDS);
	}
}
