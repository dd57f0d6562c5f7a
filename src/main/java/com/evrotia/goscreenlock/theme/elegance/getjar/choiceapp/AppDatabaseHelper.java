/*
 * Opens apps.db at schema version 1. On the first open it creates the apps table with an
 * autoincrement id, non-null text columns for name, package and activity, and a nullable icon
 * blob.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
	private Context context;

	public AppDatabaseHelper(Context context) {
		super(context, "apps.db", null, 1);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table apps("
				+ AppContract.idColumn + " integer primary key autoincrement not null,"
				+ AppContract.APPNAME + " text not null,"
				+ AppContract.PKGNAME + " text not null,"
				+ AppContract.MAINCLASS + " text not null,"
				+ AppContract.ICON + " blob);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
