/*
 * Cross-fades the tab host from its current pages to a new content type. The visible pages are
 * moved out of contentPane into animationBuffer at the same positions, the pane is switched with
 * applyContentType, then the buffer fades to alpha 0 while the pane fades to 1 over the given
 * duration. TabHideListener empties the buffer afterwards and TabShowListener reports the end. If
 * the pane is not measured or shows no pages, the end is reported at once and nothing is animated.
 */
package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

final class TabSwitchRunnable implements Runnable {
	final AppsCustomizeTabHost tabHost;
	final AppsCustomizeMode page;
	final int duration;

	TabSwitchRunnable(AppsCustomizeTabHost tabHost,
			AppsCustomizeMode page, int duration) {
		this.tabHost = tabHost;
		this.page = page;
		this.duration = duration;
	}

	public final void run() {
		// An unmeasured pane has nothing on screen to fade, so the switch completes right away.
		if ((this.tabHost.contentPane.getMeasuredWidth() <= 0)
				|| (this.tabHost.contentPane.getMeasuredHeight() <= 0)) {
			AppsCustomizeTabHost.onTabSwitchEnd(this.tabHost);
			return;
		}
		final int[] range = new int[2];
		this.tabHost.contentPane.getVisiblePages(range);
		// A range of -1, -1 means no page is visible.
		if ((range[0] == -1) && (range[1] == -1)) {
			AppsCustomizeTabHost.onTabSwitchEnd(this.tabHost);
			return;
		}

		ArrayList visiblePages = new ArrayList();
		for (int i = range[0]; i <= range[1]; i++) {
			visiblePages.add(this.tabHost.contentPane.getPageAt(i));
		}
		// The buffer is scrolled to the pane's scrollX so pages placed at their old left and top
		// appear where they were.
		this.tabHost.animationBuffer.scrollTo(
				this.tabHost.contentPane.getScrollX(), 0);
		// Move the visible pages into the animation buffer so they can fade out
		for (int i = -1 + visiblePages.size(); i >= 0; i--) {
			final FrameLayout.LayoutParams layoutParams;
			View pageView = (View) visiblePages.get(i);
			// Each page is reset before it is detached and added to the buffer.
			if ((pageView instanceof BaseAppsPage)) {
				((BaseAppsPage) pageView).resetPage();
			} else if ((pageView instanceof PagedViewGridLayout)) {
				((PagedViewGridLayout) pageView).resetGrid();
			}
			PagedViewWidget.setRecycleOnDetach(false);
			this.tabHost.contentPane.removeView(pageView);
			PagedViewWidget.setRecycleOnDetach(true);
			// The buffer is shown fully opaque before the fade starts.
			this.tabHost.animationBuffer.setAlpha(1.0F);
			this.tabHost.animationBuffer.setVisibility(View.VISIBLE);
			// Each page keeps its measured size and current offset; for example, a 1080 px wide
			// page at left 1080 is placed with a 1080 px left margin.
			layoutParams = new FrameLayout.LayoutParams(
					pageView.getMeasuredWidth(),
					pageView.getMeasuredHeight());
			layoutParams.setMargins(pageView.getLeft(),
					pageView.getTop(), 0, 0);
			this.tabHost.animationBuffer.addView(pageView,
					layoutParams);
		}
		// The pane switches to the new content while the old pages are still visible in the buffer
		// above it.
		this.tabHost.applyContentType(this.page);
		// Only end values are given, so each fade starts from the view's current alpha.
		ObjectAnimator fadeOut = AnimationHelper.ofFloat(
				this.tabHost.animationBuffer, "alpha", new float[] { 0.0F });
		fadeOut.addListener(new TabHideListener(this));
		ObjectAnimator fadeIn = AnimationHelper.ofFloat(
				this.tabHost.contentPane, "alpha", new float[] { 1.0F });
		fadeIn.addListener(new TabShowListener(this));
		AnimatorSet crossFade = AnimationHelper.createAnimatorSet();
		crossFade.playTogether(
				new Animator[] { fadeOut, fadeIn });
		crossFade.setDuration(this.duration);
		crossFade.start();
	}
}
