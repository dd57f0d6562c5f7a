/*
 * Receives an app entry's new checked state from a cell or the adapter.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

public interface OnItemCheckedListener {
	public abstract void onItemChecked(AppInfo info, boolean checked);
}
