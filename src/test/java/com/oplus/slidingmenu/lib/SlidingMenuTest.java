package com.oplus.slidingmenu.lib;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.oplus.slidingmenu.lib.app.SlidingFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sliding menu behind an activity's content (the sidebar inside the launcher rests on it): a
 * drag from the left edge opens it and tells its listener, Back closes it; drags elsewhere, or
 * with sliding off, leave it shut.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlidingMenuTest {
    private SlidingFragmentActivity activity;
    private SlidingMenu menu;
    private final int[] shown = new int[2];

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SlidingFragmentActivity.class).setup().get();
        activity.setContentView(new View(activity));
        activity.setBehindContentView(new View(activity));
        menu = activity.getSlidingMenu();
        menu.setTouchModeMarginThreshold(40);
        menu.setOnShowListener(new SidebarShowListener() {
            @Override
            public void onShow() {
                shown[0]++;
            }
        });
        menu.setOnHideListener(new SidebarHideListener() {
            @Override
            public void onHide() {
                shown[1]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromX, float toX) {
        long time = 1000;
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 300, 0);
        menu.dispatchTouchEvent(down);
        for (int step = 1; step <= 4; step++) {
            MotionEvent move = MotionEvent.obtain(time, time + step * 200, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, 300, 0);
            menu.dispatchTouchEvent(move);
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, toX, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dragFromTheLeftEdgeOpensAndBackCloses() {
        assertTrue(menu.getWidth() > 0);
        drag(10, 600);
        assertTrue(menu.isMenuShowing());
        assertTrue(SlidingMenu.isMenuShowing);
        assertEquals(1, shown[0]);

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(menu.isMenuShowing());
        assertFalse(SlidingMenu.isMenuShowing);
        assertEquals(1, shown[1]);
    }

    @Test
    public void dragAwayFromTheEdgeOrWithSlidingOffLeavesItShut() {
        drag(200, 700);
        assertFalse(menu.isMenuShowing());
        menu.setSlidingEnabled(false);
        drag(10, 600);
        assertFalse(menu.isMenuShowing());
        assertEquals(0, shown[0]);
    }
}
