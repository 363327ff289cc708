package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.content.SharedPreferences;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherService;
import com.oplus.launcher.Start;
import com.oplus.launcher.hide.ChoseNotificationAppActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.sidebar.SidebarSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.current;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sidebar screen as the sidebar's own settings button opens it: style, a slot's app, the
 * sidebar over other apps, Google Now in the launcher's sidebar, which the running launcher follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarPreFragmentTest {

    @Test
    public void styleSlotSidebarEverywhereAndGoogleNow() {
        SettingsActivity activity = open("Sidebar");
        SidebarPreFragment sidebar = (SidebarPreFragment) current(activity);

        click(sidebar, "pref_sidebar_style");
        chooseRow(1);
        assertEquals("not full screen", SettingsPrefs.getSidebarStyle(activity));
        assertEquals(activity.getResources().getColor(R.color.sidebar_background_color_not_full_screen),
                SettingsPrefs.getSidebarBackgroundColor(activity));

        click(sidebar, "pref_sidebar_phone");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoseNotificationAppActivity.class.getName(), chooser.getComponent().getClassName());
        // What the chooser saves for the slot shows once the screen is back.
        SettingsPrefs.saveNotificationApp(activity, "com.android.dialer;com.android.dialer.DialtactsActivity;Phone;", "pref_sidebar_phone");
        sidebar.onPause();
        sidebar.onResume();
        assertEquals("Phone", sidebar.findPreference("pref_sidebar_phone").getSummary());

        ShadowSettings.setCanDrawOverlays(true);
        SidebarEverywherePrefFragment everywhere = (SidebarEverywherePrefFragment) openRow(activity, "pref_sidebar_everywhere");
        click(everywhere, "pref_sidebar_everywhere_enable");
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(LauncherService.class.getName(), service.getComponent().getClassName());
        assertEquals(300, service.getFlags());
        assertTrue(everywhere.mKKToucherServiceSwitch.isChecked());
        click(everywhere, "pref_drag_handle_transparent");
        SidebarSettings handle = SidebarSettings.getInstance(activity);
        handle.load(activity, android.preference.PreferenceManager.getDefaultSharedPreferences(activity));
        assertEquals(0, handle.handleOpacity);

        activity.onBackPressed();
        activity.getFragmentManager().executePendingTransactions();
        SidebarInLauncherPreFragment inLauncher = (SidebarInLauncherPreFragment) openRow(activity, "pref_sidebar_in_launcher");
        click(inLauncher, "pref_sidebar_google_now");
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent googleNow = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.oplus.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW", googleNow.getAction());
        assertTrue(googleNow.getBooleanExtra("extra_boolean", false));
        // The sidebar's Google Now page takes the place of swiping left to Google.
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        assertFalse(prefs.getBoolean("pref_enable_allow_swipe_left", true));
        // The running launcher keeps that in step when the switch comes from the sidebar itself.
        Start.startLauncher();
        prefs.edit().putBoolean("pref_enable_allow_swipe_left", true).commit();
        activity.sendBroadcast(googleNow);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("pref_enable_allow_swipe_left", true));
    }
}
