package com.oplus.photoview;

import android.view.View;

/**
 * Runs a step of an animation on the view's next frame.
 */
final class AnimationCompat {
    private AnimationCompat() {
    }

    static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
