/*
 * Lazily opens one writable handle through MissedDbHelper and reuses it for both inserts and
 * queries, reopening it if it has been closed.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class MissedSmsDatabase {

    private MissedDbHelper helper = null;
    private SQLiteDatabase sqliteDatabase = null;

    public MissedSmsDatabase(Context context) {

        helper = new MissedDbHelper(context);
    }

    /**
     * The database stays open, since cursors from queryRecords may still read from it.
     */
    public final void insertRecord(String tbName, ContentValues values) {

        if (sqliteDatabase == null || !sqliteDatabase.isOpen()) {
            sqliteDatabase = helper.getWritableDatabase();
        }
        // SQLiteDatabase.insert reports a failed insert, such as one missing a NOT NULL column, by
        // returning -1. That result is discarded here.
        sqliteDatabase.insert(tbName, null, values);

    }

    public final Cursor queryRecords(String tbName, String[] columns, String selection,
            String[] selectionArgs, String sortOrder) {

        if (sqliteDatabase == null || !sqliteDatabase.isOpen()) {
            sqliteDatabase = helper.getWritableDatabase();
        }

        // Group-by and having are passed as null. The returned Cursor belongs to the caller, who
        // must close it.
        return sqliteDatabase.query(tbName, columns, selection, selectionArgs, null, null,
                sortOrder);
    }
}
