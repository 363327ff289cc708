/*
 * On click, reports an "our" recent-ad click and then picks one of three click paths by the item's
 * ad type. Each path builds a URL from the item's click URL with its own tag. Finally, in every
 * case, it passes the offer id and 12 to a.a on the launcher's context.
 */
package com.oplus.launcher;

import android.view.View;

import com.charging.b.a;
import com.charging.model.MobiOfferService;
import com.oplus.analytics.StatsReporter;

final class RecentAdClickListener implements View.OnClickListener {

    final AppsCustomizePagedView pagedView;
    final AdAppInfo itemInfo;

    RecentAdClickListener(AppsCustomizePagedView pagedView2, AdAppInfo shortCutInfo) {
        this.pagedView = pagedView2;
        this.itemInfo = shortCutInfo;
    }

    @Override
    public final void onClick(View v) {
        StatsReporter.reportEventType(this.pagedView.launcher, "ad_recent_click_para", "our");
        // Types 104 and 107 each build a URL with their own MobiOfferService method and tag, then
        // pass the URL, package, offer name and id to the same call with source "recent".
        if (this.itemInfo.adType == 104) {
            String url = MobiOfferService.a(this.pagedView.launcher, this.itemInfo.clickUrl, "ypidoplusr");
            com.charging.util.l.a(this.pagedView.launcher, url, this.itemInfo.packageName, this.itemInfo.offerName, MobiOfferService.f(this.pagedView.launcher), this.itemInfo.offerId, "recent");
        } else if (this.itemInfo.adType == 107) {
            String url2 = MobiOfferService.c(this.pagedView.launcher, this.itemInfo.clickUrl, "pidoplusr");
            com.charging.util.l.a(this.pagedView.launcher, url2, this.itemInfo.packageName, this.itemInfo.offerName, MobiOfferService.f(this.pagedView.launcher), this.itemInfo.offerId, "recent");
        } else {
        	String url3 = MobiOfferService.b(this.pagedView.launcher, this.itemInfo.clickUrl, "mpidoplusr");
            MobiOfferService.b(this.pagedView.launcher, url3);
            MobiOfferService.a(this.pagedView.launcher, this.itemInfo.packageName, "recent", this.itemInfo.offerId, this.itemInfo.offerName, "manual_direct_url");
        }
        a.a(this.pagedView.launcher).a(this.itemInfo.offerId, 12);
    }
}
