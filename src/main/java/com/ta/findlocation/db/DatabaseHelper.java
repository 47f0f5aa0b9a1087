/*
 * Supplies SQLiteOpenHelper with the schema: onCreate runs only when the named database has no
 * version yet, building the one locations table that later opens reuse.
 */
package com.ta.findlocation.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the given database and creates its "locations" table, whose columns are the names that
 * LocationListActivity writes and reads.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With TEXT affinity a bound double such as 51.5 is stored and read back as the string
		// "51.5".
		db.execSQL("CREATE TABLE locations (ID INTEGER PRIMARY KEY AUTOINCREMENT, LocationName TEXT, Date TEXT, Lat TEXT, Long TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
