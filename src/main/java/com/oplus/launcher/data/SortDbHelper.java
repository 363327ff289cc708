/*
 * Creates sort.db with the drawer table that DrawerStore uses, and hands out new item ids from an
 * in-memory counter.
 */
package com.oplus.launcher.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class SortDbHelper extends SQLiteOpenHelper {
    /**
     * Kept only in memory and not loaded from the table here, so it starts at 1 for each helper
     * instance.
     */
    private int nextId = 1;
	final DrawerStore owner;
	
	public SortDbHelper(DrawerStore owner, Context context) {
		super(context, "sort.db", null, 1);
		this.owner = owner;
	}
	
	/**
	 * Increments before returning, so the first id is 2, then 3, and so on; the negative check
	 * throws before any id is handed out.
	 */
	public final long generateId() {
		if (nextId < 0) {
		    throw new RuntimeException("Error: max item id was not initialized");
		}
	    long l = ++nextId;
	    return l;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase)
    {
	    try
	    {
		    sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS drawer(" + "_id INTEGER PRIMARY KEY," + "_componentname VARCHAR," + "_index INTEGER," + "_appname VARCHAR" + ");");
	    }
	    catch(SQLException sqlexception)
	    {
		    sqlexception.printStackTrace();
	    }
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion)
	{
	    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS drawer");
	    onCreate(sqLiteDatabase);
	}
}
