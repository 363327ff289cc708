package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds the launcher's animators; a started set runs with its view on a hardware layer.
 */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    public static ObjectAnimator ofFloat(View target, String property, float... values) {
        return ObjectAnimator.ofFloat(target, property, values);
    }

    /**
     * Starts the set with the view drawn on a hardware layer until it ends.
     */
    public static void start(AnimatorSet set, final View view) {
        if (set == null) {
            return;
        }
        if (view != null) {
            final int layerType = view.getLayerType();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(layerType, null);
                }
            });
        }
        set.start();
    }
}
