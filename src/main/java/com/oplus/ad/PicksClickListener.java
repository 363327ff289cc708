package com.oplus.ad;

import android.view.View;

import com.charging.data.ClickTracker;
import com.charging.model.MobiOfferService;
import com.charging.model.OfferItem;
import com.charging.util.AdClickUtils;
import com.oplus.analytics.StatsReporter;

/**
 * Records the click first, whatever the type, then opens the pick according to its type.
 */
final class PicksClickListener implements View.OnClickListener {
    final PicksAdapter owner;

    PicksClickListener(PicksAdapter picksAdapter) {
        this.owner = picksAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Relies on the tag being the PicksViewHolder set in PicksAdapter.getView.
        OfferItem item = ((PicksViewHolder) view.getTag()).pick;
        ClickTracker.getInstance(this.owner.owner.context).record(item.id, 0);
        String str = item.clickUrl;
        // Types 6 and 8 open through AdClickUtils and only when an activity exists. Type 7 opens
        // directly and reports "manual_direct_url". Other types only get the record and stats.
        switch (item.type) {
            case 0:
                MobiOfferService.openUrl(this.owner.owner.context, str);
                break;
            case 6:
                // The parameter is added before the activity null check, so the call may get a
                // null activity.
                String url = MobiOfferService.addYPidParam(this.owner.owner.getActivity(), item.clickUrl, "ypidoplusp");
                if (this.owner.owner.getActivity() != null) {
                    AdClickUtils.openOffer(this.owner.owner.getActivity(), url, item.campaignId + "", item.packageName, MobiOfferService.getUserAgent(this.owner.owner.getActivity()), item.id, "apppick");
                }
                break;
            case 7:
                url = MobiOfferService.addMPidParam(this.owner.owner.getActivity(), item.clickUrl, "mpidoplusp");
                MobiOfferService.openUrl(this.owner.owner.context, url);
                MobiOfferService.reportClick(this.owner.owner.context, item.campaignId + "", "apppick", item.id, item.packageName, "manual_direct_url");
                break;
            case 8:
                url = MobiOfferService.addPidParam(this.owner.owner.getActivity(), item.clickUrl, "pidoplusp");
                if (this.owner.owner.getActivity() != null) {
                    AdClickUtils.openOffer(this.owner.owner.getActivity(), url, item.campaignId + "", item.packageName, MobiOfferService.getUserAgent(this.owner.owner.getActivity()), item.id, "apppick");
                }
                break;
        }
        // Type 1 reports its event here even though the switch above opens nothing for it.
        if (item.type == 0) {
            StatsReporter.reportEvent(this.owner.owner.context, "click_app_picks_kk");
        } else if (item.type == 1) {
            StatsReporter.reportEvent(this.owner.owner.context, "click_app_picks_bat_ad");
        }
    }
}
