package com.oplus.kkscreenshot.view;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PaintSurfaceViewTest {

    private static void stroke(View view, float fromX, float toX, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void undoAndRedoStepThroughTheStrokesAndANewStrokeDropsTheUndoneOnes() {
        PaintSurfaceView view = new PaintSurfaceView(RuntimeEnvironment.getApplication());
        final List<String> pages = new ArrayList<>();
        view.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int pageIndex, int totalPage) {
                pages.add(pageIndex + "/" + totalPage);
            }
        });
        view.setBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);

        stroke(view, 10, 90, 50);
        stroke(view, 10, 90, 60);
        view.undo();
        view.undo();
        view.undo();
        view.redo();
        stroke(view, 10, 90, 70);
        view.redo();
        assertEquals("[1/1, 2/2, 1/2, 0/2, 1/2, 2/2]", pages.toString());
        // The saved picture keeps the screenshot's size, not the view's.
        assertEquals(200, view.getBitmap().getWidth());
        assertEquals(300, view.getBitmap().getHeight());
    }
}
