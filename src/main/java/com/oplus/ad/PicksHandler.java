package com.oplus.ad;

import android.os.Handler;
import android.os.Message;

/**
 * Only message 20160112 is acted on, and only when the adapter exists. Every other code is
 * dropped.
 */
final class PicksHandler extends Handler {
    final AdCacheManager owner;

    PicksHandler(AdCacheManager adCacheManager) {
        this.owner = adCacheManager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 20160112:
                if (this.owner.adapter != null) {
                    this.owner.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
