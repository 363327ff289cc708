/*
 * When the ad-loaded callback fires, reports a "click" value for the drawer recent-action
 * parameter through StatsReporter. It changes no view.
 */
package com.oplus.launcher;

import com.oplus.analytics.StatsReporter;
import com.oplus.ad.OnAdLoadedListener;

final class DrawerAdActionCallback implements OnAdLoadedListener {

    final AppsCustomizePagedView pagedView;

    DrawerAdActionCallback(AppsCustomizePagedView pagedView2) {
        this.pagedView = pagedView2;
    }

    @Override
    public final void onAdLoaded() {
        StatsReporter.reportEventType(this.pagedView.launcher, "fbad_drawer_recent_action_para", "click");
    }
}
