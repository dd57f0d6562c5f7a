// Stand-in for Google Play in-app billing's inventory answer.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

public interface InventoryListener {
	void onInventoryQueried(BillingResult result, Inventory inventory);
}
