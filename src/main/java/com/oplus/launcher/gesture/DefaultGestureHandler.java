/*
 * A GestureHandler that reports itself disabled, asks to intercept every pinch, and does nothing
 * when a gesture arrives.
 */
package com.oplus.launcher.gesture;

public class DefaultGestureHandler implements GestureHandler {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean shouldIntercept(PinchGestureTracker pinchTracker) {
        return true;
    }

    @Override
    public void onGesture(PinchGestureTracker pinchTracker) {
    }

}
