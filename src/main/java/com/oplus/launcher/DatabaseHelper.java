package com.oplus.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * The launcher database: the favorites table (every item and where it sits) and the
 * workspaceScreens table (desktop screen ids in order). A new database sets
 * EMPTY_DATABASE_CREATED, so the provider loads the default workspace into it; item and screen
 * ids are handed out one above the largest in use.
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "launcher.db";
    static final int DATABASE_VERSION = 1;
    static final String TABLE_FAVORITES = "favorites";
    static final String TABLE_WORKSPACE_SCREENS = "workspaceScreens";

    /**
     * The item id handed out last.
     */
    static volatile long lastItemId = -1;

    private final Context context;
    private long maxItemId = -1;
    private long maxScreenId = -1;

    DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        SQLiteDatabase db = getWritableDatabase();
        if (maxItemId == -1) {
            maxItemId = queryMax(db, TABLE_FAVORITES);
        }
        if (maxScreenId == -1) {
            maxScreenId = queryMax(db, TABLE_WORKSPACE_SCREENS);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        maxItemId = 0;
        maxScreenId = 0;
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY,title TEXT,intent TEXT,container INTEGER,screen INTEGER,"
                + "cellX INTEGER,cellY INTEGER,spanX INTEGER,spanY INTEGER,itemType INTEGER,appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + "isShortcut INTEGER,iconType INTEGER,iconPackage TEXT,iconResource TEXT,icon BLOB,uri TEXT,displayMode INTEGER,"
                + "hotseatRank INTEGER NOT NULL DEFAULT 0,modified INTEGER NOT NULL DEFAULT 0);");
        db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER,screenRank INTEGER,modified INTEGER NOT NULL DEFAULT 0);");
        SharedPreferences.Editor editor = context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("EMPTY_DATABASE_CREATED", true);
        editor.commit();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static long queryMax(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT MAX(_id) FROM " + table, null);
        long max = 0;
        try {
            if (cursor.moveToNext()) {
                max = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return max;
    }

    /**
     * A new item id, one above the largest handed out.
     */
    synchronized long getMaxItemId() {
        if (maxItemId < 0) {
            throw new RuntimeException("Error: max item id was not initialized");
        }
        maxItemId++;
        lastItemId = maxItemId;
        return maxItemId;
    }

    /**
     * A new screen id, one above the largest handed out.
     */
    synchronized long getMaxScreenId() {
        if (maxScreenId < 0) {
            throw new RuntimeException("Error: max screen id was not initialized");
        }
        maxScreenId++;
        return maxScreenId;
    }

    /**
     * The id of the first desktop screen, or -1 when there is none.
     */
    long getFirstScreenId() {
        Cursor cursor = getReadableDatabase().query(TABLE_WORKSPACE_SCREENS, new String[] { "_id" }, null, null, null, null,
                "screenRank ASC", "1");
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    long getScreenCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM workspaceScreens", null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the screen after the last one, unless it is already there.
     */
    synchronized void reserveScreen(long screenId) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_WORKSPACE_SCREENS, new String[] { "_id" }, "_id=?", new String[] { Long.toString(screenId) },
                null, null, null);
        try {
            if (cursor.getCount() > 0) {
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("_id", screenId);
        values.put("screenRank", getScreenCount());
        values.put("modified", System.currentTimeMillis());
        db.insert(TABLE_WORKSPACE_SCREENS, null, values);
        maxScreenId = Math.max(maxScreenId, screenId);
    }

    void deleteScreen(long screenId) {
        getWritableDatabase().delete(TABLE_WORKSPACE_SCREENS, "_id=?", new String[] { Long.toString(screenId) });
    }

    /**
     * Gives every desktop screen that holds items a row in workspaceScreens, after the screens
     * already there, in ascending id order.
     */
    void checkWorkspace(SQLiteDatabase db) {
        ArrayList<Long> known = new ArrayList<Long>();
        Cursor cursor = db.query(TABLE_WORKSPACE_SCREENS, new String[] { "_id" }, null, null, null, null, "screenRank ASC");
        try {
            while (cursor.moveToNext()) {
                known.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        cursor = db.query(true, TABLE_FAVORITES, new String[] { "screen" }, "container=?", new String[] { "-100" }, null, null,
                "screen ASC", null);
        int rank = known.size();
        try {
            while (cursor.moveToNext()) {
                long screenId = cursor.getLong(0);
                if (!known.contains(screenId)) {
                    ContentValues values = new ContentValues();
                    values.put("_id", screenId);
                    values.put("screenRank", rank++);
                    values.put("modified", System.currentTimeMillis());
                    db.insert(TABLE_WORKSPACE_SCREENS, null, values);
                    known.add(screenId);
                    maxScreenId = Math.max(maxScreenId, screenId);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds a favorites row for each element of the xml: favorite (an installed app, by package and
     * class name), shortcut (title, icon and intent uri), folder (title, holding favorites and
     * shortcuts) and kkwidget (a KK widget: its kind in appWidgetId, with its span). Apps that are
     * not installed are left out, and so is a folder left empty.
     * Returns the number of rows added.
     */
    int loadFavorites(SQLiteDatabase db, int workspaceResourceId) {
        int count = 0;
        db.beginTransaction();
        try {
            XmlResourceParser parser = context.getResources().getXml(workspaceResourceId);
            try {
                int type;
                while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                }
                if (type != XmlPullParser.START_TAG || !"favorites".equals(parser.getName())) {
                    throw new XmlPullParserException("No favorites element in workspace xml");
                }
                int depth = parser.getDepth();
                while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                        && type != XmlPullParser.END_DOCUMENT) {
                    if (type != XmlPullParser.START_TAG) {
                        continue;
                    }
                    long container = getLong(parser, "container", -100);
                    if ("folder".equals(parser.getName())) {
                        count += addFolder(db, parser, container);
                    } else if (addItem(db, parser, container) >= 0) {
                        count++;
                    }
                }
            } finally {
                parser.close();
            }
            db.setTransactionSuccessful();
        } catch (XmlPullParserException e) {
            throw new RuntimeException("Bad workspace xml", e);
        } catch (IOException e) {
            throw new RuntimeException("Bad workspace xml", e);
        } finally {
            db.endTransaction();
        }
        return count;
    }

    private int addFolder(SQLiteDatabase db, XmlResourceParser parser, long container) throws XmlPullParserException, IOException {
        ContentValues values = new ContentValues();
        putPosition(values, parser, container);
        values.put("title", getText(parser, "title"));
        values.put("itemType", 2);
        long folderId = getMaxItemId();
        values.put("_id", folderId);
        db.insert(TABLE_FAVORITES, null, values);
        int count = 0;
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && addItem(db, parser, folderId) >= 0) {
                count++;
            }
        }
        if (count == 0) {
            db.delete(TABLE_FAVORITES, "_id=?", new String[] { Long.toString(folderId) });
            return 0;
        }
        return count + 1;
    }

    /**
     * Adds a favorite, shortcut or kkwidget element; returns its id, or -1 when it was left out.
     */
    private long addItem(SQLiteDatabase db, XmlResourceParser parser, long container) {
        ContentValues values = new ContentValues();
        Intent intent;
        if ("favorite".equals(parser.getName())) {
            String packageName = parser.getAttributeValue(null, "packageName");
            String className = parser.getAttributeValue(null, "className");
            if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
                return -1;
            }
            PackageManager packageManager = context.getPackageManager();
            ComponentName component = new ComponentName(packageName, className);
            ActivityInfo info;
            try {
                info = packageManager.getActivityInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(component);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            values.put("title", info.loadLabel(packageManager).toString());
            values.put("itemType", 0);
        } else if ("shortcut".equals(parser.getName())) {
            String uri = parser.getAttributeValue(null, "uri");
            try {
                intent = Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                return -1;
            } catch (NullPointerException e) {
                return -1;
            }
            values.put("title", getText(parser, "title"));
            values.put("itemType", 1);
            int iconId = parser.getAttributeResourceValue(null, "icon", 0);
            if (iconId != 0) {
                Resources resources = context.getResources();
                values.put("iconType", 0);
                values.put("iconPackage", resources.getResourcePackageName(iconId));
                values.put("iconResource", resources.getResourceName(iconId));
            }
        } else if ("kkwidget".equals(parser.getName())) {
            intent = null;
            values.put("itemType", 5);
            values.put("appWidgetId", getLong(parser, "appWidgetId", 0));
        } else {
            return -1;
        }
        putPosition(values, parser, container);
        values.put("intent", intent == null ? null : intent.toUri(0));
        long id = getMaxItemId();
        values.put("_id", id);
        return db.insert(TABLE_FAVORITES, null, values) < 0 ? -1 : id;
    }

    private static void putPosition(ContentValues values, XmlResourceParser parser, long container) {
        values.put("container", container);
        values.put("screen", getLong(parser, "screen", 0));
        values.put("cellX", getLong(parser, "cellX", 0));
        values.put("cellY", getLong(parser, "cellY", 0));
        values.put("spanX", getLong(parser, "spanX", 1));
        values.put("spanY", getLong(parser, "spanY", 1));
    }

    private static long getLong(XmlResourceParser parser, String name, long defaultValue) {
        String value = parser.getAttributeValue(null, name);
        return TextUtils.isEmpty(value) ? defaultValue : Long.parseLong(value);
    }

    /**
     * The attribute's text, resolving a string resource.
     */
    private String getText(XmlResourceParser parser, String name) {
        int id = parser.getAttributeResourceValue(null, name, 0);
        if (id != 0) {
            return context.getString(id);
        }
        return parser.getAttributeValue(null, name);
    }
}
