/*
 * When the fade-in of the new tab content ends, reports the switch as finished through
 * AppsCustomizeTabHost.onTabSwitchEnd.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class TabShowListener extends AnimatorListenerAdapter {
	final TabSwitchRunnable owner;

	TabShowListener(TabSwitchRunnable paramTabSwitchRunnable) {
		this.owner = paramTabSwitchRunnable;
	}

	public final void onAnimationEnd(Animator paramAnimator) {
		AppsCustomizeTabHost.onTabSwitchEnd(this.owner.tabHost);
	}
}
