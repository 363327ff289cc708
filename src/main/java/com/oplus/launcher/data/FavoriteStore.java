/*
 * Tracks app launches so the launcher can sort by recency and frequency. recordLaunch only appends
 * to the in-memory pendingFavorites list; when that holds more than three entries, or when
 * flushPendingAsync is called, a background task copies and clears the list and calls saveFavorite
 * for each entry, which inserts a new row or raises the count and access time. Readers merge the
 * launches not yet saved with the stored rows, and getComparator turns the stored counts into a
 * sort order. pendingCount on the same singleton also drives a switch of the saved sort mode.
 */
package com.oplus.launcher.data;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public final class FavoriteStore {
    private static FavoriteStore instance;
    /**
     * Set to true by the flush tasks when they finish writing; nothing here sets it back.
     */
    public boolean flushed = false;
    /**
     * Launches recorded but not yet written, oldest first; shared with the flush tasks, which copy
     * and clear it before their background work.
     */
    List pendingFavorites = new ArrayList();
    /**
     * Counts recordLaunch calls since the last sort-mode switch in checkAndUpdateSettings.
     */
    private int pendingCount = 0;
    private Context context;
    private FavoriteDbHelper dbHelper;
    
    private FavoriteStore(Context context) {
        this.context = context.getApplicationContext();
        dbHelper = new FavoriteDbHelper(this, this.context);
    }
    
    /**
     * Builds the store on the first call with the application context; later calls return the same
     * instance.
     */
    public static FavoriteStore getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteStore(context);
        }
        return instance;
    }
    
    /**
     * Upserts one component: an existing row gets count + 1 and a new lastAccess, otherwise a row
     * is inserted with installed and count both 1. Returns true when the insert gives a row id or
     * the update runs without error; any exception is printed and gives false.
     */
    final boolean saveFavorite(String componentName, String packageName) {
        boolean flag;
        boolean bool;
        String whereClause;
        ContentValues params;
        FavoriteItem fav;
        Cursor cursor;
        String whereArgs2[];
        int idIndex, componentNameIndex, packageNameIndex, installedIndex, countIndex, lastAccessIndex;
        long rowId;
        
        flag = true;
        bool = false;
        try {
        	android.database.sqlite.SQLiteDatabase db = dbHelper.getWritableDatabase();
        	String s = "componentname=?";
        	String as[] = new String[1];
        	as[0] = componentName;
        	
        	// Query the item for requested componentName value.
        	cursor = db.query("favorite", null, s, as, null, null, null);
        	fav = null;
        	
        	if (cursor != null && cursor.moveToFirst()){
        	    // If found then parse columns and store them into an object.
        	    idIndex = cursor.getColumnIndex("_id");
            	componentNameIndex = cursor.getColumnIndex("componentname");
            	packageNameIndex = cursor.getColumnIndex("package");
            	installedIndex = cursor.getColumnIndex("installed");
            	countIndex = cursor.getColumnIndex("count");
            	lastAccessIndex = cursor.getColumnIndex("lastAccess");
            	fav = new FavoriteItem();
            	fav.id = cursor.getInt(idIndex);
            	fav.componentName = cursor.getString(componentNameIndex);
            	fav.packageName = cursor.getString(packageNameIndex);
            	fav.count = cursor.getInt(countIndex);
            	fav.installed = cursor.getInt(installedIndex);
            	fav.lastAccess = cursor.getInt(lastAccessIndex);
            	cursor.close();
            }
        	
        	params = new ContentValues();
        	if (fav == null) {
        	    // Save new favorite item to DB.
        	    params.put("componentname", componentName);
            	params.put("package", packageName);
            	params.put("installed", Integer.valueOf(1));
            	params.put("count", Integer.valueOf(1));
            	long lastAccess = System.currentTimeMillis();
            	params.put("lastAccess", Long.valueOf(lastAccess));
            	
            	rowId = dbHelper.getWritableDatabase().insert("favorite", null, params);
            	
        	    bool = rowId != -1;
        	} else {
        	    // Update the favorite item by incrementing count and 
        	    // updating last access time.
        	    int countVal = fav.count + 1;
        	    params.put("count", Integer.valueOf(countVal));
        	    long lastAccess = System.currentTimeMillis();
        	    params.put("lastAccess", Long.valueOf(lastAccess));
        	    whereClause = "_id=?";
        	    whereArgs2 = new String[1];
        	    whereArgs2[0] = (new StringBuilder()).append(fav.id).toString();
        	    bool = db.update("favorite", params, whereClause, whereArgs2) >= 0 ? flag : false;
        	}
        	
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bool;
    }
    
    /**
     * Returns distinct flattened component names, most recent first, capped at limit unless limit
     * is -1. Pending launches come first, newest to oldest, then stored rows by lastAccess
     * descending, and a duplicate keeps its first position. For pending [A, B], stored [B, C, D]
     * and limit 3, the merged list is B, A, B, C, D and the result is B, A, C.
     */
    public final List getRecentComponents(int limit) {
        android.database.sqlite.SQLiteDatabase db;
        List recentComponents, helper;
        String orderBy, sortOrder, columns[];
        Cursor cursor = null;
    	int i, componentNameIndex;
    	
    	recentComponents = new ArrayList();
    	db = null;
    	
    	// Query the DB for entries with recent access time.
    	try {
    		db = dbHelper.getWritableDatabase();
    		columns = new String[1];
        	columns[0] = "componentname";
        	orderBy = null;
        	sortOrder = null;
        	// The last argument is the ORDER BY clause; the two nulls before it fill the group-by
        	// and having slots.
        	cursor = db.query("favorite", columns, null, null, orderBy, sortOrder, "lastAccess DESC");
        	componentNameIndex = cursor.getColumnIndex("componentname");
        	
        	if (cursor != null && cursor.moveToFirst()){
        		do {
        			String componentName = cursor.getString(componentNameIndex);
        			recentComponents.add(componentName);
        		} while (cursor.moveToNext());
        	}
        	
        } catch (Exception ex_1) {
        	ex_1.printStackTrace();
        } finally {
        	try {
        		cursor.close();
        	} catch (Exception exception1) {
        		
        	}
        }
    	
    	helper = new ArrayList();
    	if (pendingFavorites.size() > 0) {
    		// Walks backwards so the newest pending launch comes first.
    		for (i = pendingFavorites.size() - 1; i >= 0; i--) {
    			ComponentName cName = (ComponentName)pendingFavorites.get(i);
    			String s3 = cName.flattenToString();
    			helper.add(s3);
    		}
    	}
    	
    	// Add the component names to the recent components list.
    	helper.addAll(recentComponents);
    	
    	recentComponents = new ArrayList();
    	// The duplicate check runs before the limit check, so repeated names never use up a slot.
    	for (i = 0; i < helper.size(); i++) {
    		String cName1 = (String)helper.get(i);
    		// If the value exists continue to next element.
    		if (recentComponents.contains(cName1))
    			continue;
    		// Grow the recent components list to the specified limit.
    		if (recentComponents.size() >= limit && limit != -1)
    			break;
    		recentComponents.add(cName1);
    	}
    	return recentComponents;
    }
    
    /**
     * Writes every pending launch now, however many there are, on a background task.
     */
    public final void flushPendingAsync() {
    	FlushPendingTask task = new FlushPendingTask(this);
    	Void av[] = new Void[0];
    	task.execute(av);
    }
    
    /**
     * Must be called on the main thread, since AsyncTask.execute requires it; the fourth pending
     * launch starts a FlushRecentTask, which empties the list in onPreExecute before it saves in
     * the background.
     */
    public final void recordLaunch(ComponentName componentName) {
        Void av[];
        FlushRecentTask task;
        
        pendingCount = pendingCount + 1;
        pendingFavorites.add(componentName);
        if (pendingFavorites.size() > 3) {
            task = new FlushRecentTask(this);
            av = new Void[0];
            task.execute(av);
        }
    }
    
    /**
     * Deletes every favorite row of the package; true only if at least one row went, false when
     * none matched or an exception was thrown.
     */
    public final boolean removeByPackage(String packageName) {
    	boolean bool, flag;
    	long ival;
    	
    	bool = true;
    	try {
    		ival = dbHelper.getWritableDatabase().delete("favorite", "package=?", new String[] { packageName } );
    		flag = ival > 0;
    		bool = flag;
    	} catch (Exception ignored){
    		bool = false;
    	}
    	return bool;
    }
    
    /**
     * Returns every stored component ordered by launch count ascending, so the most used come
     * last; pending launches are not included. Feeds FavoriteComparator, which ranks later
     * positions first.
     */
    public final List getFrequentComponents() {
    	android.database.sqlite.SQLiteDatabase db;
        List freqComponents;
        String orderBy, columns[];
        Cursor cursor = null;
    	int componentNameIndex;
    	
    	freqComponents = new ArrayList();
    	db = null;
    	
    	// Query the DB for entries sorted by access frequency.
    	try {
    		db = dbHelper.getWritableDatabase();
    		columns = new String[2];
        	columns[0] = "componentname";
        	columns[1] = "count";
        	orderBy = null;
        	cursor = db.query("favorite", columns, null, null, orderBy, null, "count ASC");
        	componentNameIndex = cursor.getColumnIndex("componentname");
        	
        	if (cursor != null && cursor.moveToFirst()){
        		do {
        			String componentName = cursor.getString(componentNameIndex);
        			freqComponents.add(componentName);
        		} while (cursor.moveToNext());
        	}
        	
        } catch (Exception ex_1) {
        	ex_1.printStackTrace();
        } finally {
        	try {
        		cursor.close();
        	} catch (Exception exception) {
        		
        	}
        }
    	return freqComponents;
    }
    
    // Remove the package async.
    public final void removePackageAsync(String packageName) {
    	// The delete runs in RemoveFavoriteTask's background step and its boolean result is
    	// dropped.
    	RemoveFavoriteTask task = new RemoveFavoriteTask(this, packageName);
    	Void av[] = new Void[0];
    	task.execute(av);
    }
    
    /**
     * Collects the package column of every stored row, duplicates included, then appends one entry
     * for each pending launch, built from its flattened component name; a query exception keeps
     * only what was read before it.
     */
    public final List getAllPackages() {
        android.database.sqlite.SQLiteDatabase db;
        List helper, packages;
        Cursor cursor = null;
        String s, columns[];
        int packageNameIndex, i;
        
        db = null;
        packages = new ArrayList();
        
        try {
        	db = dbHelper.getReadableDatabase();
        	s = null;
        	columns = new String[1];
        	columns[0] = "package";
        	cursor = db.query("favorite", columns, null, null, s, null, null);
        	packageNameIndex = cursor.getColumnIndex("package");
        	
        	if (cursor != null && cursor.moveToFirst()){
        		do {
        			String package_name = cursor.getString(packageNameIndex);
        			packages.add(package_name);
        		} while (cursor.moveToNext());
        	}
        } catch (Exception ex) {
        } finally {
        	if (cursor != null && cursor.isClosed() == false) {
        		cursor.close();
        	}
        }
        
        // Adding pending favorites.
        for (i = 0; i < pendingFavorites.size(); i++) {
        	ComponentName cName = (ComponentName) pendingFavorites.get(i);
        	String s3 = cName.flattenToString();
        	packages.add(s3);
        }
        
        // Copying through a LinkedList keeps order and duplicates and hands back a new ArrayList.
        helper = new LinkedList(packages);
        packages = new ArrayList(helper);
        return packages;
    }
    
    /**
     * Reads the counts afresh on each call, so the comparator reflects only launches already
     * saved.
     */
    public final Comparator getComparator() {
        List freqComponents;
        
        freqComponents = getFrequentComponents();
        return new FavoriteComparator(this, freqComponents);
    }
    
    /**
     * After more than ten recorded launches, that is on the first check once pendingCount reaches
     * 11, the settings are reset, sort mode 4 is stored and the counter restarts at 0.
     */
    public final void checkAndUpdateSettings() {
        if (pendingCount > 10) {
            SettingsPrefs.reset(context);
            SettingsPrefs.setSortMode(context, 4);
            pendingCount = 0;
        }
    }
}
