package com.oplus.launcher.setting.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.CellLayout;
import com.oplus.launcher.DeviceProfile;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.setting.SearchStyleActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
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
 * The desktop screen: the grid, icon and text sizes, margins and status bar the launcher
 * shows its pages with, the search bar's style screen, and how the pages scroll.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DesktopPreFragmentTest {

    @Test
    public void gridSizesMarginsAndStatusBarShowOnTheLauncher() {
        // The settings open over the running launcher.
        Start.installApps();
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup().visible();
        Start.idle();
        home.pause();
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
        click(desktop, "pref_desktop_text_size");
        inDialog(SeekBar.class, 0).setProgress(150);
        press(R.string.confirm);
        click(desktop, "pref_desktop_horizontal_margin");
        chooseRow(3);
        click(desktop, "pref_desktop_hide_notification_bar");
        press(R.string.confirm);

        click(desktop, "pref_search_bar_style");
        ActivityController<SearchStyleActivity> controller = Robolectric.buildActivity(SearchStyleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        SearchStyleActivity style = controller.get();
        style.findViewById(R.id.search_round_bg).performClick();
        style.findViewById(R.id.search_color_google_logo).performClick();
        controller.pause();
        assertEquals(1, SettingsPrefs.getSearchBarBgStyle(activity));
        assertEquals(2, SettingsPrefs.getSearchBarLogoStyle(activity));

        // Back on the launcher: desktop icons at 120% of the dock's and labels at 150%, pages
        // inset by the large margin, no status bar.
        Launcher launcher = home.resume().get();
        Start.runUntil(() -> launcher.getLoadState() == 2);
        Start.idle();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        TextView onDesktop = (TextView) page.getChildAt(0, 4);
        TextView inDock = (TextView) ((CellLayout) launcher.findViewById(R.id.hotseat)).getChildAt(0, 0);
        assertEquals((int) (inDock.getCompoundDrawables()[1].getBounds().width() * 1.2f), onDesktop.getCompoundDrawables()[1].getBounds().width());
        assertEquals(inDock.getTextSize() * 1.5f, onDesktop.getTextSize(), 0.01f);
        assertEquals(3 * launcher.getDeviceProfile().edgeMarginPx, page.getPaddingLeft());
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void swipeLeftNeedsGoogleAndExcludesInfiniteScrolling() {
        SettingsActivity activity = open(null);
        DesktopPreFragment desktop = (DesktopPreFragment) openRow(activity, "pref_desktop");
        click(desktop, "pref_destop_enable_infinite_scrolling");
        assertTrue(desktop.infiniteScrollingPref.isChecked());
        // A swipe right on the launcher's first page goes round to the last.
        Start.installApps();
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class).setup().visible();
        Start.idle();
        Workspace workspace = home.get().getWorkspace();
        swipeRight(workspace);
        assertEquals(workspace.getChildCount() - 1, workspace.getNextPage());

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

        // Back on the launcher, the same swipe opens Google.
        workspace.setCurrentPage(0);
        home.pause().resume();
        swipeRight(workspace);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(google, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    /** A quick swipe of the finger to the right across the pages. */
    private static void swipeRight(Workspace workspace) {
        long start = SystemClock.uptimeMillis();
        int y = workspace.getHeight() / 2;
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + 10 * i, action, 50 + 60 * i, y, 0);
            workspace.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
