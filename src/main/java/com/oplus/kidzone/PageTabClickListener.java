package com.oplus.kidzone;

import android.view.View;

public final class PageTabClickListener implements View.OnClickListener {
    final KidzoneSettingActivity activity;
    private int tabIndex = 0;

    public PageTabClickListener(KidzoneSettingActivity kidzoneSettingActivity, int i) {
        this.activity = kidzoneSettingActivity;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the current tab does nothing. Otherwise switchTab receives the new and old
        // index before the pager moves.
        if (this.activity.currentTab != this.tabIndex) {
            KidzoneSettingActivity.switchTab(this.activity, this.tabIndex, this.activity.currentTab);
            this.activity.viewPager.setCurrentItem(this.tabIndex);
        }
    }
}
