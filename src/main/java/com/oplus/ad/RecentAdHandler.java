/*
 * Handles the what-1001 timeout that RecentAdManager.requestAd posts after five minutes, setting a
 * state still LOADING back to IDLE so the next getCachedAd can start a new request.
 */
package com.oplus.ad;

import android.os.Handler;
import android.os.Message;

final class RecentAdHandler extends Handler {
    final RecentAdManager manager;

    RecentAdHandler(RecentAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001: {
                // loading did not finish in time
                if (manager.state == RecentAdStatus.LOADING) {
                    manager.state = RecentAdStatus.IDLE;
                }
                break;
            }
            default:
                break;
        }
    }
}
