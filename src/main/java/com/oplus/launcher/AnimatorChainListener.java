/*
 * Chains animations. When the animation this listener is attached to ends, it starts the stored
 * AnimatorSet, so that set begins only after the first animation has finished.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

final class AnimatorChainListener  extends AnimatorListenerAdapter {
    AnimatorChainListener(AnimationChain st,AnimatorSet set){
        parent = st;
        animatorSet = set;
    }
    final AnimationChain parent;
    final AnimatorSet animatorSet;
    @Override
    public void onAnimationEnd(Animator animation) {
        // A null set is allowed; the end event then only reaches the adapter's default handling.
        if (animatorSet != null) {
            animatorSet.start();
        }
        super.onAnimationEnd(animation);
    }
}
