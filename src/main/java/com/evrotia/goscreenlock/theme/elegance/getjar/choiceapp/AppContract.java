/*
 * Defines the shared names for an apps content provider: its authority, table path, column names,
 * and the content URI built from them.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.net.Uri;

public final class AppContract {
	public static final String AUTHORITY="com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp";
	public static final String APPS="apps";
	/**
	 * Unlike the others, this is not final, so any reassignment changes the column name for every
	 * reader.
	 */
	public static String idColumn="tid";
	public static final String APPNAME="appname";
	public static final String PKGNAME="pkgname";
	public static final String MAINCLASS="mainclass";
	public static final String ICON="icon";
	public static final Uri contentUri=Uri.parse("content://"+AUTHORITY+"/"+APPS);
}
