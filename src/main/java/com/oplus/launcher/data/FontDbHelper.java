/*
 * Opens font.db, whose UserFontsTable holds one row per user font with package, app name, font
 * name and file path. Creating the database first calls FontScanner.init and swallows any
 * SQLException from the table statement.
 */
package com.oplus.launcher.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FontDbHelper extends SQLiteOpenHelper {

    public FontDbHelper(Context context) {
        super(context, "font.db", null, 1);
    }
    
    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
        try {
            FontScanner.init();
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append("CREATE TABLE IF NOT EXISTS UserFontsTable");
            stringbuilder.append("(_id INTEGER PRIMARY KEY,");
            stringbuilder.append("pkgName VARCHAR,");
            stringbuilder.append("appName NVARCHAR,");
            stringbuilder.append("FontName VARCHAR,");
            stringbuilder.append("path VARCHAR)");
            String s = stringbuilder.toString();
            sqlitedatabase.execSQL(s);
            return;
        } catch (SQLException sqlexception) {
            return;
        }
    }
    
    /**
     * Upgrading keeps existing rows: onCreate runs again, and CREATE TABLE IF NOT EXISTS leaves
     * the table as it is, though FontScanner.init is called again.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        onCreate(sqlitedatabase);
    }
}
