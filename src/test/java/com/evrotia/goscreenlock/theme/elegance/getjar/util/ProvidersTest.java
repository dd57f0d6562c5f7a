/*
 * Checks two content providers through the resolver alone. The theme provider returns the key just
 * inserted. The missed-events provider filters its sms_tb rows by a selection, answers only the
 * table path, and has no rows left after its helper upgrades from version 1 to 2.
 */
package com.evrotia.goscreenlock.theme.elegance.getjar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

	/**
	 * Builds an sms_tb row with the given long_time and is_delete 0.
	 */
	private static ContentValues row(long time) {
		ContentValues row = new ContentValues();
		row.put("long_time", time);
		row.put("is_delete", 0);
		return row;
	}

	@Test
	public void themeAndMissedProvidersAnswerThroughTheirAuthorities() {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		Uri theme = Uri.parse("content://com.evrotia.goscreenlock.theme.elegance.getjar.ThemeProvider");
		ContentValues key = new ContentValues();
		key.put("theme_shared_key", 1);
		cr.insert(theme, key);
		Cursor c = cr.query(theme, null, null, null, null);
		c.moveToFirst();
		assertEquals(1, c.getInt(c.getColumnIndex("theme_shared_key")));

		Uri sms = Uri.parse("content://com.example.missed/sms_tb");
		for (long time : new long[] {1000L, 2000L}) {
			cr.insert(sms, row(time));
		}
		// Of the rows at 1000 and 2000, only 2000 passes long_time > 1500.
		c = cr.query(sms, null, "long_time > ?", new String[] {"1500"}, null);
		// An insert leaves the database open for the cursor still being read.
		cr.insert(sms, row(500L));
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(2000L, c.getLong(c.getColumnIndex("long_time")));
		MissedDbHelper helper = new MissedDbHelper(RuntimeEnvironment.getApplication());
		// Upgrading from version 1 to 2 leaves sms_tb empty, as the next count shows.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		assertEquals(0, cr.query(sms, null, null, null, null).getCount());
		// A path with a row id gets no answer: the query returns null.
		assertNull(cr.query(Uri.parse("content://com.example.missed/sms_tb/1"), null, null, null, null));
	}
}
