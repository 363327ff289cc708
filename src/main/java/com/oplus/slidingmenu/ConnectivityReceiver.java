/*
 * Refreshes the sidebar's mobile-data and Wi-Fi buttons whenever a connectivity broadcast arrives.
 * It asks the connectivity service for the mobile and Wi-Fi network info, reads the data-enabled
 * flag through reflection, and sets each button's selected state from the result.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

final class ConnectivityReceiver extends BroadcastReceiver{
    final ShortcutBarView owner;

    ConnectivityReceiver(ShortcutBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        try {
            NetworkInfo mobileInfo;
            NetworkInfo wifiInfo;
            ConnectivityManager manager = (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null for an unsupported network type; without a mobile radio
            // only the data flag decides the data selection.
            mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean mobileDataEnabled = false; // Assume disabled

            // getMobileDataEnabled is looked up by name at run time; if the lookup or call fails,
            // the flag stays false and only the mobile connection state counts.
            try {
                Class cmClass = manager.getClass();
                Method method = cmClass.getMethod("getMobileDataEnabled");
                mobileDataEnabled = (Boolean) method.invoke(manager);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Data shows selected if data is enabled or a mobile link is up or being set up; for
            // example, the flag false but mobile connecting still selects it.
            owner.dataLayout.setSelected(mobileDataEnabled || (mobileInfo != null && mobileInfo.isConnectedOrConnecting()));
            owner.wifiLayout.setSelected(wifiInfo.isConnected());
        } catch (Exception ex) { }
    }
}
