/*
 * When the ad-loaded callback fires, reports the recent-ad click, removes the ad view from the
 * launcher's drag layer and reports the drawer recent-action click parameter. No exception is
 * caught here, so a failure in any step reaches the caller and skips the steps after it.
 */
package com.oplus.launcher;

import com.oplus.analytics.StatsReporter;
import com.charging.views.FacebookAdRecommendView;
import com.oplus.ad.OnAdLoadedListener;

final class FacebookAdDismissCallback implements OnAdLoadedListener {

    final RecentFacebookAdLoader owner;
    final FacebookAdRecommendView adView;

    FacebookAdDismissCallback(RecentFacebookAdLoader owner2, FacebookAdRecommendView recommendView) {
        this.owner = owner2;
        this.adView = recommendView;
    }

    @Override
    public final void onAdLoaded() {
        StatsReporter.reportEvent(this.owner.pagedView.launcher, "click_fb_ad_from_recent");
        this.owner.pagedView.launcher.getDragLayer().removeView(this.adView);
        StatsReporter.reportEventType(this.owner.pagedView.launcher, "fbad_drawer_recent_action_para", "click");
    }
}
