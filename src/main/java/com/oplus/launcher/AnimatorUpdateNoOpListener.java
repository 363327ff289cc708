/*
 * Ignores every animation frame and keeps only the settings screen passed to its constructor.
 */
package com.oplus.launcher;

import android.animation.ValueAnimator;

final class AnimatorUpdateNoOpListener implements ValueAnimator.AnimatorUpdateListener {
    AnimatorUpdateNoOpListener(LauncherSetting settings){
        this.setting = settings;
    }
    final LauncherSetting setting;
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
