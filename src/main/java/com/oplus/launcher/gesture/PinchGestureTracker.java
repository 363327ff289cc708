/*
 * Tracks a two-finger pinch on top of the base motion state. A second finger going down starts a
 * candidate. The candidate goes to the GestureHandler through shouldIntercept once isEdgeGesture
 * returns false. While tracking, each move recomputes the vertical centre of the two fingers at
 * the start and now. A lifted finger or a cancel reports through onGesture and resets. Handlers
 * read the two centres through the getters during those callbacks.
 */
package com.oplus.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

public final class PinchGestureTracker extends EdgeGestureDetector
{
	private final GestureHandler callback;
	private boolean inProgress;
	private float startCenterY;
	private float currentCenterY;

	public PinchGestureTracker(Context context, GestureHandler handler)
	{
		super(context);
		this.callback = handler;
	}

	@Override
	protected final void reset()
	{
		super.reset();
		this.inProgress = false;
		this.currentCenterY = 0.0f;
		this.startCenterY = 0.0f;
	}

	@Override
	protected final void onTouchBegin(int action, MotionEvent event)
	{
		switch (action) {
			// On a move (2) while a candidate is still flagged by isEdgeGesture, the check is
			// repeated. The handler is asked only once it clears.
			case 2:
				if (this.inProgress) {
					this.inProgress = isEdgeGesture(event);
					if (!this.inProgress) {
						this.tracking = this.callback.shouldIntercept(this);
						return ;
					}
				}
				break;
			// Second finger down (5): clears old state, records this event as the start, and asks
			// the handler right away unless isEdgeGesture holds it back.
			case 5:
				reset();
				this.downEvent = MotionEvent.obtain(event);
				this.timeDelta = 0;
				recordEvent(event);
				this.inProgress = isEdgeGesture(event);
				if (!this.inProgress) {
					this.tracking = this.callback.shouldIntercept(this);
					return ;
				}
				break;
		}
	}

	@Override
	protected final void onTouchMove(int action, MotionEvent event)
	{
		switch (action) {
			case 2:
				recordEvent(event);
				// The ratio compares current to starting pressure. For example 0.5 / 0.7 = 0.71
				// passes. A starting pressure of 0 gives infinity, which passes, or NaN when both
				// are 0, which fails.
				if (this.currentPressure / this.downPressure > 0.67F)
				{
					// Once the centre has moved more than half a pixel, the reference event moves
					// to the current one. Later centres and the time are then measured from here.
					if ((Math.abs(this.currentCenterY - this.startCenterY) > 0.5F) &&
							(this.callback.isEnabled()))
					{
						this.downEvent.recycle();
						this.downEvent = MotionEvent.obtain(event);
						return;
					}
				}
				break ;
			// Cancel (3) reports without recording the event; inProgress is false here because
			// tracking only starts when it is.
			case 3:
				if (!this.inProgress) {
					this.callback.onGesture(this);
				}
				reset();
				return ;
			// Finger up (6) records this last event first so the handler sees the final centres.
			case 6:
				recordEvent(event);
				if (!this.inProgress) {
					this.callback.onGesture(this);
				}
				reset();
				return;
		}
	}

	@Override
	protected final void recordEvent(MotionEvent event)
	{
		super.recordEvent(event);
		MotionEvent startEvent = this.downEvent;
		// Pointer indexes 0 and 1 are the first two fingers. For example Y 100 and 300 give a
		// centre of 200.
		float startY = startEvent.getY(0);
		float startEndY = startEvent.getY(1);
		this.startCenterY = ((startY + startEndY) / 2.0f);
		float currentY = event.getY(0);
		float currentEndY = event.getY(1);
		this.currentCenterY = ((currentY + currentEndY) / 2.0f);
	}

	public final float getStartCenterY()
	{
		return this.startCenterY;
	}

	public final float getCurrentCenterY()
	{
		return this.currentCenterY;
	}
}
