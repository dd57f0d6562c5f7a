// Stand-in for the GetJar SDK's product: an item sold for Gold, with its id and base price.
package com.getjar.sdk;

public final class Product {
	private final String productId;
	private final int basePrice;

	public Product(String productId, int basePrice) {
		this.productId = productId;
		this.basePrice = basePrice;
	}

	public String getProductId() {
		return productId;
	}

	public int getBasePrice() {
		return basePrice;
	}
}
