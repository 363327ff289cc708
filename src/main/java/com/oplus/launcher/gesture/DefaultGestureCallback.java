/*
 * Accepts every rotation gesture at its start, never allows the reference event to move, and does
 * nothing on finish.
 */
package com.oplus.launcher.gesture;

public class DefaultGestureCallback
implements GestureCallback
{

	@Override
	public boolean canUpdate(){
        return false;
    }

	@Override
	public boolean onBegin(RotationGestureTracker tracker){
        return true;
    }

	@Override
	public void onFinish(RotationGestureTracker tracker){
	}
}
