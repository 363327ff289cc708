package com.oplus.sidebar.ui;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Swiping a row of a HorizontalListView up or down dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SwipeDismissListenerTest {
    private int[] dismissed;

    private static void touch(SwipeDismissListener listener, View list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        listener.onTouch(list, event);
        event.recycle();
    }

    @Test
    public void aRowSwipedAwayIsReportedDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalListView list = new HorizontalListView(activity);
        list.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeDismissListener listener = new SwipeDismissListener(list, new SwipeGuard() {
            public boolean canSwipe() {
                return true;
            }
        }, new DismissCallback() {
            public void onDismiss(HorizontalListView listView, int[] positions) {
                dismissed = positions;
            }
        });

        // The second row is dragged down by more than half the list's height.
        View row = list.getChildAt(1);
        int[] location = new int[2];
        list.getLocationOnScreen(location);
        float x = location[0] + row.getLeft() + row.getWidth() / 2f;
        float y = location[1] + row.getTop() + row.getHeight() / 4f;
        listener.setActivePosition(1);
        touch(listener, list, MotionEvent.ACTION_DOWN, x, y);
        touch(listener, list, MotionEvent.ACTION_UP, x, y + list.getHeight() * 0.6f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertArrayEquals(new int[] {1}, dismissed);
    }
}
