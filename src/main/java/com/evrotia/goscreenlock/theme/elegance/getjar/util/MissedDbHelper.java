/*
 * Creates and versions the "missed.db" SQLite database, which holds one table, sms_tb, with an
 * autoincrement id, a time value and a delete flag.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MissedDbHelper extends SQLiteOpenHelper {

    public MissedDbHelper(Context context) {
        super(context, "missed.db", null, 1);

    }

    /**
     * table: _id long_time is_delete
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        // LONG is not one of SQLite's storage types; under SQLite's affinity rules it gives the
        // column NUMERIC affinity.
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("CREATE TABLE ");
        sBuffer.append("sms_tb");
        sBuffer.append(" ( ");
        sBuffer.append("_id");
        sBuffer.append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
        sBuffer.append("long_time");
        sBuffer.append(" LONG NOT NULL,");
        sBuffer.append("is_delete");
        sBuffer.append(" INTEGER NOT NULL)");
        db.execSQL(sBuffer.toString());
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // On any version change, the table and all its rows are dropped before it is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + "sms_tb");
        onCreate(db);
    }

}
