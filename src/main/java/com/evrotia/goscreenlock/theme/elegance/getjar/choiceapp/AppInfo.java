/*
 * Data for one launcher activity plus its checked flag, shared by the loader, the adapter and the
 * cell views.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.graphics.Bitmap;

public final class AppInfo {
	public Bitmap icon;
	public String label;
	public String packageName;
	public String mainClass;
	public boolean selected;
	public int position;
}
