// Stand-in for the GetJar SDK's licence-check answer.
package com.getjar.sdk.listener;

public interface IsUnmanagedProductLicensedListener {
	void isUnmanagedProductLicensedEvent(String productId, Boolean licensed);
}
