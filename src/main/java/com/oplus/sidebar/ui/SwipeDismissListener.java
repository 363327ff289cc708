/*
 * Lets the user dismiss a row of a horizontal list by dragging it vertically. A down event picks
 * the child under the finger. Moves past the slop translate and fade that child. The up event
 * either animates it off screen or snaps it back. A dismiss passes to DismissEndListener, which
 * collapses the row, then to RestoreRowsListener, which reports positions through dismissCallback
 * once pendingAnimations reaches zero. setActivePosition must be called before every gesture,
 * because up and cancel reset the position to -1 and a down event with -1 is ignored.
 */
package com.oplus.sidebar.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class SwipeDismissListener implements View.OnTouchListener {

    HorizontalListView listView;
    /**
     * -1 means no position is set. It is cleared after every finished or cancelled gesture.
     */
    private int activePosition = -1;
    private View touchedView;
    private boolean swiping;
    /**
     * Rows whose fade has ended and that are waiting for all collapses to finish.
     * DismissEndListener fills this list and RestoreRowsListener drains it.
     */
    List pendingDismissals = new ArrayList();
    /**
     * Count of dismiss animations in flight. It goes up on each dismiss and down as each height
     * collapse ends.
     */
    int pendingAnimations;
    private int touchSlop;
    private int minVelocity;
    private int maxVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Raw screen Y of the down event. Every move and up delta is measured from it.
     */
    private float downY;
    private boolean swipeDisabled;
    private SwipeGuard swipeGuard;
    DismissCallback dismissCallback;
    /**
     * Cached list height. It is read again on each touch while below 2 px, such as before the list
     * has a size.
     */
    private int listHeight;
    /**
     * Duration in ms shared by the snap-back, the slide-out and the height collapse.
     */
    long animDuration = (long) 200;

    public SwipeDismissListener(HorizontalListView listView, SwipeGuard swipeGuard, DismissCallback dismissCallback) {
        Context context = listView.getContext();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The slop is a fixed 35 dp, e.g. 105 px at density 3.
        touchSlop = (int) (35.0f * density);
        // These limits are in px per second, the same unit computeCurrentVelocity(1000) produces
        // below.
        minVelocity = configuration.getScaledMinimumFlingVelocity();
        maxVelocity = configuration.getScaledMaximumFlingVelocity();
        this.listView = listView;
        this.swipeGuard = swipeGuard;
        this.dismissCallback = dismissCallback;
    }

    public final void setActivePosition(int position) {
        this.activePosition = position;
    }

    /**
     * The flag is stored inverted: passing false disables swiping.
     */
    public final void setSwipeDisabled(boolean enabled) {
        this.swipeDisabled = !enabled;
    }

    public final boolean isSwiping() {
        return this.swiping;
    }

    /**
     * Snaps any touched row back and clears all gesture state, as a cancel event does. Dismiss
     * animations already running are left alone.
     */
    public final void reset() {
        if (this.touchedView != null) {
            this.touchedView.animate().translationY(0.0f).alpha(1.0f).setDuration(animDuration).setListener(null);
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
        }
        this.velocityTracker = null;
        this.downY = 0.0f;
        this.touchedView = null;
        this.activePosition = -1;
        this.swiping = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.listHeight < 2) {
            this.listHeight = this.listView.getHeight();
        }
        switch (motionEvent.getActionMasked()) {
            case 0:
                // Returning false lets the view handle the event itself.
                if (this.swipeDisabled || this.activePosition == -1) {
                    return false;
                }
                Rect rect = new Rect();
                int childCount = this.listView.getChildCount();
                int[] listLocation = new int[2];
                this.listView.getLocationOnScreen(listLocation);
                // Raw screen coordinates are made relative to the list so they can be compared
                // with the children's hit rects.
                int rawX = ((int) motionEvent.getRawX()) - listLocation[0];
                int rawY = ((int) motionEvent.getRawY()) - listLocation[1];
                int i = 0;
                while (i < childCount) {
                    View childAt = this.listView.getChildAt(i);
                    childAt.getHitRect(rect);
                    if (rect.contains(rawX, rawY)) {
                        this.touchedView = childAt;
                        break;
                    }
                    i++;
                }
                // If no child is hit, no tracker is created, so later move and up events return
                // false even though down returns true.
                if (this.touchedView != null) {
                    this.downY = motionEvent.getRawY();
                    // When the guard refuses, touchedView is cleared and no tracker is created, so
                    // the rest of the gesture is ignored.
                    if (this.swipeGuard.canSwipe()) {
                        this.velocityTracker = VelocityTracker.obtain();
                        this.velocityTracker.addMovement(motionEvent);
                    } else {
                        this.touchedView = null;
                    }
                }
                return true;
            case 1:
                if (this.velocityTracker == null) {
                    return false;
                }
                float deltaY = motionEvent.getRawY() - this.downY;
                this.velocityTracker.addMovement(motionEvent);
                // 1000 gives velocities in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = this.velocityTracker.getYVelocity();
                float absVelocityX = Math.abs(this.velocityTracker.getXVelocity());
                float absVelocityY = Math.abs(yVelocity);
                boolean dismiss = false;
                boolean dismissUp = false;
                // A drag longer than half the list height dismisses, e.g. more than 200 px on a
                // 400 px list. Otherwise a fling dismisses only if the Y velocity is within the
                // fling range and exceeds the X velocity, and the Y velocity points the same way
                // as the drag.
                if (Math.abs(deltaY) > ((double) this.listHeight) * 0.5d) {
                    dismiss = true;
                    dismissUp = deltaY < 0.0f;
                } else if (((float) this.minVelocity) <= absVelocityY && absVelocityY <= ((float) this.maxVelocity) && absVelocityX < absVelocityY && (yVelocity < 0.0f) == (deltaY < 0.0f)) {
                    dismiss = true;
                    // This has the same sign as deltaY, because the fling test requires the two to
                    // agree.
                    dismissUp = this.velocityTracker.getYVelocity() < 0.0f;
                }
                if (dismiss) {
                    View dismissView = this.touchedView;
                    int dismissPosition = this.activePosition;
                    // The count goes up before the animation starts, so RestoreRowsListener also
                    // waits for this row.
                    this.pendingAnimations++;
                    if (dismissView == null) {
                        (new int[1])[0] = dismissPosition;
                    } else {
                        // Slides the row a full list height up or down while fading it to 0.
                        // DismissEndListener then collapses its height.
                        dismissView.animate().translationY(dismissUp ? (float) -this.listHeight : this.listHeight).alpha(0.0f).setDuration(animDuration)
                                .setListener(new DismissEndListener(this, dismissView, dismissPosition));
                    }
                } else {
                    this.touchedView.animate().translationY(0.0f).alpha(1.0f).setDuration(animDuration).setListener(null);
                }
                // Clears the same fields as reset, but without reset's snap-back animation on the
                // row.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.downY = 0.0f;
                this.touchedView = null;
                this.activePosition = -1;
                this.swiping = false;
                return false;
            case 2:
                // Moves are ignored when no tracker exists or when swiping was disabled during the
                // gesture.
                if (this.velocityTracker == null || this.swipeDisabled) {
                    return false;
                }
                this.velocityTracker.addMovement(motionEvent);
                float moveDeltaY = motionEvent.getRawY() - this.downY;
                // Once the finger has moved more than the slop, swiping stays on for the rest of
                // the gesture, and the list's parents may no longer intercept it.
                if (Math.abs(moveDeltaY) > ((double) touchSlop)) {
                    this.swiping = true;
                    this.listView.requestDisallowInterceptTouchEvent(true);
                }
                if (this.swiping) {
                    this.touchedView.setTranslationY(moveDeltaY);
                    // Alpha falls linearly with distance, down to a floor of 0.15. On a 400 px
                    // list, a 100 px drag gives 1 - 200/400 = 0.5, and 170 px or more gives 0.15.
                    this.touchedView.setAlpha(Math.max(0.15f, Math.min(1.0f, 1.0f - ((Math.abs(moveDeltaY) * 2.0f) / ((float) this.listHeight)))));
                    // Moves return true only while swiping. Moves within the slop fall through and
                    // return false.
                    return true;
                }
                break;
            case 3:
                // Cancel snaps the row back and clears the gesture state without dismissing.
                if (this.velocityTracker == null) {
                    return false;
                }
                if (this.touchedView != null) {
                    this.touchedView.animate().translationY(0.0f).alpha(1.0f).setDuration(animDuration).setListener(null);
                }
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.downY = 0.0f;
                this.touchedView = null;
                this.activePosition = -1;
                this.swiping = false;
                break;
        }
        return false;
    }
}
