/*
 * Keeps a view's visibility in step with its alpha during an animation and gives the view a
 * hardware layer only while the animation runs. Start shows the view on a hardware layer. Each
 * frame re-checks the alpha, and the end drops the layer and re-checks once more. Cancel does
 * nothing itself.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

final class LayerVisibilityAnimListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    View view;
    
    public LayerVisibilityAnimListener (View v) {
        this.view = v;
    }
    
    @Override
    public final void onAnimationCancel(Animator animation) {}
    
    @Override
    public final void onAnimationEnd(Animator animation) {
        final View v = view;
        v.setLayerType(View.LAYER_TYPE_NONE, null);
        updateVisibility(v);
    }
    
    @Override
    public final void onAnimationRepeat(Animator animation) {}
    
    @Override
    public final void onAnimationStart(Animator animation) {
        final View v = this.view;
        v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        v.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final View v = this.view;
        updateVisibility(v);
    }
    
    public static void updateVisibility(final View child) {
        final int vis = Workspace.hideInvisible ? View.GONE : View.INVISIBLE;
        // Alpha below 0.01 hides the view, as GONE when Workspace.hideInvisible is set and
        // INVISIBLE otherwise. Alpha above 0.01 shows it, and exactly 0.01 leaves it unchanged;
        // setVisibility is called only when the state would change.
        if (child.getAlpha() < 0.01f && child.getVisibility() != vis) {
            child.setVisibility(vis);
        } else if (child.getAlpha() > 0.01f && child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
        }
    }

}
