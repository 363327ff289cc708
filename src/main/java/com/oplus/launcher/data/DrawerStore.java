/*
 * Stores app-drawer entries in the drawer table of sort.db through SortDbHelper, one DrawerItem
 * per row keyed by _id. putItemValues is the one place that maps an item's index, component name
 * and app name onto columns, and every insert and update goes through it. New ids come either from
 * the caller or from the helper's in-memory counter.
 */
package com.oplus.launcher.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class DrawerStore {
    private static DrawerStore instance;
    private Context context;
    private SortDbHelper dbHelper;
    
    private DrawerStore(Context context) {
        this.context = context;
        dbHelper = new SortDbHelper(this, context);
    }
    
    /**
     * Builds the store on the first call; later calls return the same instance and ignore their
     * context.
     */
    public static DrawerStore getInstance(Context context) {
        if (instance == null) {
            instance = new DrawerStore(context);
        }
        return instance;
    }
    
    /**
     * A null item adds nothing, so an insert then writes only the _id column.
     */
    private static void putItemValues(ContentValues contentvalues, DrawerItem item) {
        if (item != null) {
            contentvalues.put("_index", Integer.valueOf(((DrawerItem) (item)).index));
            contentvalues.put("_componentname", ((DrawerItem) (item)).componentName);
            contentvalues.put("_appname", ((DrawerItem) (item)).appName);
        }
    }
    
    /**
     * Inserts the item under a caller-chosen id and returns the new row id, or -1 when the insert
     * fails or throws, for example on an id already in the table.
     */
    public final long insertItemWithId(DrawerItem item, long id) {
        try {
            android.database.sqlite.SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_id", Long.valueOf(id));
            putItemValues(contentvalues, item);
            long l = db.insert("drawer", null, contentvalues);
            return l;
        } catch (Exception _ex) {
            return -1;
        }
    }
    
    /**
     * Reads every row into a new DrawerItem; no ORDER BY is given, so the order is whatever SQLite
     * returns. An exception ends reading and returns the items read so far.
     */
    public final List getAllItems() {
        List list = new ArrayList();
        Cursor cursor = dbHelper.getWritableDatabase().query("drawer", null, null, null, null, null, null);
        try {
            int idIndex = cursor.getColumnIndex("_id");
            int indexIndex = cursor.getColumnIndex("_index");
            int componentNameIndex = cursor.getColumnIndex("_componentname");
            int appNameIndex = cursor.getColumnIndex("_appname");
            if (cursor != null && cursor.moveToFirst()) {
            	do {
            		DrawerItem item = new DrawerItem();
            		item.id = cursor.getInt(idIndex);
            		item.index = cursor.getInt(indexIndex);
            		item.componentName = cursor.getString(componentNameIndex);
            		item.appName = cursor.getString(appNameIndex);
            		list.add(item);
            	} while (cursor.moveToNext());
            }
        }
        catch (Exception exception) {
        } finally {
			try {
				cursor.close();
			} catch (Exception exception1){
			}
	    }
		return list;
    }
    
    /**
     * Takes the next id from SortDbHelper.generateId, so with a fresh helper the first item gets
     * id 2; true only when the insert returns a row id.
     */
    public final boolean addItem(DrawerItem item) {
        try {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_id", Long.valueOf(dbHelper.generateId()));
            putItemValues(contentvalues, item);
            android.database.sqlite.SQLiteDatabase db = dbHelper.getWritableDatabase();
            long l = db.insert("drawer", null, contentvalues);
            if(l != -1) return true;
        } catch (Exception _ex) { }
        return false;
    }
    
    /**
     * Writes the item's values over the row whose _id equals item.id; a thrown exception gives
     * false.
     */
    public final boolean updateItem(DrawerItem item) {
        try {
            android.database.sqlite.SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentvalues = new ContentValues();
            putItemValues(contentvalues, item);
            String s = (new StringBuilder()).append(item.id).toString();
            String s1 = "_id = ?";
            String as[] = new String[1];
            as[0] = s;
            long l = db.update("drawer", contentvalues, s1, as);
            if(l != -1) return true;
        } catch (Exception _ex) { }
        return false;
    }
}
