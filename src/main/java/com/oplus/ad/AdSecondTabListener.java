package com.oplus.ad;

import android.view.View;

/**
 * Selects tab 1, which AdTabPagerAdapter serves with secondFragment.
 */
final class AdSecondTabListener implements View.OnClickListener {
    final AdAppRecommendActivity activity;

    AdSecondTabListener(AdAppRecommendActivity adAppRecommendActivity) {
        this.activity = adAppRecommendActivity;
    }

    @Override
    public final void onClick(View view){
        this.activity.selectTab(1);
    }
}
