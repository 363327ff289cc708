package com.oplus.launcher.setting.pref;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.LauncherService;
import com.oplus.launcher.locker.ChooseLockPattern;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.fragment.MainPreFragment;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.current;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings' main list, the security screen behind the pattern and the desktop screen
 * management opened from the launcher's menu, the common settings' gesture mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void mainListSwitchesTheToolbarAndOpensTheHomeChooser() {
        SettingsActivity activity = open(null);
        PreferenceFragment main = current(activity);
        assertTrue(main instanceof MainPreFragment);

        click(main, "pref_enable_notification_toolbar");
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(LauncherService.class.getName(), service.getComponent().getClassName());
        assertEquals(100, service.getIntExtra("extra_tools_notify_operation", 0));
        assertTrue(SettingsPrefs.isNotificationToolbarEnabled(activity));

        // This app is the home app here: the box shows it, and unticking it opens the system's home chooser.
        assertTrue(((CheckBoxPreference) main.findPreference("pref_set_default_launcher")).isChecked());
        click(main, "pref_set_default_launcher");
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        click(main, "pref_rate");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_already_rate", false));

        // Not premium: the "remove ads" purchase is refused.
        click(main, "remove_ad");
        assertEquals(activity.getString(R.string.ad_remove_ads_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void securityScreenOpensBehindThePatternAndSavesTheLockedApps() {
        SettingsActivity activity = open(null);
        ShadowActivity shadow = shadowOf(activity);
        // No pattern yet: the user is asked to set one first.
        click(current(activity), "pref_common_security_and_privacy");
        press(R.string.confirm);
        ShadowActivity.IntentForResult choose = shadow.getNextStartedActivityForResult();
        assertEquals(ChooseLockPattern.class.getName(), choose.intent.getComponent().getClassName());
        shadow.clearNextStartedActivities();
        shadow.receiveResult(choose.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        SettingsPrefs.setLockPattern(activity, "0124");
        click(current(activity), "pref_common_security_and_privacy");
        ShadowActivity.IntentForResult unlock = shadow.getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(1102, unlock.requestCode);
        shadow.clearNextStartedActivities();
        shadow.receiveResult(unlock.intent, Activity.RESULT_OK, null);
        Intent security = shadow.getNextStartedActivity();
        assertEquals(CommonSecurityAndPrivacyPrefActivity.class.getName(), security.getComponent().getClassName());

        CommonSecurityAndPrivacyPrefActivity securityActivity = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class, security).setup().get();
        click(current(securityActivity), "pref_common_select_application");
        ShadowActivity.IntentForResult picker = shadowOf(securityActivity).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(securityActivity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", "com.android.mms/com.android.mms.ui.ConversationList;"));
        assertEquals("com.android.mms/com.android.mms.ui.ConversationList;", SettingsPrefs.getAppLockApps(securityActivity));
        assertEquals("", SettingsPrefs.getHiddenApps(securityActivity));

        // Not premium: the pro switches don't move.
        click(current(securityActivity), "pref_common_enable_app_lock");
        assertFalse(((CheckBoxPreference) current(securityActivity).findPreference("pref_common_enable_app_lock")).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(securityActivity).getBoolean("pref_common_enable_app_lock", false));
    }

    @Test
    public void screenManagementLocksTheDesktop() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // The launcher's menu starts it from the launcher.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        DesktopScreenManagementPrefActivity.launch(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        DesktopScreenManagementPrefActivity activity = Robolectric.buildActivity(DesktopScreenManagementPrefActivity.class, intent).setup().get();
        click(activity.getListView(), activity.findPreference("pref_desktop_lock_desktop"));
        assertTrue(SettingsPrefs.isLockDesktopEnabled(activity));
    }

    @Test
    public void commonSettingsSetTheGestureMode() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        CommonPrefActivity.start(launcher);
        CommonPrefActivity activity = Robolectric.buildActivity(CommonPrefActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        click(activity.getListView(), activity.findPreference("pref_gesture_mode"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, SettingsPrefs.getGestureMode(activity));
        assertEquals("13", SettingsPrefs.getStringPref(activity, "pref_guesture_swipe_up"));
    }
}
