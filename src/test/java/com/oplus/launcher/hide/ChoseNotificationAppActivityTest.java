package com.oplus.launcher.hide;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoseNotificationAppActivityTest {

    @Test
    public void theAppChosenForTheMissedCallCountIsSaved() {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        // The launcher runs and has loaded its apps; the badge settings' missed-call row opens the
        // chooser.
        Activity settings = settingsBesideTheLauncher(dialer);
        String key = "pref_more_missed_call_count_string";
        ChoseNotificationAppActivity.start(settings, SettingsPrefs.getNotificationAppPref(settings, key), key);
        ChoseNotificationAppActivity chooser = Robolectric.buildActivity(ChoseNotificationAppActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        ListView list = (ListView) chooser.findViewById(R.id.appList);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (dialer.equals(((AppInfo) row.getTag()).componentName)) {
                list.performItemClick(row, i, i);
                // The list draws the checked row again.
                list.getAdapter().getView(i, null, list);
            }
        }
        chooser.findViewById(R.id.done).performClick();

        String saved = SettingsPrefs.getNotificationAppPref(application, key);
        assertTrue(saved, saved != null && saved.startsWith("com.android.dialer;com.android.dialer.DialtactsActivity;"));
    }

    @Test
    public void aChooserRecreatedAfterItsProcessDiedSavesUnderItsKey() {
        Application application = RuntimeEnvironment.getApplication();
        Activity settings = settingsBesideTheLauncher(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"));
        String key = "pref_more_missed_call_count_string";
        ChoseNotificationAppActivity.start(settings, "com.android.dialer;com.android.dialer.DialtactsActivity;Phone;", key);
        // The process dies while the chooser is open; the system recreates it from its intent.
        ReflectionHelpers.setStaticField(ChoseNotificationAppActivity.class, "boundKey", null);
        ChoseNotificationAppActivity chooser = Robolectric.buildActivity(ChoseNotificationAppActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        chooser.findViewById(R.id.done).performClick();

        String saved = SettingsPrefs.getNotificationAppPref(application, key);
        assertTrue(saved, saved != null && saved.startsWith("com.android.dialer;com.android.dialer.DialtactsActivity;"));
    }

    /**
     * Installs the app, starts the launcher until it has loaded its apps and opens a screen to
     * start the chooser from.
     */
    private static Activity settingsBesideTheLauncher(ComponentName app) {
        Start.install(app);
        Start.stopPreviousLoader();
        Robolectric.buildActivity(Launcher.class).setup();
        List apps = LauncherAppState.getInstance().getModel().allAppsList.data;
        Start.runUntil(() -> !apps.isEmpty());
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
