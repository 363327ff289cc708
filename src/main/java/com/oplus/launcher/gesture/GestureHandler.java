/*
 * Contract for reacting to pinch gestures: an enabled flag, an intercept decision and the gesture
 * callback.
 */
package com.oplus.launcher.gesture;

public interface GestureHandler {

    boolean isEnabled();

    boolean shouldIntercept(PinchGestureTracker pinchTracker);

    void onGesture(PinchGestureTracker pinchTracker);
}
