package com.oplus.slidingmenu;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B2: the launcher, a BaseActivity, puts the sidebar in its sliding menu; a drag from the left
 * edge opens it, and a recent app launched from it closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseActivityTest {

    @Test
    public void launcherSidebarOpensFromTheEdgeAndClosesAfterALaunch() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName notes = Start.install(new ComponentName("com.example.notes", "com.example.notes.Main"));
        long now = System.currentTimeMillis();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.example.notes").setFirstTimeStamp(now - 60000).setLastTimeStamp(now).setLastTimeUsed(now - 1000).build());

        Launcher activity = Start.startLauncher();
        SidebarFragment sidebar = (SidebarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        assertTrue(sidebar.containers.size() > 0);
        SlidingMenu menu = activity.getSlidingMenu();
        long time = 1000;
        menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int step = 1; step <= 4; step++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 100, MotionEvent.ACTION_MOVE, 5 + step * 150, 300, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 605, 300, 0));
        idle(1000);
        assertTrue(menu.isMenuShowing());

        menu.findViewById(R.id.recent_app_layout1).performClick();
        assertEquals(notes, shadowOf(app).getNextStartedActivity().getComponent());
        idle(1000);
        assertFalse(menu.isMenuShowing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
