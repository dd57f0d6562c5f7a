/*
 * Exposes the sms_tb table through a content provider. A UriMatcher maps the com.example.missed
 * authority with the sms_tb path to code 1, and query and insert pass matching requests to
 * MissedSmsDatabase. Delete and update change nothing and return 0, and getType returns null.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class MissedProvider extends ContentProvider {

    private MissedSmsDatabase database = null;
    private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {

        // The database itself opens lazily on the first query or insert, not here.
        database = new MissedSmsDatabase(getContext());

        uriMatcher.addURI("com.example.missed", "sms_tb", 1);

        return false;
    }

    @Override
    public String getType(Uri uri) {

        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        Cursor cursor = null;
        // Code 1 is the only one registered, so any other URI yields a null cursor.
        if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
            if (uriMatcher.match(uri) == 1) {

                cursor = database.queryRecords("sms_tb", projection,
                        selection, selectionArgs, sortOrder);
            }
        }

        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        if (uriMatcher.match(uri) != UriMatcher.NO_MATCH) {
            if (uriMatcher.match(uri) == 1) {

                database.insertRecord("sms_tb", values);
            }
        }
        // Returns null whether or not a row was inserted, so callers never get a row URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        return 0;
    }

}
