package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Shares a single integer from the private "theme_shared" preferences through query and insert.
 * The URI is ignored.
 */
public class ThemeProvider extends ContentProvider {

    private SharedPreferences preferences = null;

    @Override
    public boolean onCreate() {

        preferences = getContext().getSharedPreferences("theme_shared",
                Context.MODE_PRIVATE);
        return false;
    }

    @Override
    public Cursor query(Uri arg0, String[] arg1, String arg2, String[] arg3, String arg4) {

        MatrixCursor mCursor = new MatrixCursor(new String[] {
            "theme_shared_key"
        });

        // Always exactly one row, holding 0 when the key was never stored.
        mCursor.addRow(new Object[] {
            preferences.getInt("theme_shared_key", 0)
        });

        return mCursor;

    }

    @Override
    public String getType(Uri arg0) {

        return null;
    }

    @Override
    public Uri insert(Uri arg0, ContentValues arg1) {

        // Unboxing throws NullPointerException when the values lack the key or it cannot be read
        // as an integer.
        int key = arg1.getAsInteger("theme_shared_key");
        // commit writes synchronously, so the value is stored before insert returns.
        preferences.edit().putInt("theme_shared_key", key).commit();
        return null;
    }

    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {

        return 0;
    }

    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3) {

        return 0;
    }

}
