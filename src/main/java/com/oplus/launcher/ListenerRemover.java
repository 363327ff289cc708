/*
 * Posted by DrawSyncAnimatorListener once enough frames have drawn; it detaches that listener from
 * its animator so no further updates reach it.
 */
package com.oplus.launcher;

import android.animation.ValueAnimator;

final class ListenerRemover implements Runnable {
    final ValueAnimator animator;
    final DrawSyncAnimatorListener listener;

    ListenerRemover(DrawSyncAnimatorListener listener, ValueAnimator animator) {
        this.listener = listener;
        this.animator = animator;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.animator.removeUpdateListener(this.listener);
    }
}
