/*
 * Finds a child of the paged view's item container by tag and runs a two-step scale animation on
 * it: a grow set and a shrink set, joined through an AnimatorChainListener attached to the grow
 * set.
 */
package com.oplus.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

// Briefly enlarges the child view whose tag matches and shrinks it back
final class TagPulseRunnable implements AnimationChain {
    final PagedItemsView pagedView;
    final Object oTag;

    TagPulseRunnable(PagedItemsView view, Object objTag) {
        this.pagedView = view;
        this.oTag = objTag;
    }

    @Override
    public final void run() {

        View view = null;
        int childCount = this.pagedView.itemsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            view = this.pagedView.itemsContainer.getChildAt(i);
            // Tags are compared by reference, not by equals.
            if (view.getTag() == this.oTag) {
                break;
            }
        }
        // An empty container leaves view null, and nothing is animated.
        if (view != null) {
            ObjectAnimator scaleUp = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 1.5f});
            ObjectAnimator scaleUp2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 1.5f});
            scaleUp.setDuration(500);
            scaleUp2.setDuration(500);
            AnimatorSet scaleUpSet = new AnimatorSet();
            scaleUpSet.playTogether(scaleUp, scaleUp2);
            // AnimatorSet.setDuration applies to every child, so each scale runs for 1000 ms
            // rather than the 500 ms set on the animators.
            scaleUpSet.setDuration(1000);
            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.5f, 1.0f});
            ObjectAnimator scaleDown2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.5f, 1.0f});
            scaleDown.setDuration(500);
            scaleDown2.setDuration(500);
            AnimatorSet scaleDownSet = new AnimatorSet();
            scaleDownSet.playTogether(scaleDown, scaleDown2);
            scaleDownSet.setDuration(1000);
            // The shrink set waits 200 ms after it is started before scaling from 1.5 back to 1.0.
            scaleDownSet.setStartDelay(200);
            scaleUpSet.addListener(new AnimatorChainListener(this, scaleDownSet));
            scaleUpSet.start();
        }
    }
}
