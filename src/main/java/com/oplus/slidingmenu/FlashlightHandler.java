/*
 * Runs PopularAppView.toggleFlashlight on this handler's thread whenever message 1001 arrives;
 * every other message is ignored before reaching the base handler.
 */
package com.oplus.slidingmenu;

import android.os.Handler;
import android.os.Message;

 final class FlashlightHandler extends Handler {
        final PopularAppView view;
        FlashlightHandler(PopularAppView view) {
            this.view = view;
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    view.toggleFlashlight();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
