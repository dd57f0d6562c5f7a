/*
 * Handles the end of in-app billing setup for DialogActivity. On failure it shows a cannot-connect
 * toast and finishes the activity. On success it starts an asynchronous inventory query, whose
 * result goes to the activity's inventoryListener.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.elegance.getjar.billing.BillingResult;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.SetupFinishedListener;

final class BillingSetupListener implements SetupFinishedListener {
	final DialogActivity activity;

	BillingSetupListener(DialogActivity paramDialogActivity) {
		this.activity = paramDialogActivity;
	}

	@Override
	public final void onSetupFinished(BillingResult result) {
		Log.i("TEST", "Setup finished.");

		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			Log.i("TEST", "Problem setting up in-app billing: " + result);
			Resources localResources = this.activity.getResources();
			Toast.makeText(this.activity.context,
					localResources.getString(R.string.cannot_connect_title),
					500).show();
			this.activity.finish();
		} else {
			            // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.i("TEST", "Setup successful. Querying inventory.");
                // The inventory query is issued only after setup has reported success.
                this.activity.billingHelper.queryInventoryAsync(this.activity.inventoryListener);
		}
	}
}
