package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.launcher.o.plus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher database: a new one asks for the default workspace, which loads the installed apps
 * of the xml into favorites and gives their desktop screens rows; ids go on above those in use.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        install("com.android.contacts", "com.android.contacts.activities.PeopleActivity");
        install("com.android.settings", "com.android.settings.Settings");
        install("com.android.dialer", "com.android.dialer.DialtactsActivity");
    }

    private void install(String packageName, String className) {
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, className));
    }

    private ArrayList<String> column(SQLiteDatabase db, String sql, String... args) {
        ArrayList<String> values = new ArrayList<String>();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    @Test
    public void newDatabaseLoadsTheInstalledAppsOfTheDefaultWorkspace() {
        DatabaseHelper helper = new DatabaseHelper(context);
        assertTrue(context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).getBoolean("EMPTY_DATABASE_CREATED", false));
        SQLiteDatabase db = helper.getWritableDatabase();

        int count = helper.loadFavorites(db, R.xml.default_workspace);
        helper.checkWorkspace(helper.getWritableDatabase());

        // Three of the xml's apps are installed: two on desktop screens 0 and 1, one in the dock; the
        // user guide and import-desktop tiles go on screen 1.
        assertEquals(5, count);
        assertEquals("[8085:2:1:1, 8084:3:1:1]", column(db,
                "SELECT appWidgetId || ':' || cellX || ':' || spanX || ':' || spanY FROM favorites WHERE itemType=5 AND screen=1 ORDER BY cellX")
                .toString());
        assertEquals("[-100:0:0:4, -100:1:1:0, -101:0:0:0]", column(db,
                "SELECT container || ':' || screen || ':' || cellX || ':' || cellY FROM favorites WHERE itemType=0 ORDER BY container DESC, screen")
                .toString());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        assertEquals("[1]", column(db, "SELECT screen FROM favorites WHERE intent=?", intent.toUri(0)).toString());
        // Only desktop screens get rows, in order.
        assertEquals("[0:0, 1:1]", column(db, "SELECT _id || ':' || screenRank FROM workspaceScreens ORDER BY screenRank").toString());
        assertEquals(0, helper.getFirstScreenId());
        assertEquals(2, helper.getScreenCount());
    }

    @Test
    public void allAppsShortcutGetsItsIntentAndIcon() {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();

        assertEquals(1, helper.loadFavorites(db, R.xml.allapps_shortcut));

        Cursor cursor = db.rawQuery("SELECT itemType, container, screen, title, intent, iconType, iconResource FROM favorites", null);
        assertTrue(cursor.moveToNext());
        assertEquals(1, cursor.getInt(0));
        assertEquals(-101, cursor.getInt(1));
        assertEquals(2, cursor.getInt(2));
        assertEquals(context.getString(R.string.all_apps_button_label), cursor.getString(3));
        assertTrue(cursor.getString(4).contains("EXTRA_IS_START_ALL_APPS"));
        assertEquals(0, cursor.getInt(5));
        assertEquals(context.getResources().getResourceName(R.drawable.action_all_app), cursor.getString(6));
        cursor.close();
    }

    @Test
    public void idsGoOnAboveTheLargestInUse() {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.loadFavorites(helper.getWritableDatabase(), R.xml.default_workspace);
        assertEquals(6, helper.getMaxItemId());
        assertEquals(6, DatabaseHelper.lastItemId);
        helper.close();

        // Rows 1 to 5 are in use; 6 was handed out but never written.
        DatabaseHelper reopened = new DatabaseHelper(context);
        assertEquals(6, reopened.getMaxItemId());
        reopened.reserveScreen(7);
        reopened.reserveScreen(7);
        assertEquals(1, reopened.getScreenCount());
        assertEquals(8, reopened.getMaxScreenId());
        reopened.deleteScreen(7);
        assertFalse(reopened.getScreenCount() > 0);
    }
}
