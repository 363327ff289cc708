package com.oplus.ad;

import com.oplus.analytics.StatsReporter;

/**
 * Reports the "fb" pick event each time onAdLoaded fires.
 */
final class PicksFbListener implements OnAdLoadedListener {
    final PicksAdapter owner;

    PicksFbListener(PicksAdapter picksAdapter) {
        this.owner = picksAdapter;
    }

    @Override
    public final void onAdLoaded() {
        StatsReporter.reportEventType(this.owner.owner.context, "game_click_game_pick_item_para", "fb");
    }
}
