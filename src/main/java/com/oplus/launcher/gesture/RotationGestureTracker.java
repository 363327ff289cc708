/*
 * Tracks a two-finger rotation in the same way. A second finger down starts a candidate, and the
 * candidate goes to GestureCallback.onBegin once isEdgeGesture returns false. While tracking, each
 * move is recorded, and the reference event moves forward only when canUpdate allows it. A lifted
 * finger or a cancel ends the gesture through onFinish and a reset. Angles come from deltas held
 * in EdgeGestureDetector.
 */
package com.oplus.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

public final class RotationGestureTracker extends EdgeGestureDetector {
    private final GestureCallback callback;
    private boolean inProgress;

    public RotationGestureTracker(Context context, GestureCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected final void reset() {
        super.reset();
        this.inProgress = false;
    }

    public final float getInitialAngle() {
        // Turns the base class's previous deltas into degrees within -180 to 180. For example
        // equal positive deltaX and deltaY give 45.
        return (float) (Math.atan2(this.prevDeltaY, this.prevDeltaX) * 180.0 / Math.PI);
    }

    @Override
    protected final void onTouchBegin(int i, MotionEvent motionEvent) {
        switch (i) {
            // On a move while the candidate is still flagged, the check is repeated, and onBegin
            // is asked once it clears. onBegin returning false leaves the tracker in this state.
            case 2:
                if (this.inProgress) {
                    this.inProgress = isEdgeGesture(motionEvent);
                    if (!this.inProgress) {
                        this.tracking = this.callback.onBegin(this);
                    }
                }
                break;
            // The second finger going down resets state, takes this event as the start and asks
            // onBegin unless isEdgeGesture holds it back.
            case 5:
                reset();
                this.downEvent = MotionEvent.obtain(motionEvent);
                this.timeDelta = 0;
                recordEvent(motionEvent);
                this.inProgress = isEdgeGesture(motionEvent);
                if (!this.inProgress) {
                    this.tracking = this.callback.onBegin(this);
                    return;
                }
                break;
        }
    }

    @Override
    protected final void onTouchMove(int i, MotionEvent motionEvent) {
        switch (i) {
            case 2:
                recordEvent(motionEvent);
                // The reference event is replaced only when pressure stays above 0.67 of the
                // starting value and the callback allows updates. With DefaultGestureCallback it
                // never is.
                if (((this.currentPressure / this.downPressure) > 0.67F) &&
                        this.callback.canUpdate()) {
                    this.downEvent.recycle();
                    this.downEvent = MotionEvent.obtain(motionEvent);
                    return;
                }
                return;
            case 3:
                // Cancel ends without recording the event; finger up records it first so onFinish
                // sees the final angle.
                if (!this.inProgress) {
                    this.callback.onFinish(this);
                }
                reset();
                return;
            case 6:
                recordEvent(motionEvent);
                if (!this.inProgress) {
                    this.callback.onFinish(this);
                }
                reset();
                return;
            default:
                return;
        }
    }

    public final float getCurrentAngle() {
        // Same conversion for the current deltas; the rotation so far is getCurrentAngle minus
        // getInitialAngle.
        return (float) (Math.atan2(this.deltaY, this.deltaX) * 180.0 / Math.PI);
    }
}
