/*
 * Base for multi-touch trackers. handleEvent sends each event to onTouchBegin until a subclass
 * sets tracking, then to onTouchMove. Subclasses store a copy of the gesture's starting event in
 * downEvent, then call recordEvent on each event. recordEvent keeps a copy of the latest event and
 * derives the time and pressures relative to the start. reset recycles both copies and ends
 * tracking.
 */
package com.oplus.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

public abstract class MotionTracker
{
	protected final Context context;
	protected MotionEvent downEvent;
	protected MotionEvent lastEvent;
	protected boolean tracking;
	protected long timeDelta;
	protected float currentPressure;
	protected float downPressure;

	public MotionTracker(Context context)
	{
		this.context = context;
	}

	protected void reset()
	{
		if (this.downEvent != null) {
			this.downEvent.recycle();
			this.downEvent = null;
		}
		if (this.lastEvent != null) {
			this.lastEvent.recycle();
			this.lastEvent = null;
		}
		this.tracking = false;
	}

	protected abstract void onTouchBegin(int action, MotionEvent event);

	/**
	 * Always reports the event as consumed, whatever state the subclass is in.
	 */
	public final boolean handleEvent(MotionEvent motionEvent) {
		boolean result;
		// Masking with 0xFF drops the pointer index, so a second finger down (0x0105) becomes 5,
		// ACTION_POINTER_DOWN.
		int action = motionEvent.getAction() & 0xFF;
		if (!this.tracking) {
			onTouchBegin(action, motionEvent);
		} else {
			onTouchMove(action, motionEvent);
		}
		result = true;
		return result;
	}

	protected abstract void onTouchMove(int action, MotionEvent event);

	/**
	 * downEvent must already be set; subclasses assign it just before their first call.
	 */
	protected void recordEvent(MotionEvent motionEvent)
	{
		MotionEvent startEvent = this.downEvent;
		if (this.lastEvent != null) {
			this.lastEvent.recycle();
			this.lastEvent = null;
		}
		// The incoming event may be recycled by its sender, so a copy is kept.
		this.lastEvent = MotionEvent.obtain(motionEvent);
		this.timeDelta = (motionEvent.getEventTime() - startEvent.getEventTime());
		int currentIndex = motionEvent.getActionIndex();
		int downIndex = startEvent.getActionIndex();
		this.currentPressure = motionEvent.getPressure(currentIndex);
		this.downPressure = startEvent.getPressure(downIndex);
	}
}
