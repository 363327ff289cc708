/*
 * Keeps group membership in a SQLite table through GroupsDbHelper, where each row ties a group id
 * string to one flattened component name. A single shared instance wraps the application context,
 * so every caller gets the same store whatever context it passes. Writes add one membership row at
 * a time, removal deletes all rows of a group, and reads turn the stored strings back into
 * ComponentName objects.
 */
package com.oplus.launcher.data;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public final class ComponentGroupStore {
    private static ComponentGroupStore instance;
    private Context context;
    private GroupsDbHelper dbHelper;
    
    private ComponentGroupStore(Context context) {
        this.context = context.getApplicationContext();
        dbHelper = new GroupsDbHelper(this, this.context);
    }
    
    /**
     * Builds the store on the first call; later calls return that instance and ignore their
     * context argument.
     */
    public static ComponentGroupStore getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentGroupStore(context);
        }
        return instance;
    }
    
    /**
     * Reports whether the table has at least one row: moveToFirst succeeds only when the
     * unfiltered query returned something, and an exception while reading gives false.
     */
    public final boolean hasGroups() {
        android.database.sqlite.SQLiteDatabase db;
        Cursor cursor;
        boolean bool;
        
        bool = false;
        db = dbHelper.getReadableDatabase();
        cursor = db.query("groups_coms", null, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bool = true;
                }
            } catch (Exception e) {
                return false;
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return bool;
    }
    
    /**
     * Inserts one row for the pair, and the table has no unique constraint, so the same pair can
     * be stored twice. SQLite's insert returns -1 on failure, so that and a thrown exception both
     * give false.
     */
    public final boolean addGroupComponent(GroupComponent gc) {
        android.database.sqlite.SQLiteDatabase db;
        ContentValues cv;
        long rowId;
        
        try {
            db = dbHelper.getWritableDatabase();
            cv = new ContentValues();
            cv.put("_groupId", gc.groupId);
            cv.put("_componentname", gc.componentName);
            rowId = db.insert("groups_coms", null, cv);
            
            return rowId != -1;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Deletes every row whose group id matches and leaves other groups untouched; a thrown
     * exception gives false.
     */
    public final boolean removeGroup(String groupId) {
        android.database.sqlite.SQLiteDatabase db;
        long rowId;
        String[] selectionArgs;
        
        try {
            db = dbHelper.getWritableDatabase();
            selectionArgs = new String[] { groupId };
            rowId = db.delete("groups_coms", "_groupId = ?", selectionArgs);
            
            return rowId != -1;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * Returns the members of one group in query order, or an empty list when none match. A stored
     * string without a slash makes unflattenFromString return null, which is added as is; an
     * exception stops reading and keeps what was collected so far.
     */
    public final ArrayList getGroupComponents(String groupId) {
        android.database.sqlite.SQLiteDatabase db;
        Cursor cursor;
        ArrayList components;
        int colIndex;
        String whereArgs[], columns[];
        
        components = new ArrayList();
        columns = new String[] { "_componentname" };
        whereArgs = new String[] { groupId };
        db = dbHelper.getReadableDatabase();
        cursor = db.query("groups_coms", columns, "_groupId = ?", whereArgs, null, null, null);
        try {
            colIndex = cursor.getColumnIndex("_componentname");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String s = cursor.getString(colIndex);
                    ComponentName cName = ComponentName.unflattenFromString(s);
                    components.add(cName);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            try {
                cursor.close();
            } catch (Exception e1) {
            }
        }
        return components;
    }
}
