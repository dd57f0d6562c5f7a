// Stand-in for the GetJar SDK's client (sign-in, licence and price service).
// The user is always signed in, the licence check always answers "not licensed",
// and recommended prices follow the rule in RecommendedPrices. Answers come at once.
package com.getjar.sdk;

import com.getjar.sdk.listener.EnsureUserAuthListener;
import com.getjar.sdk.listener.IsUnmanagedProductLicensedListener;
import com.getjar.sdk.listener.RecommendedPricesListener;

import java.util.List;

public final class GetJarClient {

	public void ensureUserAuth(EnsureUserAuthListener listener) {
		listener.userAuthCompleted(new User());
	}

	public void isUnmanagedProductLicensed(String productId, IsUnmanagedProductLicensedListener listener) {
		listener.isUnmanagedProductLicensedEvent(productId, Boolean.FALSE);
	}

	public void getRecommendedPrices(List<Product> products, RecommendedPricesListener listener) {
		listener.recommendedPricesEvent(new RecommendedPrices(products));
	}
}
