package com.oplus.sidebar.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Iterator;

final class RestoreRowsListener extends AnimatorListenerAdapter {

    final SwipeDismissListener owner;
    final int height;

    RestoreRowsListener(SwipeDismissListener listener, int i) {
        this.owner = listener;
        this.height = i;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only the last collapse to finish reports the dismissed positions and restores the rows.
        // Every queued view gets alpha, translation and height back. The height is the one
        // captured by this listener, which belongs to the row that finished last.
        this.owner.pendingAnimations--;
        if (this.owner.pendingAnimations == 0) {
            // PendingDismiss sorts by descending position, so the positions array is filled
            // highest first.
            Collections.sort(this.owner.pendingDismissals);
            int[] positions = new int[this.owner.pendingDismissals.size()];
            for (int size = this.owner.pendingDismissals.size() - 1; size >= 0; size--) {
                positions[size] = ((PendingDismiss) this.owner.pendingDismissals.get(size)).position;
            }
            this.owner.dismissCallback.onDismiss(this.owner.listView, positions);
            Iterator it = this.owner.pendingDismissals.iterator();
            while (it.hasNext()) {
                PendingDismiss pendingDismiss = (PendingDismiss) it.next();
                pendingDismiss.view.setAlpha(1.0f);
                pendingDismiss.view.setTranslationY(0.0f);
                ViewGroup.LayoutParams layoutParams = pendingDismiss.view.getLayoutParams();
                layoutParams.height = this.height;
                pendingDismiss.view.setLayoutParams(layoutParams);
            }
            this.owner.pendingDismissals.clear();
        }
    }
}
