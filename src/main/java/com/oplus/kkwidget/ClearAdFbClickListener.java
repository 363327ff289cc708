/*
 * Handles clicks on the parts of an ad shown in the dialog activity. It maps the clicked view's id
 * to a short label, then reports that label and the click channel. The activity's onlyAd and
 * chargingAd flags, checked in that order, then choose which ad manager preloads and which
 * placement the click is logged under.
 */
package com.oplus.kkwidget;

import android.text.TextUtils;
import android.view.View;

import com.charging.booster.FbBoosterAdManager;
import com.charging.model.MobiOfferService;
import com.launcher.o.plus.R;
import com.lib.ch.ChargingVersionService;
import com.oplus.ad.ChargingPopupAdManager;
import com.oplus.ad.ProPopupAdManager;
import com.oplus.analytics.StatsReporter;

final class ClearAdFbClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    ClearAdFbClickListener(ClearAdDialogActivity paramClearAdDialogActivity) {
    	this.activity = paramClearAdDialogActivity;
    }

    @Override
    public final void onClick(View v) {
    	int viewId = v.getId();
    	// Stays "unknown" for any view id not listed in the switch, so clicks on such views are
    	// still reported.
    	String view = "unknown";

    	switch (viewId) {
    	case R.id.cover_image:
    	    view = "bigpic";
    	    break;
    	case R.id.fb_detail_icon:
    	    view = "logo";
    	    break;
    	case R.id.fb_ad_title:
    	    view = "title";
    	    break;
    	case R.id.fb_ad_action_call:
    	// Both call-to-action views fall through to the same label.
    	case R.id.fb_ad_action_call_small:
    	    view = "cta";
    	    break;
    	case R.id.fb_ad_summary_textview:
    	    view = "desc";
    	    break;
    	case R.id.fb_ad_summary_textview_1:
    	    view = "desc1";
    	    break;
    	case R.id.fb_ad_summary_textview_2:
    	    view = "desc2";
    	}
    	StatsReporter.reportEventType(activity.getApplicationContext(), "new_pop_fb_click_view_para", view);
        StatsReporter.reportEventType(activity.getApplicationContext(), "new_pop_ad_click_channel_para", "fb");

        if(activity.onlyAd) {
        	ProPopupAdManager.getInstance(activity.getApplicationContext()).preloadAd(activity.getApplicationContext());
        	// Only the onlyAd branch records the click through
        	// ChargingVersionService.savePopupAdClick.
        	ChargingVersionService.savePopupAdClick(activity.getApplicationContext());
            if(!TextUtils.isEmpty(activity.popupAdParam)) {
                StatsReporter.reportEventType(activity.getApplicationContext(), "new_pop_fb_click_place_para", activity.popupAdParam);
            }

            MobiOfferService.logOfferClick(activity.getApplicationContext(), "", "pro_popup", "", "fb", "fb_sdk_click");
        } else if(activity.chargingAd) {
            ChargingPopupAdManager.getInstance(activity.getApplicationContext()).preloadAd(activity.getApplicationContext());
            // The other two branches report a fixed placement value. The onlyAd branch instead
            // sends the activity's popupAdParam, and only when that value is non-empty.
            StatsReporter.reportEventType(activity.getApplicationContext(), "new_pop_fb_click_place_para", "enter_launcher");
            MobiOfferService.logOfferClick(activity.getApplicationContext(), "", "charging_popup", "", "fb", "fb_sdk_click");
        } else {
        	FbBoosterAdManager.getInstance(activity.getApplicationContext()).preloadAd();
            StatsReporter.reportEventType(activity.getApplicationContext(), "new_pop_fb_click_place_para", "boost");
            MobiOfferService.logOfferClick(activity.getApplicationContext(), "", "boost", "", "fb", "fb_sdk_click");
        }
    }
}
