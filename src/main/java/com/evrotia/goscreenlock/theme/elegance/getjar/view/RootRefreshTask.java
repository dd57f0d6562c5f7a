/*
 * Loop for a background thread. Every 100 ms it increments rootView.updateCounter, passes the
 * counter to each non-null ViewLifecycle child's onStateChanged and posts a redraw of the root
 * view. Whenever the counter is above 10 it calls RootView.handleUpdateTimeout, and an interrupt
 * ends the loop.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.view;

import com.evrotia.goscreenlock.theme.elegance.getjar.view.callback.ViewLifecycle;

/**
 * Keyguard refresh task
 */
final class RootRefreshTask implements Runnable {

	final RootView rootView;
			
	RootRefreshTask(RootView rootView) {
		this.rootView = rootView;
	}

	@Override
	public final void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				rootView.updateCounter++;
				if (rootView.updateCounter > 10) {
					RootView.handleUpdateTimeout(rootView);
				}
				if (rootView.childViews != null) {
					for (ViewLifecycle child : rootView.childViews) {
						if (child != null) {
							child.onStateChanged(rootView.updateCounter);
						}
					}
				}
				rootView.postInvalidate();
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		}
	}

}
