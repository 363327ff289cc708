package com.oplus.launcher.setting.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.launcher.o.plus.R;
import com.oplus.launcher.DeviceProfile;
import com.oplus.launcher.setting.SearchStyleActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.dialog;
import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The desktop screen (S2): the grid and the icon size the launcher lays its pages out with,
 * and the search bar's style screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DesktopPreFragmentTest {

    @Test
    public void gridAndIconSizeAreStoredForTheLauncher() {
        SettingsActivity activity = open(null);
        DesktopPreFragment desktop = (DesktopPreFragment) openRow(activity, "pref_desktop");

        click(desktop, "pref_desktop_grid_size");
        // Rows first, then columns, as the dialog's titles say.
        assertEquals(activity.getString(R.string.row), String.valueOf(((android.widget.TextView) dialog().findViewById(R.id.title1)).getText()));
        inDialog(NumberPicker.class, 0).setValue(6);
        inDialog(NumberPicker.class, 1).setValue(5);
        press(R.string.confirm);
        assertEquals(6, desktop.mProfile.rows);
        assertEquals(5, desktop.mProfile.columns);
        assertEquals("6 x 5", desktop.gridSizePref.getSummary());
        DeviceProfile next = new DeviceProfile(activity, 1, 1000, 720, 1280, 720, 1280);
        assertEquals(6, next.numRows);
        assertEquals(5, next.numColumns);

        click(desktop, "pref_desktop_icon_scale");
        inDialog(SeekBar.class, 0).setProgress(70);
        press(R.string.confirm);
        assertEquals(1.2f, SettingsPrefs.getWorkspaceIconScale(activity), 0.001f);

        click(desktop, "pref_search_bar_style");
        ActivityController<SearchStyleActivity> controller = Robolectric.buildActivity(SearchStyleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        SearchStyleActivity style = controller.get();
        style.findViewById(R.id.search_round_bg).performClick();
        style.findViewById(R.id.search_color_google_logo).performClick();
        controller.pause();
        assertEquals(1, SettingsPrefs.getSearchBarBgStyle(activity));
        assertEquals(2, SettingsPrefs.getSearchBarLogoStyle(activity));
    }

    @Test
    public void swipeLeftNeedsGoogleAndExcludesInfiniteScrolling() {
        SettingsActivity activity = open(null);
        DesktopPreFragment desktop = (DesktopPreFragment) openRow(activity, "pref_desktop");
        click(desktop, "pref_destop_enable_infinite_scrolling");
        assertTrue(desktop.infiniteScrollingPref.isChecked());

        // No Google app to swipe to: the box goes back off, with a word why.
        click(desktop, "pref_enable_allow_swipe_left");
        assertFalse(desktop.allowSwipeLeftPref.isChecked());
        assertEquals(activity.getString(R.string.no_googlenow_and_googlesearch), ShadowToast.getTextOfLatestToast());

        ComponentName google = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.googlequicksearchbox.SearchActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(google);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(google, filter);
        click(desktop, "pref_enable_allow_swipe_left");
        assertTrue(desktop.allowSwipeLeftPref.isChecked());
        assertFalse(desktop.infiniteScrollingPref.isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_destop_enable_infinite_scrolling", true));
    }
}
