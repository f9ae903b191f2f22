/*
 * Opens sleepingMusic.db and, the first time the file is opened, creates its one table, music.
 * saveNewMusic inserts a row whose autoincrement _id grows with each insert, getList sorts by that
 * _id, and deleteById removes a row by it.
 */
package com.alladex.health.sleepingMusic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tracks the user added, one helper for the whole app. getList's columns are 0 = id,
 * 1 = name, 2 = path, in the order the tracks were added.
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String TABLE = "music";
	private static DBHelper instance;

	private DBHelper(Context context) {
		super(context, "sleepingMusic.db", null, 1);
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is stored instead of the caller's, so the static instance
			// never holds on to an activity passed in.
			instance = new DBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor getList() {
		return getReadableDatabase().query(TABLE,
				new String[] { "_id", "name", "path" }, null, null, null, null, "_id");
	}

	public void saveNewMusic(String name, String path) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("path", path);
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void deleteById(int id) {
		// An id with no matching row deletes nothing and raises no error.
		getWritableDatabase().delete(TABLE, "_id = ?",
				new String[] { String.valueOf(id) });
	}
}
