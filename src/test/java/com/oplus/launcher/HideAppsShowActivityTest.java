package com.oplus.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.oplus.launcher.AppsCustomizePagedViewTest.chooseDrawerMenu;
import static com.oplus.launcher.Start.idle;
import static com.oplus.launcher.AppsCustomizePagedViewTest.installApp;
import static com.oplus.launcher.AppsCustomizePagedViewTest.startLauncher;
import static com.oplus.launcher.AppsCustomizePagedViewTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HideAppsShowActivityTest {

    /** Taps the picker's row of that label. */
    static void pick(Activity picker, String label) {
        ListView list = (ListView) picker.findViewById(R.id.drawer_select_list);
        for (int i = 0; i < list.getCount(); i++) {
            android.content.pm.ResolveInfo info = (android.content.pm.ResolveInfo) list.getItemAtPosition(i);
            if (label.equals(info.loadLabel(picker.getPackageManager()).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no app " + label + " in the picker");
    }

    @Test
    public void drawerMenuHidesAnApp() {
        ComponentName camera = installApp("org.test.camera", "Camera");
        installApp("org.test.browser", "Browser");
        Launcher launcher = startLauncher();

        chooseDrawerMenu(launcher, 303);
        ShadowActivity.IntentForResult open = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(HideAppsShowActivity.class.getName(), open.intent.getComponent().getClassName());
        HideAppsShowActivity hidden = Robolectric.buildActivity(HideAppsShowActivity.class, open.intent).setup().get();
        assertTrue(hidden.hiddenApps.isEmpty());

        hidden.findViewById(R.id.drawer_hidden_apps_edit).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(hidden).getNextStartedActivityForResult();
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, choose.intent).setup().get();
        pick(picker, "Camera");
        picker.findViewById(R.id.drawer_select_ok).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(camera.flattenToString() + ";", SettingsPrefs.getHiddenApps(launcher));

        shadowOf(hidden).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, hidden.hiddenApps.size());
        hidden.finish();
        shadowOf(launcher).receiveResult(open.intent, shadowOf(hidden).getResultCode(), shadowOf(hidden).getResultIntent());
        idle();

        assertTrue(titles(launcher.appsCustomizeContent.apps).contains("Browser"));
        assertFalse(titles(launcher.appsCustomizeContent.apps).contains("Camera"));
    }

    @Test
    public void lockedHiddenAppsOpenOnlyAfterThePattern() {
        Launcher launcher = startLauncher();
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("pref_common_lock_hidden_app", true).commit();
        SettingsPrefs.setLockPattern(launcher, "0124");

        chooseDrawerMenu(launcher, 303);
        ShadowActivity.IntentForResult unlock = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(UnlockPatternActivity.class.getName(), unlock.intent.getComponent().getClassName());
        assertEquals(Launcher.REQUEST_UNLOCK_HIDDEN_APPS, unlock.requestCode);

        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(launcher).getNextStartedActivityForResult());
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertEquals(HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
