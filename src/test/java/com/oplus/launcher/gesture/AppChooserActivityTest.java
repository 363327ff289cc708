package com.oplus.launcher.gesture;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

    @Test
    public void anAppChosenForAGestureIsStoredAndTurnsTheGestureOn() {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName camera = Start.install(new ComponentName("com.android.camera", "com.android.camera.CameraLauncher"));
        Workspace.swipeGestureEnabled = false;
        // The launcher runs and has loaded its apps; the gesture settings screen opens the chooser.
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Start.runUntil(() -> launcher.getLoadState() == 2);
        Start.idle();
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AppChooserActivity.startChooserForKey(settings, "pref_guesture_swipe_up");
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        ListView appsList = (ListView) chooser.findViewById(R.id.apps_list);
        int position = -1;
        for (int i = 0; i < chooser.appsAdapter.items.size(); i++) {
            if (camera.equals(((AppInfo) chooser.appsAdapter.items.get(i)).componentName)) {
                position = i;
            }
        }
        appsList.performItemClick(null, position, position);

        assertEquals(6, SettingsPrefs.getSwipeUpAction(application));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getString("pref_guesture_swipe_up_string", "")
                .startsWith("com.android.camera;com.android.camera.CameraLauncher;"));
        assertTrue(Workspace.swipeGestureEnabled);
        assertTrue(chooser.isFinishing());
    }
}
