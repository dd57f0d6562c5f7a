/*
 * When the dialog is cancelled, marks it as shown on DialogActivity and then opens the
 * DIALOG_REWARDS dialog in its place.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final DialogActivity activity;

	DialogCancelListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.setDialogShown(true);
		activity.showDialog(DialogActivity.DIALOG_REWARDS);
	}
}
