// Stand-in for the GetJar SDK's rewards tracker (reports page loading and page views); it only logs.
package com.getjar.sdk;

import android.util.Log;

public final class RewardsTracker {

	public void setLoading(boolean loading) {
		Log.d("RewardsTracker", "loading " + loading);
	}

	public void trackShown(String productId, int price) {
		Log.d("RewardsTracker", "shown " + productId + " at " + price);
	}
}
