/*
 * Receives the result of the inventory query started after billing setup and decides between
 * unlocking and buying. If the activity's productSku is already owned, it calls
 * DialogActivity.unlockPurchasedTheme. Otherwise it starts the purchase flow, whose result goes to
 * the activity's purchaseListener. A failed query only logs and returns, leaving the activity as
 * it is.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.util.Log;

import com.evrotia.goscreenlock.theme.elegance.getjar.billing.BillingResult;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.Inventory;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.InventoryListener;

final class InventoryQueryListener implements InventoryListener {
	final DialogActivity activity;

	InventoryQueryListener(DialogActivity paramDialogActivity) {
		this.activity = paramDialogActivity;
	}

	@Override
	public final void onInventoryQueried(BillingResult result,
			Inventory inventory) {
		Log.i("TEST", "Query inventory finished.");
		if (result.isFailure()) {
			Log.i("TEST", "Failed to query inventory: " + result);
			return;
		}

		Log.i("TEST", "Query inventory was successful.");
		boolean premium = inventory.hasPurchase(this.activity.productSku);
		Log.i("TEST", "User is " + (premium ? "PREMIUM" : "NOT PREMIUM"));
		if (premium) {
			DialogActivity.unlockPurchasedTheme(this.activity);
		} else {
			this.activity.billingHelper.launchPurchaseFlow(this.activity,
					this.activity.productSku, this.activity.purchaseListener, "");
		}

		Log.i("TEST", "Initial inventory query finished; enabling main UI.");
	}
}
