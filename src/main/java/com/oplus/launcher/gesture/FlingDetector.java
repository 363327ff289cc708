/*
 * Detects the direction of a fling from a stream of touch events. The events build up in a
 * VelocityTracker that is created lazily. When the stream ends, the velocity is read, turned into
 * a direction code and handed to the listener. The tracker is then recycled.
 */
package com.oplus.launcher.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class FlingDetector
{
	private final int maxFlingVelocity;
	private VelocityTracker velocityTracker = null;
	private FlingListener listener = null;

	public FlingDetector()
	{
		this.maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
	}

	public final void addMovement(MotionEvent event)
	{
		if (this.velocityTracker == null) this.velocityTracker = VelocityTracker.obtain();
		this.velocityTracker.addMovement(event);
	}

	public final void computeFling(MotionEvent motionEvent, boolean isDown)
	{
		int flag = 0;
		if (this.velocityTracker == null) this.velocityTracker = VelocityTracker.obtain();
		this.velocityTracker.addMovement(motionEvent);
		int action = motionEvent.getAction();
		// Events keep accumulating until the finger lifts (ACTION_UP is 1), unless isDown forces
		// the computation now.
		if ((action != 1) && (!isDown)) {
			return ;
		}
		// Velocity is in pixels per second, clamped to the system maximum fling speed.
		this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
		int velocityX = (int)this.velocityTracker.getXVelocity();
		int velocityY = (int)this.velocityTracker.getYVelocity();
		if (this.listener != null) {
			if (isDown) {
				// With isDown the check is horizontal only: above 200 px/s and faster than the
				// vertical speed gives 2 to the right and 1 to the left. For example vx -500 with
				// vy 100 gives 1.
				if ((velocityX > 200) && (velocityX > Math.abs(velocityY))) {
					flag = 2;
				} else if ((velocityX < -200) && (Math.abs(velocityY) < -velocityX)) {
					flag = 1;
				}
			} else if ((Math.abs(velocityY) > Math.abs(velocityX)) && (velocityY > 200)) {
				flag = 4;
			} else if ((Math.abs(velocityY) > Math.abs(velocityX)) && (velocityY < -200)) {
				flag = 3;
			}
			this.listener.onFling(flag);
		}
		// Only reached on a computed fling, so the next gesture starts with a fresh tracker.
		if (this.velocityTracker != null) {
			this.velocityTracker.recycle();
			this.velocityTracker = null;
		}
	}

	public final void setListener(FlingListener listener)
	{
		this.listener = listener;
	}

	public final void onTouchEvent(MotionEvent event)
	{
		computeFling(event, false);
	}
}
