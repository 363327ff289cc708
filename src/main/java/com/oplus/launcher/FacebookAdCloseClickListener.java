/*
 * On click, reports the recent-ad click event, removes the ad view from the launcher's drag layer,
 * then reports the drawer recent-action click parameter.
 */
package com.oplus.launcher;

import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.charging.views.FacebookAdRecommendView;

final class FacebookAdCloseClickListener implements View.OnClickListener {

    final RecentFacebookAdLoader owner;
    final FacebookAdRecommendView adView;

    FacebookAdCloseClickListener(RecentFacebookAdLoader owner2, FacebookAdRecommendView recommendView) {
        this.owner = owner2;
        this.adView = recommendView;
    }

    @Override
    public final void onClick(View view) {
        // Any exception is swallowed. A failure after the first report skips the remaining steps
        // without crashing the click.
        try {
            StatsReporter.reportEvent(this.owner.pagedView.launcher, "click_fb_ad_from_recent");
            this.owner.pagedView.launcher.getDragLayer().removeView(this.adView);
            StatsReporter.reportEventType(this.owner.pagedView.launcher, "fbad_drawer_recent_action_para", "click");
        } catch (Exception e) {
        }
    }
}
