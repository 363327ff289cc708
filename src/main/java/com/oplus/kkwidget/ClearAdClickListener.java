/*
 * Logs an ad click from the dialog activity through StatsReporter and MobiOfferService, after
 * calling the superclass version of b. The activity's onlyAd and chargingAd flags are tested in
 * that order to pick one of three placements, so onlyAd wins when both are set. Each branch
 * reports its own event and passes a matching placement name to logOfferClick.
 */
package com.oplus.kkwidget;

import android.text.TextUtils;

import com.charging.model.MobiOfferService;
import com.lib.ch.ChargingVersionService;
import com.oplus.analytics.StatsReporter;

final class ClearAdClickListener extends com.cloudtech.ads.core.r {

    final ClearAdDialogActivity activity;

    ClearAdClickListener(ClearAdDialogActivity paramClearAdDialogActivity) {
        activity=paramClearAdDialogActivity;
    }

    @Override
    public final void b(com.cloudtech.ads.core.j ad) {
        super.b(ad);
        StatsReporter.reportEventType(activity.getApplicationContext(), "new_pop_ad_click_channel_para", "yeah");
        if (activity.onlyAd) {
            ChargingVersionService.savePopupAdClick(activity.getApplicationContext());
            // The popup parameter is reported only when it is neither null nor empty, because
            // TextUtils.isEmpty treats both the same way.
            if (!TextUtils.isEmpty(activity.popupAdParam)) {
                StatsReporter.reportEventType(activity.getApplicationContext(), "ad_popup_ad_click_para", activity.popupAdParam);
            }
            MobiOfferService.logOfferClick(activity.getApplicationContext(), "", "pro_popup", "", "yeah_sdk", "yeah_sdk_click");
        } else if (activity.chargingAd) {
            StatsReporter.reportEvent(activity.getApplicationContext(),"ad_unlock_enter_launcher_click");
            MobiOfferService.logOfferClick(activity.getApplicationContext(), "", "charging_popup", "", "yeah_sdk", "yeah_sdk_click");
        } else {
            StatsReporter.reportEventType(activity.getApplicationContext(), "ad_boost_click_para", "yeah");
            MobiOfferService.logOfferClick(activity.getApplicationContext(), "", "boost", "", "yeah_sdk", "yeah_sdk_click");
        }
        activity.getApplicationContext();
    }
}
