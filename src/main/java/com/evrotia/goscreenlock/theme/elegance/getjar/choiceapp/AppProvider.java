/*
 * Content provider over the apps table of AppDatabaseHelper. It answers two URI forms: the whole
 * table, and one row by numeric id, where that id is joined to any caller selection with AND.
 * Query, insert and delete open the writable database on each call. Insert and delete notify
 * observers of the changed URI, and queries register for those notices.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.choiceapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class AppProvider extends ContentProvider {
	private AppDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private static UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(AppContract.AUTHORITY,AppContract.APPS, 1);
		uriMatcher.addURI(AppContract.AUTHORITY,AppContract.APPS+"/#", 2);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new AppDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// getWritableDatabase creates the database and its table on first use.
		database = dbHelper.getWritableDatabase();
		Cursor c;
		String finalSelection;
		switch (uriMatcher.match(uri)) {
		case 1:
			c = database.query(AppContract.APPS, projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 2:
			String rowId = uri.getPathSegments().get(1);
			// For example, id 5 with the selection pkgname=? gives tid=5 AND (pkgname=?).
			finalSelection=AppContract.idColumn+"="+rowId
			+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
			c = database.query(AppContract.APPS, projection, finalSelection,
					selectionArgs, null, null, sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI" + uri);
		}
		// Lets the cursor's observers hear about later changes to this URI.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		String type;
		switch (uriMatcher.match(uri)) {
		case 1:
			type="vnd.android.cursor.dir/vnd.theme.app";
			break;
		case 2:
			type="vnd.android.cursor.item/vnd.theme.app";
			break;
		default:
			 throw new IllegalArgumentException("Unknown URI" +  uri);
		}
		return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		database = dbHelper.getWritableDatabase();
		Uri retUri;
		switch (uriMatcher.match(uri)) {
		case 1:
			// idColumn is the null-column hack, which is used only when values is empty.
			long rowId = database.insert(AppContract.APPS, AppContract.idColumn,
					values);
			// SQLiteDatabase.insert returns -1 on error, and that case is reported as an
			// IllegalArgumentException.
			if (rowId > 0) {
				retUri = ContentUris.withAppendedId(AppContract.contentUri, rowId);
				getContext().getContentResolver().notifyChange(retUri, null);
			} else {
				throw new IllegalArgumentException("Unknown URI" + uri);
			}
			break;
		default:
			throw new IllegalArgumentException("Unknown URI" + uri);
		}
		return retUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {

		database = dbHelper.getWritableDatabase();
		// Resets the table's autoincrement counter before every delete, whatever rows match, so
		// after a full clear new ids start again from 1.
		database.execSQL("UPDATE sqlite_sequence SET seq = 0 WHERE name = '"
                + AppContract.APPS + "'");
		String finalSelection;
		int retVal;
		switch (uriMatcher.match(uri)) {
		case 1:
			retVal = database
					.delete(AppContract.APPS, selection, selectionArgs);
			break;
		case 2:
			String rowId = uri.getPathSegments().get(1);
			finalSelection=AppContract.idColumn + "=" + rowId
					+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
			retVal = database.delete(AppContract.APPS,
					finalSelection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI" +  uri);
		}
		// Observers are told even when no row was removed.
		getContext().getContentResolver().notifyChange(uri, null);
		return retVal;
	}


}
