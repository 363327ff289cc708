/*
 * Reports a fixed click event through StatsReporter whenever onAdLoaded is called, using the
 * dialog activity's application context.
 */
package com.oplus.kkwidget;

import com.oplus.ad.OnAdLoadedListener;
import com.oplus.analytics.StatsReporter;

final class ClearAdActionListener implements OnAdLoadedListener {
    final ClearAdDialogActivity activity;

    ClearAdActionListener(ClearAdDialogActivity paramClearAdDialogActivity) {
    	this.activity = paramClearAdDialogActivity;
    }

    @Override
    public final void onAdLoaded() {
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "fbad_booster_action_para", "click");
    }
}
