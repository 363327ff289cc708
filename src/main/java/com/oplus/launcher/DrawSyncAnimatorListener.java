/*
 * Keeps a freshly started animation from running ahead before the screen has actually drawn. A
 * process-wide draw count, fed by DrawCounter once enableDrawTracking has hooked a view tree, is
 * compared on each update with the count seen at the first update. While no draw has happened, the
 * animation is pinned at play time 0. Once more than one draw is seen, the listener schedules its
 * own removal through ListenerRemover. The static count and tracking flag are shared by all
 * instances.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;

public final class DrawSyncAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private static ViewTreeObserver.OnDrawListener drawListener;
    /**
     * Shared frame count, bumped by DrawCounter, or once per enableDrawTracking call before API
     * 16.
     */
    static long drawCount;
    private static boolean drawTracking;
    /**
     * Milliseconds an animation may be held back while waiting for draws: 1000 on API 16 and
     * later, 100 before.
     */
    private static final int durationLimit;
    private boolean frameSkipped;
    private long startDrawCount;
    /**
     * -1 means no update has arrived yet; the first update records the time and draw count.
     */
    private long startTime = -1;
    private View targetView;
    /**
     * Guards against re-entry, since setCurrentPlayTime below can deliver another update to this
     * listener.
     */
    private boolean updating;

    static {
        durationLimit = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? 1000 : 100;
    }

    public DrawSyncAnimatorListener(ValueAnimator animator, View view) {
        this.targetView = view;
        animator.addUpdateListener(this);
    }

    public DrawSyncAnimatorListener(ViewPropertyAnimator animator, View view) {
        this.targetView = view;
        animator.setListener(this);
    }

    public static void enableDrawTracking(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (drawListener != null) {
                // Before a new counter is added, the earlier counter is removed from this view's
                // observer.
                view.getViewTreeObserver().removeOnDrawListener(drawListener);
            }
            drawListener = new DrawCounter();
            view.getViewTreeObserver().addOnDrawListener(drawListener);
        } else {
            drawCount++;
        }
        drawTracking = true;
    }

    public static void setDrawTracking(boolean enabled) {
        drawTracking = enabled;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        // The animation passed here must be a ValueAnimator; the first update runs at once.
        ValueAnimator animator = (ValueAnimator) animation;
        animator.addUpdateListener(this);
        onAnimationUpdate(animator);
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        long start;
        long now = System.currentTimeMillis();
        if (this.startTime == -1) {
            start = drawCount;
            this.startDrawCount = start;
            this.startTime = now;
        } else {
            start = this.startDrawCount;
        }
        if (!this.updating && drawTracking && animation.getCurrentPlayTime() < animation.getDuration()) {
            this.updating = true;
            // hold the animation at its start until frames are actually drawn
            long drawsElapsed = drawCount - start;
            // Example on API 16+: startTime 1000 and now 1050 with no new draw, so the root is
            // redrawn and play time goes back to 0; from 2000 on, this branch no longer applies.
            if (drawsElapsed == 0 && now < this.startTime + durationLimit) {
                this.targetView.getRootView().invalidate();
                animation.setCurrentPlayTime(0L);
            } else if (drawsElapsed == 1 && now < this.startTime + durationLimit && !this.frameSkipped && now > this.startTime + 16) {
                animation.setCurrentPlayTime(16L);
                this.frameSkipped = true;
            } else if (drawsElapsed > 1) {
                // Removal is posted rather than done here, because this runs inside the animator's
                // own update dispatch.
                this.targetView.post(new ListenerRemover(this, animation));
            }
            this.updating = false;
        }
    }
}
