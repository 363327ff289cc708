/*
 * Compares the tracker's center y at the start and end of a pinch-tracked gesture. A rise of more
 * than 200 calls handleGesture(11), and a fall of more than 200 calls handleGesture(10).
 * touchState is 6 from the start of the gesture and returns to 0 when it ends.
 */
package com.oplus.launcher;

import com.oplus.launcher.gesture.DefaultGestureHandler;
import com.oplus.launcher.gesture.PinchGestureTracker;

final class WorkspaceShoveListener extends DefaultGestureHandler {

	final Workspace workspace;
	/**
	 * Holds the start center y, despite the field's name.
	 */
	private float startX;
	private float endX;

	WorkspaceShoveListener(Workspace workspace2) {
		this.workspace = workspace2;
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	public final boolean shouldIntercept(PinchGestureTracker pinchGestureTracker) {
		// Setting touchState to 6 marks the gesture as in progress.
		this.workspace.touchState = 6;
		this.startX = pinchGestureTracker.getStartCenterY();
		return super.shouldIntercept(pinchGestureTracker);
	}

	@Override
	public final void onGesture(PinchGestureTracker pinchGestureTracker) {
		this.workspace.touchState = 0;
		this.endX = pinchGestureTracker.getCurrentCenterY();
		// Example: a start of 400 and an end of 650 give +250 and gesture 11. An end of 150 gives
		// -250 and gesture 10. A change within 200 does nothing.
		if (this.endX - this.startX > 200.0f) {
			this.workspace.handleGesture(11);
		} else if (this.endX - this.startX < -200.0f) {
			this.workspace.handleGesture(10);
		}
		new StringBuilder("shove=").append(this.endX - this.startX);
		super.onGesture(pinchGestureTracker);
	}
}
