/*
 * Handles the what-1001 message that ChargingPopupAdManager.requestAd posts five minutes after
 * starting a load: a state still LOADING goes back to IDLE so getCachedAd can request again, while
 * LOADED or FAILED stay as the listener set them.
 */
package com.oplus.ad;

import android.os.Handler;
import android.os.Message;

final class ChargingPopupHandler extends Handler {
    final ChargingPopupAdManager manager;

    ChargingPopupHandler(ChargingPopupAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1001: {
                // loading did not finish in time
                if (manager.state == ChargingPopupAdStatus.LOADING) {
                    manager.state = ChargingPopupAdStatus.IDLE;
                }
                break;
            }
            default:
                break;
        }
    }
}
