/*
 * Turns a completed two-finger pinch into a workspace gesture. The finger span is taken at the
 * start and end. If it grows by more than 200 pixels, the listener calls handleGesture(6); if it
 * shrinks by more than 200, it calls handleGesture(5). The workspace's touchState is 6 while the
 * pinch lasts and returns to 0 when it ends.
 */
package com.oplus.launcher;

import android.view.ScaleGestureDetector;

final class WorkspacePinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final Workspace workspace;
	/**
	 * The span in pixels when the pinch began.
	 */
	private float startSpan;
	private float endSpan;

	WorkspacePinchListener(Workspace workspace2) {
		this.workspace = workspace2;
	}

	@Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
	public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
		this.workspace.touchState = 6;
		this.startSpan = scaleGestureDetector.getCurrentSpan();
		// Returning true accepts the pinch, so the detector goes on to report its steps and its
		// end.
		return true;
	}

	@Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
	public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
		// Steps are accepted but ignored; only the start and end spans count.
		return true;
	}

	@Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
	public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
		this.workspace.touchState = 0;
		this.endSpan = scaleGestureDetector.getCurrentSpan();
		new StringBuilder("mpre=").append(this.startSpan).append("//mcur=").append(this.endSpan);
		// Example: a start of 300 and an end of 550 give +250 and gesture 6. An end of 150 gives
		// gesture 5. A change of 200 or less does nothing.
		if (this.endSpan - this.startSpan > 200.0f) {
			this.workspace.handleGesture(6);
		} else if (this.startSpan - this.endSpan > 200.0f) {
			this.workspace.handleGesture(5);
		}
		super.onScaleEnd(scaleGestureDetector);
	}
}
