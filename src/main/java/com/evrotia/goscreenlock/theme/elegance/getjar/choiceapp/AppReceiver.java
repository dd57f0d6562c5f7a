/*
 * On a package broadcast, removes every saved choice whose package matches the broadcast's package
 * and notifies observers of the apps URI after each removal.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

public class AppReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String pkgName = intent.getDataString();
		ContentResolver cr=context.getContentResolver();
		Cursor c=cr.query(AppContract.contentUri, null, null, null, null);
		try {
			while (c.moveToNext()) {
				String savedPackage = c.getString(c.getColumnIndex(AppContract.PKGNAME));
				// The data string has the form package:name, so the saved name is given the same
				// prefix before comparing.
				if(pkgName.equals("package:" + savedPackage)){
					int id = c.getInt(c.getColumnIndex(AppContract.idColumn));
					cr.delete(AppContract.contentUri, AppContract.idColumn+"="+id , null);
					cr.notifyChange(AppContract.contentUri, null);
				}
			}
			c.close();
		} catch (Exception e) {

		}
	}
}
