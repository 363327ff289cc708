package com.oplus.launcher.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().clear().commit();
    }

    @Test
    public void writersAndReadersOfOneValueShareItsKey() {
        SettingsPrefs.setDesktopIconScale(context, 1.2f);
        assertEquals(1.2f, SettingsPrefs.getDesktopIconScale(context), 0.001f);
        assertEquals(1.2f, SettingsPrefs.getWorkspaceIconScale(context), 0.001f);
        SettingsPrefs.setTextScale(context, 0.9f);
        assertEquals(0.9f, SettingsPrefs.getDesktopTextSize(context), 0.001f);
        SettingsPrefs.setDockScale(context, 1.3f);
        assertEquals(1.3f, SettingsPrefs.getDockIconScale(context), 0.001f);
        SettingsPrefs.setDrawerTextScale(context, 0.7f);
        assertEquals(0.7f, SettingsPrefs.getDrawerTextScale(context), 0.001f);
        SettingsPrefs.setBrightness(context, 100);
        assertEquals(100, SettingsPrefs.getDrawerIconBgAlpha(context));
        SettingsPrefs.saveFolderScale(context, 0.6f);
        assertEquals(0.6f, SettingsPrefs.getFolderIconScale(context), 0.001f);
        SettingsPrefs.saveFolderTextScale(context, 0.8f);
        assertEquals(0.8f, SettingsPrefs.getFolderTextScale(context), 0.001f);
        SettingsPrefs.setTextSizeScale(context, 1.1f);
        assertEquals(1.1f, SettingsPrefs.getTextScale(context), 0.001f);
        SettingsPrefs.setDockColor(context, 0xFF112233);
        assertEquals(0xFF112233, SettingsPrefs.getDockBgColor(context));
        SettingsPrefs.setBadgePackages(context, "a;b;");
        assertEquals("a;b;", SettingsPrefs.getSelectedBadgePackages(context));
        SettingsPrefs.setTransitionAnimation(context, "Circle");
        assertEquals("Circle", SettingsPrefs.getDrawerTransitionEffect(context));
        SettingsPrefs.setLockPattern(context, "0124");
        assertEquals("0124", SettingsPrefs.getUnlockPattern(context));
        assertEquals("0124", SettingsPrefs.getKidZonePassword(context));
        // The two notification-app writers take key and value in opposite order.
        SettingsPrefs.saveNotificationApp(context, "p;c;Phone;", "pref_sidebar_phone");
        assertEquals("p;c;Phone;", SettingsPrefs.getSidebarPhoneApp(context));
        SettingsPrefs.setNotificationApp(context, "pref_sidebar_camera", "q;d;Cam;");
        assertEquals("q;d;Cam;", SettingsPrefs.getSidebarItem(context, "pref_sidebar_camera"));
        // The icon scale of the desktop, the drawer and all icons are three values.
        SettingsPrefs.setIconScale(context, 0.5f);
        assertEquals(1.2f, SettingsPrefs.getDesktopIconScale(context), 0.001f);
        assertEquals(1.0f, SettingsPrefs.getDrawerIconScale(context), 0.001f);
    }

    @Test
    public void readersSeeWhatTheListPreferencesOfTheScreensStore() {
        // A ListPreference stores its value as a string under its key.
        prefs.edit().putString("pref_apps_sort_new_second", "3").putString("pref_desktop_horizontal_margin", "2")
                .putString("pref_drawer_slide_orientation", "Vertical").putString("pref_dock_icons", "6")
                .putString("pref_guesture_swipe_up", "8").commit();
        assertEquals(3, SettingsPrefs.getSortMode(context));
        assertEquals(2, SettingsPrefs.getDesktopHorizontalMarginIndex(context));
        assertEquals("Vertical", SettingsPrefs.getSlideOrientation(context));
        assertTrue(SettingsPrefs.isDrawerEffectUnavailable(context));
        assertEquals(6, SettingsPrefs.getDockSize(context));
        assertEquals(8, SettingsPrefs.getSwipeUpAction(context));
        // The custom order from the drag screen is written the same way.
        SettingsPrefs.setDrawerSortMode(context, 0);
        assertEquals("0", prefs.getString("pref_apps_sort_new_second", null));
        // Seven dock cells or more turn the dock background off.
        SettingsPrefs.setDockEnabled(context, true);
        SettingsPrefs.resetDockOption(context, "0");
        assertFalse(SettingsPrefs.isDockEnabled(context));
    }

    @Test
    public void firstRunDefaultsAreWrittenOnceAndRestoreDefaultsKeepsTheGrid() {
        SettingsPrefs.initLayoutDefaults(context);
        SettingsPrefs.initIconDefaults(context);
        SettingsPrefs.initGuideDefaults(context);
        assertEquals(5, SettingsPrefs.getDrawerRows(context));
        assertEquals(4, SettingsPrefs.getInt(context, "pref_drawer_grid_cloumn_sizepref_default_size"));
        assertTrue(SettingsPrefs.shouldShowDrawerGuide(context));
        SettingsPrefs.setDrawerGridRows(context, 7);
        SettingsPrefs.setDesktopIconScale(context, 1.4f);
        SettingsPrefs.setDrawerGuideShown(context);
        // A second start runs the first-run code again: what the user set stays.
        SettingsPrefs.initLayoutDefaults(context);
        SettingsPrefs.initIconDefaults(context);
        SettingsPrefs.initGuideDefaults(context);
        assertEquals(7, SettingsPrefs.getDrawerRows(context));
        assertEquals(1.4f, SettingsPrefs.getDesktopIconScale(context), 0.001f);
        assertFalse(SettingsPrefs.isDrawerGuidePending(context));

        SettingsPrefs.setGridRows(context, 6);
        SettingsPrefs.setGridColumns(context, 5);
        SettingsPrefs.restoreDefaults(context);
        assertEquals(5, SettingsPrefs.getDrawerRows(context));
        assertEquals(1.0f, SettingsPrefs.getDesktopIconScale(context), 0.001f);
        assertEquals(6, prefs.getInt("pref_desktop_grid_rows", -1));
        assertEquals(5, prefs.getInt("pref_desktop_grid_columns", -1));
    }
}
