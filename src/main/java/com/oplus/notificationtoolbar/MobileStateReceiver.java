/*
 * Keeps the service's wifi and mobile-data flags in step with broadcasts and redraws its icons
 * after each change. The custom mobile-state action carries the new mobile flag directly in the
 * "mobile_state" extra, defaulting to false. Any other action makes the receiver re-read the state
 * from the system.
 */
package com.oplus.notificationtoolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

final class MobileStateReceiver extends BroadcastReceiver {
    final NotificationToolbarService service;

    MobileStateReceiver(NotificationToolbarService notificationToolbarService) {
        this.service = notificationToolbarService;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if ("con.kk.launcher.ACTION_MOBILE_STATE".equals(action)) {
                    this.service.mobileDataEnabled = intent.getBooleanExtra("mobile_state", false);
                    this.service.refreshIcons();
                    return;
                }
                // Network type 1 is ConnectivityManager.TYPE_WIFI. Any exception here is
                // swallowed, so the remaining assignments and the icon refresh are skipped for
                // that broadcast.
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.getNetworkInfo(0);
                    this.service.wifiEnabled = connectivityManager.getNetworkInfo(1).isConnectedOrConnecting();
                    this.service.mobileDataEnabled = this.service.isMobileDataEnabled();
                    this.service.refreshIcons();
                } catch (Exception e) {
                }
            }
        }
    }
}
