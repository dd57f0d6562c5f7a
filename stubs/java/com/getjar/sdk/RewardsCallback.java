// Stand-in for the GetJar SDK's purchase callback: told by the rewards page whether the Gold was paid.
package com.getjar.sdk;

public interface RewardsCallback {
	void purchaseFinished(boolean paid);
}
