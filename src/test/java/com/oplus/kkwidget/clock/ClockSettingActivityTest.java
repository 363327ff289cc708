package com.oplus.kkwidget.clock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing the analog clock's theme as the clock's long-press menu opens the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClockSettingActivityTest {

    @Test
    public void theThemeTappedIsSavedAndTheClocksAreToldOnLeaving() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SettingsPrefs.setClockThemeKey(app, "kk_clock_theme_key_default_first");
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ClockSettingActivity.start(launcher, 102, false);
        ClockSettingActivity activity = Robolectric.buildActivity(ClockSettingActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.kk_clock_grid_view);
        // The two built-in themes, and "more" while the theme app is not installed.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(0, activity.selectedIndex);

        grid.performItemClick(null, 1, 1L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals("kk_clock_theme_key_default_second", SettingsPrefs.getClockThemeKey(app));

        activity.onWindowFocusChanged(false);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("action_clock_view_update", broadcasts.get(broadcasts.size() - 1).getAction());
    }
}
