// Stand-in for Google Play in-app billing's setup answer.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

public interface SetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
