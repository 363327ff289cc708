package com.oplus.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A named backup keeps the launcher database and the settings, and restoring it puts both back.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupUtilsTest {
    @Test
    public void restorePutsBackTheDatabaseAndSettingsOfTheBackup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt("pref_desktop_grid_rows", 6).commit();
        SQLiteDatabase db = context.openOrCreateDatabase("launcher.db", 0, null);
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT)");
        db.execSQL("INSERT INTO favorites VALUES (1, 'Mail')");
        db.close();

        BackupUtils.backup(context, "monday");
        assertTrue(new File(Paths.getBackupDir(), "monday").isFile());

        prefs.edit().putInt("pref_desktop_grid_rows", 4).commit();
        db = context.openOrCreateDatabase("launcher.db", 0, null);
        db.execSQL("DELETE FROM favorites");
        db.close();

        BackupUtils.restore(context, "monday");
        db = context.openOrCreateDatabase("launcher.db", 0, null);
        android.database.Cursor cursor = db.rawQuery("SELECT title FROM favorites", null);
        assertTrue(cursor.moveToNext());
        assertEquals("Mail", cursor.getString(0));
        cursor.close();
        db.close();
        String settings = new String(java.nio.file.Files.readAllBytes(
                new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml").toPath()),
                "UTF-8");
        assertTrue(settings.contains("name=\"pref_desktop_grid_rows\" value=\"6\""));

        BackupUtils.deleteFile(Paths.getBackupDir() + "/monday");
        assertFalse(new File(Paths.getBackupDir(), "monday").exists());
    }
}
