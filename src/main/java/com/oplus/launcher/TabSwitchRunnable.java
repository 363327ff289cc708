package com.oplus.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Cross-fades between apps-customize pages. The visible pages move into animationBuffer and fade
 * out while contentPane, refilled for the new mode, fades in.
 */
final class TabSwitchRunnable implements Runnable {
	final AppsCustomizeTabHost tabHost;
	final AppsCustomizeMode page;
	final int duration;

	TabSwitchRunnable(AppsCustomizeTabHost paramAppsCustomizeTabHost,
			AppsCustomizeMode paramAppsCustomizeMode, int paramInt) {
		this.tabHost = paramAppsCustomizeTabHost;
		this.page = paramAppsCustomizeMode;
		this.duration = paramInt;
	}

	public final void run() {
		// An unmeasured pane has nothing on screen to animate, so the switch ends at once.
		if ((this.tabHost.contentPane.getMeasuredWidth() <= 0)
				|| (this.tabHost.contentPane.getMeasuredHeight() <= 0)) {
			AppsCustomizeTabHost.onTabSwitchEnd(this.tabHost);
			return;
		}
		final int[] range = new int[2];
		this.tabHost.contentPane.getVisiblePages(range);
		// A range of -1 to -1 means no page is visible, so there is nothing to fade.
		if ((range[0] == -1) && (range[1] == -1)) {
			AppsCustomizeTabHost.onTabSwitchEnd(this.tabHost);
			return;
		}

		ArrayList localArrayList = new ArrayList();
		for (int i = range[0]; i <= range[1]; i++) {
			localArrayList.add(this.tabHost.contentPane.getPageAt(i));
		}
		// The buffer takes the pane's scroll offset so that the copied left and top margins keep
		// each page at its current spot on screen.
		this.tabHost.animationBuffer.scrollTo(
				this.tabHost.contentPane.getScrollX(), 0);
		// Move the visible pages into the animation buffer so they can fade out
		for (int i = -1 + localArrayList.size(); i >= 0; i--) {
			final FrameLayout.LayoutParams localLayoutParams;
			View localView = (View) localArrayList.get(i);
			if ((localView instanceof BaseAppsPage)) {
				((BaseAppsPage) localView).resetPage();
			} else if ((localView instanceof PagedViewGridLayout)) {
				((PagedViewGridLayout) localView).resetGrid();
			}
			// Release is off only for this removal, so the page survives leaving the pane and can
			// be added to the buffer.
			PagedViewWidget.setRecycleOnDetach(false);
			this.tabHost.contentPane.removeView(localView);
			PagedViewWidget.setRecycleOnDetach(true);
			this.tabHost.animationBuffer.setAlpha(1.0F);
			this.tabHost.animationBuffer.setVisibility(View.VISIBLE);
			localLayoutParams = new FrameLayout.LayoutParams(
					localView.getMeasuredWidth(),
					localView.getMeasuredHeight());
			localLayoutParams.setMargins(localView.getLeft(),
					localView.getTop(), 0, 0);
			this.tabHost.animationBuffer.addView(localView,
					localLayoutParams);
		}
		// This runs after the old pages have left the pane, so the new content fills an empty
		// pane.
		this.tabHost.applyContentType(this.page);
		ObjectAnimator localObjectAnimator1 = AnimationHelper.ofFloat(
				this.tabHost.animationBuffer, "alpha", new float[] { 0.0F });
		localObjectAnimator1.addListener(new TabHideListener(this));
		ObjectAnimator localObjectAnimator2 = AnimationHelper.ofFloat(
				this.tabHost.contentPane, "alpha", new float[] { 1.0F });
		// The hide listener clears the buffer. The show listener reports the end of the switch,
		// but only on a normal end.
		localObjectAnimator2.addListener(new TabShowListener(this));
		AnimatorSet localAnimatorSet = AnimationHelper.createAnimatorSet();
		localAnimatorSet.playTogether(
				new Animator[] { localObjectAnimator1, localObjectAnimator2 });
		localAnimatorSet.setDuration(this.duration);
		localAnimatorSet.start();
	}
}
