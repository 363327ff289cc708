/*
 * Creates groups.db with the groups_coms table that ComponentGroupStore uses; a failure of the
 * create statement is printed, not thrown.
 */
package com.oplus.launcher.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class GroupsDbHelper extends SQLiteOpenHelper {
	final ComponentGroupStore owner;
	private int version = 1;
	
	public GroupsDbHelper(ComponentGroupStore owner, Context context) {
		super(context, "groups.db", null, 1);
		this.owner = owner;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		try {
			String s = "CREATE TABLE IF NOT EXISTS groups_coms" + "(_id INTEGER PRIMARY KEY," + "_groupId VARCHAR," + "_componentname VARCHAR" + ");";
			sqlitedatabase.execSQL(s);
		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
		}
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
		// A version change drops the table, and with it every stored group, then rebuilds it
		// empty.
		sqlitedatabase.execSQL("DROP TABLE IF EXISTS groups_coms");
		onCreate(sqlitedatabase);
	}
}
