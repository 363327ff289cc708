/*
 * Base for two-finger touch detectors that adds finger spacing and edge detection to
 * MotionTracker. Each recordEvent stores the offset from pointer 0 to pointer 1 at the gesture's
 * down event in prevDeltaX/Y and at the current move in deltaX/Y, so subclasses can compare the
 * spacing at the start with the spacing now. isEdgeGesture moves pointer positions into screen
 * coordinates and tests them against a band edgeSlop pixels wide along each display border.
 */
package com.oplus.launcher.gesture;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class EdgeGestureDetector extends MotionTracker {

    protected float deltaX, deltaY, prevDeltaX, prevDeltaY;
    private float rightBound, bottomBound;
    private float lastDownX, lastDownY;
    private final float edgeSlop;

    public EdgeGestureDetector(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context)
                .getScaledEdgeSlop();
    }

    @Override
    protected void recordEvent(MotionEvent move) {
        // MotionTracker's recording runs first, and downEvent is read from it afterwards. Both
        // downEvent and move need at least two pointers, because index 1 is read from each.
        super.recordEvent(move);
        MotionEvent down = downEvent;
        lastDownX = -1;
        lastDownY = -1;
        float x1, y1, x2, y2;
        x1 = down.getX(0);
        y1 = down.getY(0);
        x2 = down.getX(1);
        y2 = down.getY(1);
        prevDeltaX = x2 - x1;
        prevDeltaY = y2 - y1;

        x1 = move.getX(0);
        y1 = move.getY(0);
        x2 = move.getX(1);
        y2 = move.getY(1);
        deltaX = x2 - x1;
        deltaY = y2 - y1;
    }

    @Override
    protected abstract void onTouchBegin(int action, MotionEvent move);

    @Override
    protected abstract void onTouchMove(int action, MotionEvent move);

    /** True when either of the first two pointers lies within the edge slop of the screen border. */
    protected final boolean isEdgeGesture(MotionEvent event) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();

        // For example, a 1080-pixel-wide display with an edge slop of 24 gives rightBound 1056, so
        // a raw x of 1060 lies in the band.
        rightBound = metrics.widthPixels - edgeSlop;
        bottomBound = metrics.heightPixels - edgeSlop;
        float x1 = edgeSlop;
        float y1 = edgeSlop;
        float x2 = rightBound;
        float y2 = bottomBound;
        float rootX1 = event.getRawX();
        float rootY1 = event.getRawY();
        float rootX2 = 0.0F;
        float rootY2 = 0.0F;
        // getRawX() and getRawY() without an index give pointer 0 only. Raw minus local for
        // pointer 0 is the view's screen offset, and that offset is added to pointer 1's local
        // position.
        float xOffset = event.getRawX() - event.getX();
        float yOffset = event.getRawY() - event.getY();
        if (1 < event.getPointerCount()) {
            rootX2 = xOffset + event.getX(1);
            rootY2 = yOffset + event.getY(1);
        }

        boolean firstInside = rootX1 < x1 || rootY1 < y1 || rootX1 > x2 || rootY1 > y2;
        boolean secondInside = rootX2 < x1 || rootY2 < y1 || rootX2 > x2 || rootY2 > y2;
        boolean isEdge = firstInside && secondInside
                || firstInside
                || secondInside;
        return isEdge;
    }
}
