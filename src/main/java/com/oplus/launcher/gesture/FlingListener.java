/*
 * Receives the direction code from FlingDetector, 0 when nothing qualified.
 */
package com.oplus.launcher.gesture;

public abstract interface FlingListener
{
	public abstract void onFling(int direction);
}
