/*
 * Base FrameLayout for launcher widgets that tracks long presses through a PressStateHandler and
 * leaves ordinary touches to its children. On action 0, onInterceptTouchEvent starts the
 * long-press check and registers this view as the DragLayer's touch-complete listener. It cancels
 * the check on actions 1 and 3, and returns true only after a long press has been performed.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Base view for launcher widgets that tracks long presses.
 */
public abstract class LauncherWidgetView extends FrameLayout implements TouchSupport {
	private PressStateHandler touchHandler = new PressStateHandler(this);
	private DragLayer dragLayer;

	public LauncherWidgetView(Context context) {
		super(context);
		// The cast requires the context to be a Launcher; the DragLayer is fetched once here and
		// reused for every touch.
		this.dragLayer = ((Launcher)context).getDragLayer();
	}

	public void onDragMove(Object dragInfo, int x, int y, int xOffset, int yOffset) {
	}

	@Override
	public void cancelLongPress(){
		super.cancelLongPress();
		this.touchHandler.cancelLongPress();
	}

	@Override
	public final void resetPressState()
	{
		this.touchHandler.cancelLongPress();
	}

	@Override
	public int getDescendantFocusability()
	{
		// Returns a fixed value, so a setDescendantFocusability call on this view does not change
		// what this method reports.
		return 393216;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent evt){
		boolean flag = true;
		// Once a long press has fired, the next intercepted event is taken from the children and
		// the pending state is cleared.
		if (this.touchHandler.hasPerformedLongPress()) {
			this.touchHandler.cancelLongPress();
		} else {
			switch (evt.getAction()) {
				case 1:
				case 3:
					this.touchHandler.cancelLongPress();
					flag = false;
					break;
				case 2:
					flag = false;
					break;
				case 0:
					this.touchHandler.postCheckForLongPress();
					this.dragLayer.setTouchCompleteListener(this);
					flag = false;
					break;
				default:
					flag = false;
					break;
			}
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt){
		switch (evt.getAction()) {
			case 1:
			case 3:
				this.touchHandler.cancelLongPress(); 
				break;
			case 2:
			default:
				break;
		}
		return false;
	}
}
