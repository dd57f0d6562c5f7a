/*
 * Handles the end of a purchase flow. A failed purchase sets purchaseState to not purchased in
 * memory, without saving it. A successful purchase unlocks the theme through
 * DialogActivity.unlockPurchasedTheme, but only when its SKU equals the activity's productSku.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import android.util.Log;

import com.evrotia.goscreenlock.theme.elegance.getjar.billing.BillingResult;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.Purchase;
import com.evrotia.goscreenlock.theme.elegance.getjar.billing.PurchaseListener;

final class PurchaseFinishedListener implements PurchaseListener {
	final DialogActivity activity;

	PurchaseFinishedListener(DialogActivity paramDialogActivity) {
		this.activity = paramDialogActivity;
	}

	@Override
	public final void onPurchaseFinished(BillingResult result, Purchase purchase) {
		Log.i("TEST", "Purchase finished: " + result + ", purchase: " + purchase);
		if (result.isFailure()) {
			Log.i("TEST", "Error purchasing: " + result);
			this.activity.purchaseState.setPurchased(false);
			LogUtils.debug("TEST", "CANCELED");
		} else {
			Log.i("TEST", "Purchase successful.");
			// A successful purchase of any other SKU ends here with nothing unlocked.
			if (purchase.getSku().equals(this.activity.productSku)) {
				Log.i("TEST", "Purchase is premium upgrade. Congratulating user.");
				Log.i("TEST", "Thank you for upgrading to premium!");
				DialogActivity.unlockPurchasedTheme(this.activity);
			}
		}
	}
}
