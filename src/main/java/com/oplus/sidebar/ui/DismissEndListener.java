/*
 * Runs when a swiped row's fade-out ends. It animates the row's layout height from its current
 * value down to 1 px over the owner's duration, and queues the row with its list position as a
 * pending dismissal.
 */
package com.oplus.sidebar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class DismissEndListener extends AnimatorListenerAdapter {

    final SwipeDismissListener owner;
    final View view;
    final int position;

    DismissEndListener(SwipeDismissListener listener, View view, int i) {
        this.owner = listener;
        this.view = view;
        this.position = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        int height = this.view.getHeight();
        // The starting height goes to RestoreRowsListener, which puts it back on the queued rows
        // once every collapse has finished.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(height, 1).setDuration(this.owner.animDuration);
        heightAnimator.addListener(new RestoreRowsListener(this.owner, height));
        heightAnimator.addUpdateListener(new HeightUpdateListener(this.owner, layoutParams, this.view));
        // The row is queued before the animation starts, so it is already in pendingDismissals
        // when the collapse ends.
        this.owner.pendingDismissals.add(new PendingDismiss(this.owner, this.position, this.view));
        heightAnimator.start();
    }
}
