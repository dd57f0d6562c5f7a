// Stand-in for the GetJar SDK's recommended prices. Rule of this stand-in:
// the recommended price of a product is 80 % of its base price (rounded down).
package com.getjar.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecommendedPrices {
	private final Map<String, Integer> prices = new HashMap<String, Integer>();

	RecommendedPrices(List<Product> products) {
		for (Product product : products) {
			prices.put(product.getProductId(), product.getBasePrice() * 4 / 5);
		}
	}

	public Integer getRecommendedPrice(Product product) {
		return prices.get(product.getProductId());
	}

	public int count() {
		return prices.size();
	}
}
