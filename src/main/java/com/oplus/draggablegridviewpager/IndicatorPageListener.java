/*
 * Forwards page selections from the pager to the page indicator so its highlighted marker follows
 * the current page; the activity argument is not kept.
 */
package com.oplus.draggablegridviewpager;

final class IndicatorPageListener implements PageSelectListener {
    final PageIndicator indicator;

    IndicatorPageListener(DraggableGridViewPagerTestActivity activity, PageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onPageSelected(int position) {
        this.indicator.onPageSelected(position);
    }
}
