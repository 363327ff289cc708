/*
 * Listener attached to Facebook ad rows by PickAdapter; onAdLoaded reports the fb pick-item stat
 * using the fragment's context.
 */
package com.oplus.ad;

import com.oplus.analytics.StatsReporter;

final class PickItemAdCallback implements OnAdLoadedListener {

    final PickAdapter adapter;

    PickItemAdCallback(PickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded() {
        StatsReporter.reportEventType(adapter.owner.context,
                "game_click_game_pick_item_para", "fb");
    }

}
