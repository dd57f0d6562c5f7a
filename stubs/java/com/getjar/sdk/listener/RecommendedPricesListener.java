// Stand-in for the GetJar SDK's recommended-prices answer.
package com.getjar.sdk.listener;

import com.getjar.sdk.RecommendedPrices;

public interface RecommendedPricesListener {
	void recommendedPricesEvent(RecommendedPrices prices);
}
