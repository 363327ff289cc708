/*
 * Opens the offer stored in the clicked view's tag, then finishes the dialog activity. It logs the
 * click first, then uses the offer's type to choose how the link is built and opened. Types 6 and
 * 8 go through OfferLinkResolver, each with its own URL builder; any other type opens a manual URL
 * directly and logs the click itself.
 */
package com.oplus.kkwidget;

import android.view.View;

import com.charging.model.MobiOfferService;
import com.charging.model.Offer;
import com.charging.util.AdEventLogger;
import com.charging.util.OfferLinkResolver;
import com.oplus.analytics.StatsReporter;

final class ClearAdItemClickListener implements View.OnClickListener {
    final ClearAdDialogActivity activity;

    ClearAdItemClickListener(ClearAdDialogActivity paramClearAdDialogActivity) {
    	this.activity = paramClearAdDialogActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // The view's tag must hold an Offer; with a null tag, adInfo is null and the next line
        // throws.
        Offer adInfo = (Offer) paramView.getTag();
        AdEventLogger.log(this.activity, "kkad_user_click", adInfo.name);
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "new_pop_ad_click_channel_para", "our");

        String pkg = null;
        if (adInfo.type == 6) {
        	pkg = MobiOfferService.getOfferUrl(activity, adInfo.url, "ypidoplusb");
            // Adding an empty string passes the id to the resolver as a String.
            OfferLinkResolver.resolve(activity, pkg, adInfo.id + "", adInfo.source, MobiOfferService.getDeviceInfo(activity), adInfo.packageName, "boost");
        } else if (adInfo.type == 8) {
        	pkg = adInfo.name + "pidoplusb";
            pkg = MobiOfferService.getTrackedOfferUrl(activity.getApplicationContext(), adInfo.url, "pidoplusb");
            OfferLinkResolver.resolve(activity, pkg, adInfo.id + "", adInfo.source, MobiOfferService.getDeviceInfo(activity), adInfo.packageName, "boost");
        } else {
            pkg = MobiOfferService.getManualOfferUrl(activity, adInfo.url, "mpidoplusb");
            MobiOfferService.openUrl(activity.getApplicationContext(), pkg);
            MobiOfferService.logOfferClick(activity, adInfo.id + "", "boost", adInfo.packageName, adInfo.source, "manual_direct_url");
        }
        
        this.activity.getApplicationContext();
        this.activity.finish();
    }
}
