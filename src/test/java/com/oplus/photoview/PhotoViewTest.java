package com.oplus.photoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {

    /**
     * Double taps, then runs the zoom animation's frames until it stops. Its clock is the wall
     * clock, which the test can't set: with the shortest duration there is, every frame of the
     * animation's first millisecond keeps the start scale and the first frame after it sets the end
     * scale, in one step however fast the frames run.
     */
    private static void doubleTap(PhotoView view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time + 150, time + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time + 150, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10000 && !looper.getNextScheduledTaskTime().equals(Duration.ZERO); i++) {
            looper.idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void doubleTapsStepTheZoomThroughMediumMaximumAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoView view = new PhotoView(activity);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        PhotoAttacher attacher = ReflectionHelpers.getField(view, "attacher");
        attacher.animationDuration = Float.MIN_VALUE;
        assertEquals(1f, attacher.getScale(), 0.01f);
        // Fitted into the 200x200 view, the 200x100 picture is centred.
        assertEquals(50f, attacher.getDisplayRect().top, 0.5f);

        doubleTap(view, 100, 100);
        assertEquals(attacher.getMediumScale(), attacher.getScale(), 0.01f);
        assertEquals(200 * attacher.getMediumScale(), attacher.getDisplayRect().width(), 1f);
        doubleTap(view, 100, 100);
        assertEquals(attacher.getMaximumScale(), attacher.getScale(), 0.01f);
        doubleTap(view, 100, 100);
        assertEquals(attacher.getMinimumScale(), attacher.getScale(), 0.01f);
        assertEquals(50f, attacher.getDisplayRect().top, 0.5f);
    }
}
