package com.oplus.slidingmenu;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherAppState;
import com.oplus.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B2: the launcher's base activity puts the sidebar in its sliding menu; opened from the left
 * edge it shows its panels, and a panel's launch (message 4097) closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseActivityTest {

    /** The launcher's shape: a BaseActivity with its own content. */
    public static class HostActivity extends BaseActivity {
        public HostActivity() {
            super(R.string.app_name);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    @Test
    public void sidebarOpensFromTheEdgeAndClosesAfterALaunch() {
        LauncherAppState.init(RuntimeEnvironment.getApplication());
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        SidebarFragment sidebar = (SidebarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        assertTrue(sidebar.containers.size() > 0);
        SlidingMenu menu = activity.getSlidingMenu();
        long time = 1000;
        menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 300, 0));
        for (int step = 1; step <= 4; step++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 100, MotionEvent.ACTION_MOVE, 5 + step * 150, 300, 0));
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, 605, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(menu.isMenuShowing());

        new SidebarMenuHandler(sidebar).sendEmptyMessage(4097);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(menu.isMenuShowing());
    }
}
