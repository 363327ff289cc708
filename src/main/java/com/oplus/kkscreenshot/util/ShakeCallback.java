/*
 * Single-method hook that ShakeListener invokes on each detected shake; ShakeHandler implements
 * it.
 */
package com.oplus.kkscreenshot.util;

public interface ShakeCallback {
	public void onShake();
}
