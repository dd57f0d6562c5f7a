// Stand-in for Google Play in-app billing's result of a call: success or failure.
package com.evrotia.goscreenlock.theme.elegance.getjar.billing;

public final class BillingResult {
	private final boolean success;

	public BillingResult(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}
}
