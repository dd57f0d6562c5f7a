/*
 * Reacts to the rewards SDK's license check for the theme. A licensed result hides the loading
 * view, marks purchaseState as purchased, saves it, notifies listeners and finishes the activity.
 * An unlicensed result opens the rewards page for a product built from the activity's current
 * price.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import com.getjar.sdk.listener.IsUnmanagedProductLicensedListener;

final class LicenseListener implements IsUnmanagedProductLicensedListener {
	final DialogActivity activity;
	private boolean launchRewardsPage;

	public LicenseListener(DialogActivity paramDialogActivity) {
		this.activity = paramDialogActivity;
		this.launchRewardsPage = true;
	}

	@Override
	public final void isUnmanagedProductLicensedEvent(String paramString, Boolean paramBoolean) {
		// eventTime minus startTime gives the elapsed time that is logged below.
		this.activity.eventTime = System.currentTimeMillis();
		LogUtils.debug("TEST",
				"getjar验证用户是否有购买本套主题时间间隔：" + (this.activity.eventTime - this.activity.startTime) + "ms");
		LogUtils.debug("TEST", "isUnmanagedProductLicensedEvent " + paramBoolean + " mLaunchRewardsPage: " + this.launchRewardsPage);
		if (paramBoolean) {
			this.activity.hideLoading();
			this.activity.purchaseState.setPurchased(true);
			this.activity.purchaseState.save(this.activity.context);
			this.activity.purchaseState.notifyChanged();
			this.activity.finish();
		} else {
			// The flag is set to true in the constructor and never changed in this class, so this
			// branch runs on every unlicensed result. A failure to open the page is only logged.
			if (this.launchRewardsPage) {
				LogUtils.debug("TEST", "launchRewardsPage");
				try {
					this.activity.launchRewardsPage(this.activity.createProduct(this.activity.price), this.activity.rewardsCallback);
				} catch (Exception e) {
					LogUtils.warn("TEST", "e---" + e.toString());
				}
			}
		}
	}
}
