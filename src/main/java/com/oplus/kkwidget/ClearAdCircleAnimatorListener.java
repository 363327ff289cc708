/*
 * Passes each animated float from the ValueAnimator to the ClearAdCircle, and cancels the circle's
 * animator when the value equals the circle's endValue, so updates stop there.
 */
package com.oplus.kkwidget;

import android.animation.ValueAnimator;

final class ClearAdCircleAnimatorListener
  implements ValueAnimator.AnimatorUpdateListener
{
  final ClearAdCircle circle;

  ClearAdCircleAnimatorListener(ClearAdCircle paramClearAdCircle)
  {
    circle = paramClearAdCircle;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator)
  {
    float f = ((Float)paramValueAnimator.getAnimatedValue()).floatValue();
    circle.setAnimatedValue(f);
    if (f == circle.endValue) {
      circle.animator.cancel();
    }
  }
}
