package com.oplus.ad;

import android.support.v4.view.ViewPager;

/**
 * Keeps the indicator and currentPage in step with swipes. The scroll callbacks are left empty.
 */
final class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final AdAppRecommendActivity activity;

    AdPageChangeListener(AdAppRecommendActivity adAppRecommendActivity) {
        this.activity = adAppRecommendActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {

    }

    @Override
    public final void onPageSelected(int i) {
        this.activity.indicator.select(i);
        this.activity.currentPage = i;
    }
}
