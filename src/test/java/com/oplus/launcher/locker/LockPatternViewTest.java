package com.oplus.launcher.locker;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {
    private LockPatternView view;
    private final List<String> calls = new ArrayList<>();
    private List<Cell> detected;

    @Before
    public void setUp() {
        view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new PatternListener() {
            @Override
            public void onPatternCleared() {
                calls.add("cleared");
            }

            @Override
            public void onPatternDetected(List<Cell> list) {
                calls.add("detected");
                detected = list;
            }

            @Override
            public void onPatternStart() {
                calls.add("start");
            }
        });
    }

    /**
     * Draws through the centres of the given cells, (row, column) pairs, in one stroke.
     */
    public static void draw(View view, int... rowColumns) {
        long time = SystemClock.uptimeMillis();
        float cell = view.getWidth() / 3f;
        for (int i = 0; i < rowColumns.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = (rowColumns[i + 1] + 0.5f) * cell;
            float y = (rowColumns[i] + 0.5f) * cell;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, x, y, 0));
            if (i == rowColumns.length - 2) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void drawingHandsTheDotsInOrderAndTheCodecKeepsThem() {
        draw(view, 0, 0, 1, 1, 1, 1, 2, 2, 2, 1);

        assertEquals(Arrays.asList("cleared", "start", "detected"), calls);
        List<Cell> expected = Arrays.asList(Cell.of(0, 0), Cell.of(1, 1), Cell.of(2, 2), Cell.of(2, 1));
        assertEquals(expected, detected);
        String stored = PatternUtils.patternToString(detected);
        assertEquals(new String(new byte[]{0, 4, 8, 7}), stored);
        assertEquals(expected, PatternUtils.stringToPattern(stored));
    }

    @Test
    public void aTouchBetweenDotsOrWithInputOffDetectsNothing() {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1, MotionEvent.ACTION_UP, 100, 100, 0));
        assertNull(detected);

        view.disableInput();
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        assertNull(detected);
        view.enableInput();
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(4, detected.size());
    }
}
