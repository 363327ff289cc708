package com.oplus.launcher.setting.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppsCustomizePagedViewTest;
import com.oplus.launcher.CellLayout;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.PagedViewIcon;
import com.oplus.launcher.Start;
import com.oplus.launcher.data.FontDbHelper;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theme screen: the size presets change icon and text size, two-line labels and the drawer
 * grid from the first-run grid; the icon theme row opens the theme store; the launcher's labels
 * and the drawer's take the text size, the icon size and the font chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThemePreFragmentTest {

    @Test
    public void sizePresetsFontAndIconTheme() {
        SettingsActivity activity = open(null);
        // What the first start of the application writes.
        SettingsPrefs.initLayoutDefaults(activity);
        int rows = SettingsPrefs.getDrawerRows(activity);
        int columns = SettingsPrefs.getDrawerColumns(activity);
        // A font a scan found in an app (Robolectric's graphics load any asset file as a font).
        ContentValues font = new ContentValues();
        font.put("pkgName", activity.getPackageName());
        font.put("FontName", "Run");
        font.put("path", "nicel_run_cfg");
        new FontDbHelper(activity).getWritableDatabase().insert("UserFontsTable", null, font);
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

        click(theme, "pref_theme_select_font");
        chooseRow(1);
        Launcher launcher = Start.startLauncher();
        TextView label = (TextView) ((CellLayout) launcher.getWorkspace().getChildAt(0)).getChildAt(0, 4);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12 * 0.9f, launcher.getResources().getDisplayMetrics()), label.getTextSize(), 0.01f);
        assertNotEquals(Typeface.DEFAULT, FontScanner.getTypeface(launcher));
        assertEquals(FontScanner.getTypeface(launcher), label.getTypeface());

        // The drawer's labels and icons take the same size and font.
        AppsCustomizePagedViewTest.openDrawer(launcher);
        PagedViewIcon icon = Start.find(launcher.findViewById(R.id.apps_customize_pane), PagedViewIcon.class);
        assertEquals(label.getTextSize(), icon.getTextSize(), 0.01f);
        assertEquals(FontScanner.getTypeface(launcher), icon.getTypeface());
        assertEquals((int) (launcher.getResources().getDimensionPixelSize(R.dimen.app_icon_size) * 0.8f),
                icon.getCompoundDrawables()[1].getBounds().width());
    }
}
