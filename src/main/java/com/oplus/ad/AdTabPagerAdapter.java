package com.oplus.ad;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two fixed pages whose fragments are held by the activity, not created here. getCount keeps
 * getItem inside 0 and 1.
 */
final class AdTabPagerAdapter extends FragmentPagerAdapter {
    final AdAppRecommendActivity activity;

    public AdTabPagerAdapter(AdAppRecommendActivity adAppRecommendActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = adAppRecommendActivity;
    }

    @Override
    public final Fragment getItem(int i) {
        if (i == 0) {
            return this.activity.firstFragment;
        }
        if (i != 1) {
            return null;
        }
        return this.activity.secondFragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
