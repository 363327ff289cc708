package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherService;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.sidebar.SidebarSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B1 and B3 from the settings: the sidebar over other apps is switched on there, which puts up
 * the edge handle, and the handle's editor sets its place, height and side, which the live handle
 * then takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SidebarEverywherePrefFragmentTest {

    /** Clicks the row of a preference on the settings screen shown. */
    private static void clickPreference(Activity settings, String key) {
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        ListView list = (ListView) screen.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void sidebarSwitchedOnPutsUpTheHandleThatTakesThePlaceSetInItsEditor() {
        Application context = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        ShadowSettings.setCanDrawOverlays(true);
        SettingsActivity.start(context, "Sidebar");
        Activity settingsScreen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
        clickPreference(settingsScreen, "pref_sidebar_everywhere");
        clickPreference(settingsScreen, "pref_sidebar_everywhere_enable");
        Intent start = shadowOf(context).getNextStartedService();
        assertEquals(300, start.getFlags());
        Robolectric.buildService(LauncherService.class, start).create().startCommand(0, 1);
        // The settings screen's window, then the edge handle's.
        assertEquals(2, windows.getViews().size());

        View liveHandle = windows.getViews().get(1);
        // The editor takes the edge handle's place while it is open.
        clickPreference(settingsScreen, "pref_sidebar_drag_handle");
        assertEquals(2, windows.getViews().size());
        View editor = windows.getViews().get(1);
        assertTrue(editor != liveHandle);
        // The longest handle, on the other side (it starts on the left).
        press(editor.findViewById(R.id.bottom_button));
        press(editor.findViewById(R.id.location_button));
        press(editor.findViewById(R.id.ok_button));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(liveHandle, windows.getViews().get(1));
        SidebarSettings settings = SidebarSettings.getInstance(context);
        int percent = PreferenceManager.getDefaultSharedPreferences(context).getInt("handle_pos_start_relative_port", -1);
        WindowManager.LayoutParams handle = (WindowManager.LayoutParams) windows.getViews().get(1).getLayoutParams();
        assertEquals(settings.getTopForPercent(percent), handle.y);
        assertEquals(settings.getMaxBottom() - settings.getMaxTop(), handle.height);
        assertEquals(Gravity.RIGHT, handle.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
