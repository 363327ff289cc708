package com.oplus.ad;

/**
 * Unlike PicksHandler, this does not null-check owner.adapter.
 */
final class PicksNotifyTask implements Runnable {
    final AdCacheManager owner;

    PicksNotifyTask(AdCacheManager adCacheManager) {
        this.owner = adCacheManager;
    }

    @Override
    public final void run() {
        this.owner.adapter.notifyDataSetChanged();
    }
}
