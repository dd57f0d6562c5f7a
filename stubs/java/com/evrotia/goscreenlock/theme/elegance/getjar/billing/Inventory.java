// Stand-in for Google Play in-app billing's inventory: the purchases the user owns.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

public final class Inventory {
	private final Purchase[] purchases;

	public Inventory(Purchase... purchases) {
		this.purchases = purchases;
	}

	public boolean hasPurchase(String sku) {
		for (Purchase purchase : purchases) {
			if (purchase.getSku().equals(sku)) {
				return true;
			}
		}
		return false;
	}
}
