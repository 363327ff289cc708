package com.oplus.kkscreenshot.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintSurfaceViewTest {

    private static void stroke(View view, float fromX, float toX, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void strokesLandOnThePictureAndUndoRedoStepThroughThem() {
        PaintSurfaceView view = new PaintSurfaceView(RuntimeEnvironment.getApplication());
        final List<String> pages = new ArrayList<>();
        view.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int pageIndex, int totalPage) {
                pages.add(pageIndex + "/" + totalPage);
            }
        });
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        view.setBitmap(picture);
        // The view is half the picture's size, so view (50, 50) is picture (100, 100).
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        view.setColor(Color.BLUE);
        view.setStrokeWidth(4);

        stroke(view, 10, 90, 50);
        assertEquals(Color.BLUE, view.getBitmap().getPixel(100, 100));
        assertEquals(200, view.getBitmap().getWidth());

        view.undo();
        assertEquals(Color.WHITE, view.getBitmap().getPixel(100, 100));
        view.redo();
        assertEquals(Color.BLUE, view.getBitmap().getPixel(100, 100));

        view.undo();
        view.setColor(Color.RED);
        stroke(view, 50, 50 + 0.1f, 20);
        // The undone stroke is gone for good once a new one is drawn.
        view.redo();
        assertEquals(Color.WHITE, view.getBitmap().getPixel(100, 100));
        assertEquals(Color.RED, view.getBitmap().getPixel(100, 40));
        assertEquals("[1/1, 0/1, 1/1, 0/1, 1/1]", pages.toString());
    }
}
