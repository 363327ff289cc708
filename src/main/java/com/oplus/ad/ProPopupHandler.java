/*
 * Handles the what-1001 timeout that ProPopupAdManager.requestAd posts after five minutes, setting
 * a state still LOADING back to IDLE so a later getCachedAd can request again.
 */
package com.oplus.ad;

import android.os.Handler;
import android.os.Message;

final class ProPopupHandler extends Handler {
    final ProPopupAdManager manager;

    ProPopupHandler(ProPopupAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001: {
                // loading did not finish in time
                if (manager.state == ProPopupAdStatus.LOADING) {
                    manager.state = ProPopupAdStatus.IDLE;
                }
                break;
            }
            default:
                break;
        }
    }
}
