/*
 * Callback the dialog calls after the chosen apps have been saved.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

public interface OnFinishListener {
	public abstract void onFinish();
}
