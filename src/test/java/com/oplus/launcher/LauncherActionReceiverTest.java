package com.oplus.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.launcher.o.plus.R;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.oplus.launcher.AppsCustomizePagedViewTest.titles;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherActionReceiverTest {

    private static void send(Launcher launcher, String action) {
        launcher.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestModeFromTheSidebarSwitchesAtOnceOrBehindThePattern() {
        Launcher.guestMode = false;
        Launcher launcher = Start.startLauncher();
        // Messaging chosen in the security screen's guest-mode apps (request 71).
        CommonSecurityAndPrivacyPrefActivity security = Robolectric.buildActivity(CommonSecurityAndPrivacyPrefActivity.class).setup().get();
        click(current(security), "pref_common_set_hidden_apps_for_guest_mode");
        ShadowActivity.IntentForResult choose = shadowOf(security).getNextStartedActivityForResult();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, choose.intent).setup().get();
        HideAppsShowActivityTest.pick(picker, "Messaging");
        picker.findViewById(R.id.drawer_select_ok).performClick();
        shadowOf(security).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // No pattern set: the sidebar's guest mode tile switches it on and off at once; the app
        // leaves the drawer in guest mode only.
        send(launcher, "com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE");
        assertTrue(Launcher.guestMode);
        Start.idle();
        assertFalse(titles(launcher.appsCustomizeContent.apps).contains("Messaging"));
        send(launcher, "com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE");
        assertFalse(Launcher.guestMode);
        Start.idle();
        assertTrue(titles(launcher.appsCustomizeContent.apps).contains("Messaging"));

        // With a pattern, only the pattern screen's answer switches it.
        SettingsPrefs.setLockPattern(launcher, new String(new byte[] {0, 1, 2, 5}));
        send(launcher, "com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE");
        ShadowActivity.IntentForResult unlock = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(Launcher.REQUEST_UNLOCK_GUEST_MODE_PATTERN, unlock.requestCode);
        assertFalse(Launcher.guestMode);
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_CANCELED, null);
        assertFalse(Launcher.guestMode);
        send(launcher, "com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE");
        unlock = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertTrue(Launcher.guestMode);
        Launcher.guestMode = false;
    }

    @Test
    public void theBatterySaverOpenedFromTheSidebarClosesTheSidebar() {
        Launcher launcher = Start.startLauncher();
        send(launcher, "com.oplus.launcher.ACTION_ACTIVITY_BATTERY_SAVER");
        Intent hide = null;
        for (Intent intent : shadowOf(launcher.getApplication()).getBroadcastIntents()) {
            if ("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY".equals(intent.getAction())) {
                hide = intent;
            }
        }
        assertEquals(launcher.getPackageName(), hide.getPackage());
    }
}
