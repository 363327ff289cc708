/*
 * Compares the tracker's rotation angle at the start and finish of a gesture. A rise of more than
 * 15 calls handleGesture(13), and a fall of more than 15 calls handleGesture(12). touchState is 6
 * during the gesture and 0 afterwards.
 */
package com.oplus.launcher;

import com.oplus.launcher.gesture.DefaultGestureCallback;
import com.oplus.launcher.gesture.RotationGestureTracker;

final class WorkspaceVerticalGesture extends DefaultGestureCallback {

    final Workspace workspace;
    private float startY;
    private float endY;

    WorkspaceVerticalGesture(Workspace workspace2) {
        workspace = workspace2;
    }

    @Override
    public final boolean canUpdate() {
        return true;
    }

    @Override
    public final boolean onBegin(RotationGestureTracker rotationGestureTracker) {
        // Setting touchState to 6 marks the rotation as in progress.
        workspace.touchState = 6;
        startY = rotationGestureTracker.getInitialAngle();
        return super.onBegin(rotationGestureTracker);
    }

    @Override
    public final void onFinish(RotationGestureTracker rotationGestureTracker) {
        workspace.touchState = 0;
        endY = rotationGestureTracker.getCurrentAngle();
        // Example: a start of 10 and an end of 30 give +20 and gesture 13. An end of -10 gives -20
        // and gesture 12. A change within 15 does nothing.
        if (endY - startY > 15.0f) {
            workspace.handleGesture(13);
        } else if (endY - startY < -15.0f) {
            workspace.handleGesture(12);
        }
        super.onFinish(rotationGestureTracker);
    }
}
