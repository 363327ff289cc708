package com.oplus.launcher.setting.fragment;

import android.content.Intent;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme screen (S6): the size presets change icon and text size, two-line labels and the drawer
 * grid from the first-run grid; the icon theme row opens the theme store.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePreFragmentTest {

    @Test
    public void sizePresetsAndIconTheme() {
        SettingsActivity activity = open(null);
        // What the first start of the application writes.
        SettingsPrefs.initLayoutDefaults(activity);
        int rows = SettingsPrefs.getDrawerRows(activity);
        int columns = SettingsPrefs.getDrawerColumns(activity);
        ThemePreFragment theme = (ThemePreFragment) openRow(activity, "pref_theme");

        click(theme, "pref_theme_ui_size_mode");
        chooseRow(3);
        assertEquals(1.4f, SettingsPrefs.getIconScale(activity), 0.001f);
        assertEquals(1.4f, SettingsPrefs.getTextScale(activity), 0.001f);
        assertEquals(rows - 1, SettingsPrefs.getDrawerRows(activity));
        assertEquals(columns - 1, theme.mProfile.drawerColumns);
        assertEquals("140%", theme.iconScalePreference.getSummary());

        click(theme, "pref_theme_ui_size_mode");
        chooseRow(0);
        assertEquals(0.8f, SettingsPrefs.getIconScale(activity), 0.001f);
        assertEquals(rows, SettingsPrefs.getDrawerRows(activity));
        assertEquals(columns + 1, SettingsPrefs.getDrawerColumns(activity));
        assertTrue(SettingsPrefs.isCompactDrawer(activity));
        assertTrue(theme.labelTwoLinesPreference.isChecked());

        click(theme, "pref_icon_theme");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
    }
}
