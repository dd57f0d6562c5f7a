/*
 * Logs how long user authentication took since the activity's startTime, then starts the rewards
 * flow through DialogActivity.startRewardsFlow, but only when a user is returned. A null user ends
 * the chain here.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar;

import com.getjar.sdk.User;
import com.getjar.sdk.listener.EnsureUserAuthListener;

final class UserAuthListener implements EnsureUserAuthListener {
	final DialogActivity activity;

	UserAuthListener(DialogActivity paramDialogActivity) {
		this.activity = paramDialogActivity;
	}

	@Override
	public final void userAuthCompleted(User user) {
		this.activity.eventTime = System.currentTimeMillis();
		LogUtils.debug("TEST",
				"用户身份验证所需要的时间是："
						+ (this.activity.eventTime - this.activity.startTime) + "ms");
		if (user != null) {
			DialogActivity.startRewardsFlow(this.activity);
		}
	}
}
