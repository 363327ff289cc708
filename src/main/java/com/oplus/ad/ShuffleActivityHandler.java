package com.oplus.ad;

import android.os.Handler;
import android.os.Message;

/**
 * Maps message codes to activity actions. The retry and delay codes do not load at once; they post
 * loadAd on uiHandler after 1500 or 2000 ms. Unknown codes are ignored.
 */
final class ShuffleActivityHandler extends Handler {
    final ShuffleActivity activity;

    ShuffleActivityHandler(ShuffleActivity shuffleActivity) {
        this.activity = shuffleActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                // Codes 100 and 104 both load "BAT" after 2000 ms.
                this.activity.uiHandler.postDelayed(new ShuffleBatDelayTask(this), 2000);
                return;
            case 101:
                this.activity.showLoading(false);
                return;
            case 102:
                this.activity.uiHandler.postDelayed(new ShuffleNullRetryTask(this), 1500);
                return;
            case 104:
                this.activity.uiHandler.postDelayed(new ShuffleBatRetryTask(this), 2000);
                return;
            case 105:
                this.activity.showContent();
                return;
            case 1003:
                this.activity.uiHandler.postDelayed(new ShuffleFbDelayTask(this), 1500);
                return;
            default:
                return;
        }
    }
}
