/*
 * Stores a single integer in the private "theme_shared" preferences and exposes it through a
 * content provider: insert writes the value and query reads it back. The URI, projection and
 * selection are ignored throughout.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class ThemeProvider extends ContentProvider {

    private SharedPreferences preferences = null;

    @Override
    public boolean onCreate() {

        preferences = getContext().getSharedPreferences("theme_shared",
                Context.MODE_PRIVATE);
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        MatrixCursor cursor = new MatrixCursor(new String[] {
            "theme_shared_key"
        });

        // Yields 0 when nothing has been stored yet. The cursor always has exactly one row.
        cursor.addRow(new Object[] {
            preferences.getInt("theme_shared_key", 0)
        });

        return cursor;

    }

    @Override
    public String getType(Uri uri) {

        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // getAsInteger returns null when the key is absent or cannot be converted, and unboxing
        // that null into an int throws NullPointerException.
        int key = values.getAsInteger("theme_shared_key");
        // commit writes synchronously, so the value is persisted before insert returns.
        preferences.edit().putInt("theme_shared_key", key).commit();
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
