/*
 * Key listener that passes each key event to TabKeyHandler.handleKeyEvent and returns its result
 * as the consumed flag.
 */
package com.oplus.launcher;

import android.view.KeyEvent;
import android.view.View;

final class ForwardKeyListener implements View.OnKeyListener {
	public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		return TabKeyHandler.handleKeyEvent(paramView, paramInt, paramKeyEvent);
	}
}
