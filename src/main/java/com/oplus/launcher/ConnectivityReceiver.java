/*
 * Tracks Wi-Fi and mobile data state for LauncherService from broadcasts and refreshes the
 * service's toolbar views after each change. One custom action carries the mobile state directly;
 * any other action makes the receiver query ConnectivityManager instead.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
    final LauncherService service;

    ConnectivityReceiver(LauncherService launcherService) {
        this.service = launcherService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if ("con.kk.launcher.ACTION_MOBILE_STATE".equals(action)) {
                    // A missing extra counts as mobile data off.
                    this.service.mobileDataEnabled = intent.getBooleanExtra("mobile_state", false);
                    this.service.updateToolbarViews();
                    return;
                }
                // Any failure in this block, such as a null Wi-Fi NetworkInfo, is swallowed and
                // the toolbar is left as it was.
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.getNetworkInfo(0);
                    // Type 1 is ConnectivityManager.TYPE_WIFI; connecting as well as connected
                    // counts as enabled.
                    NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(1);
                    this.service.wifiEnabled = networkInfo2.isConnectedOrConnecting();
                    this.service.mobileDataEnabled = this.service.isMobileDataEnabled();

                    this.service.updateToolbarViews();
                } catch (Exception e) {
                }
            }
        }
    }
}
