/*
 * Creates sort_favorite.db with one favorite table that holds launch counts and last access times
 * for each component, plus an index on componentname for the lookups FavoriteStore makes by
 * component.
 */
package com.oplus.launcher.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class FavoriteDbHelper extends SQLiteOpenHelper {
	final FavoriteStore owner;
	
	public FavoriteDbHelper(FavoriteStore owner, Context context) {
		super(context, "sort_favorite.db", null, 1);
		this.owner = owner;
	}
	
	private static void createIndex(SQLiteDatabase sqlitedatabase) {
		// IF NOT EXISTS makes repeated calls harmless.
		String index_query = String.format("CREATE INDEX IF NOT EXISTS index_component_name on %s (%s);", new Object[] { "favorite", "componentname" });
		sqlitedatabase.execSQL(index_query);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
	    String create_query = "create table if not exists favorite (_id integer not null primary key autoincrement, componentname text not null, package text not null, installed int not null, count int not null, lastAccess int not null );";
		sqlitedatabase.execSQL(create_query);
		createIndex(sqlitedatabase);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
	    // Any change of schema version drops the table and every recorded count, then rebuilds it
	    // through onCreate.
	    sqlitedatabase.execSQL("DROP TABLE IF EXISTS favorite");
		onCreate(sqlitedatabase);
		createIndex(sqlitedatabase);
	}
}
