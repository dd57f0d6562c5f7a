// Stand-in for the Google Play in-app billing helper. Setup succeeds, the inventory owns nothing,
// and a purchase answers unpaid unless a test has called setPaidForTest(true). Answers come at once.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

import android.app.Activity;

public final class BillingHelper {
	private static boolean paidForTest;

	/** Test-only switch: makes the next purchases answer paid. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onSetupFinished(new BillingResult(true));
	}

	public void queryInventoryAsync(InventoryListener listener) {
		listener.onInventoryQueried(new BillingResult(true), new Inventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, PurchaseListener listener, String payload) {
		if (paidForTest) {
			listener.onPurchaseFinished(new BillingResult(true), new Purchase(sku));
		} else {
			listener.onPurchaseFinished(new BillingResult(false), null);
		}
	}
}
