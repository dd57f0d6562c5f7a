// Stand-in for Google Play in-app billing's purchase answer.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

public interface PurchaseListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
