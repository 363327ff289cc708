package com.oplus.ad;

import android.view.View;

/**
 * Selects tab 0, which AdTabPagerAdapter serves with firstFragment.
 */
final class AdFirstTabListener implements View.OnClickListener {
    final AdAppRecommendActivity activity;

    AdFirstTabListener(AdAppRecommendActivity adAppRecommendActivity) {
        this.activity = adAppRecommendActivity;
    }

    @Override
    public final void onClick(View view){
        this.activity.selectTab(0);
    }
}
