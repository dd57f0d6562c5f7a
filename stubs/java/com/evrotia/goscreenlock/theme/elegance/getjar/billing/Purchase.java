// Stand-in for Google Play in-app billing's record of one purchase.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

public final class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
