/*
 * Hooks for RotationGestureTracker: whether to start tracking, whether to move its reference
 * event, and the finish.
 */
package com.oplus.launcher.gesture;

public abstract interface GestureCallback
{
	public abstract boolean canUpdate();

	public abstract boolean onBegin(RotationGestureTracker tracker);

	public abstract void onFinish(RotationGestureTracker tracker);
}
