/*
 * When the fade-out of the old tab pages ends or is cancelled, hides the animation buffer and
 * removes the pages it holds.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class TabHideListener extends AnimatorListenerAdapter {
	final TabSwitchRunnable owner;

	TabHideListener(TabSwitchRunnable paramTabSwitchRunnable) {
		this.owner = paramTabSwitchRunnable;
	}

	private void hideAndClear() {
		this.owner.tabHost.animationBuffer.setVisibility(View.GONE);
		// The views are removed with setRecycleOnDetach off, and true is restored afterwards, the
		// same pattern TabSwitchRunnable uses when it moves pages.
		PagedViewWidget.setRecycleOnDetach(false);
		this.owner.tabHost.animationBuffer.removeAllViews();
		PagedViewWidget.setRecycleOnDetach(true);
	}

	public final void onAnimationCancel(Animator paramAnimator) {
		hideAndClear();
	}

	public final void onAnimationEnd(Animator paramAnimator) {
		hideAndClear();
	}
}
