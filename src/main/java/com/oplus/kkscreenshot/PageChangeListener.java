/*
 * Updates the ScreenShotShow toolbar whenever the canvas reports its undo position. It closes both
 * pickers, and the back/next bar appears only when the canvas has history.
 */
package com.oplus.kkscreenshot;

import android.view.View;

import com.oplus.kkscreenshot.view.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
    final ScreenShotShow show;

    PageChangeListener(ScreenShotShow activity) {
    	show = activity;
    }

    @Override
    public final void onPageChanged(int pageIndex, int totalpage) {
        show.colorLayout.setVisibility(View.GONE);
        show.strokeLayout.setVisibility(View.GONE);
        // For example, pageIndex 0 of totalpage 3 enables next and disables back, while pageIndex
        // 3 of 3 enables back and disables next.
        if (totalpage > 0) {
            show.scrollLayout.setVisibility(View.VISIBLE);
            if (pageIndex == totalpage) {
                show.nextButton.setEnabled(false);
            } else {
                show.nextButton.setEnabled(true);
            }
            if (pageIndex > 0) {
                show.backButton.setEnabled(true);
            } else {
                show.backButton.setEnabled(false);
            }
        } else {
            show.scrollLayout.setVisibility(View.GONE);
        }
    }
}
