/*
 * On any button press in the dialog, whatever its which value, marks the dialog as shown and opens
 * DIALOG_REWARDS on DialogActivity.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
	final DialogActivity activity;

	DialogClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.setDialogShown(true);
		this.activity.showDialog(DialogActivity.DIALOG_REWARDS);
	}
}
