/*
 * Broadcast receiver that pushes the Wi-Fi and mobile data radios back toward the states
 * NetworkUtils reports whenever the system announces a change. For Wi-Fi state changes it reacts
 * only to the disabling and enabling transitions. For connectivity changes it acts only when the
 * broadcast carries network info and Wi-Fi is not connected.
 */
package com.oplus.kidzone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class SwitchLockReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent == null) {
			return;
		}
	    String action = intent.getAction();
	    if (action == null) {
	    	return;
	    }
	   
        if ( WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            switch (wifiState) {
	            // If Wi-Fi is turning off while isWifiEnabled reports true, it is switched back
	            // on. If it is turning on while that reports false, it is switched off.
	            case WifiManager.WIFI_STATE_DISABLING: 
					boolean isEnabled = NetworkUtils.isWifiEnabled(context);
					if (isEnabled) {
						NetworkUtils.setWifiEnabled(context, isEnabled);
                    }
	                break;
	            case WifiManager.WIFI_STATE_ENABLING:
					boolean isEnabled1 = NetworkUtils.isWifiEnabled(context);
					if (!isEnabled1) {
						NetworkUtils.setWifiEnabled(context, isEnabled1);
	                }
					break;
            }
        }
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			try {
				ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo info2 = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				// In each branch, mobile data is set to the isGprsEnabled value only when the
				// reported state contradicts it: a connected network while that value is false, or
				// a disconnected one while it is true. Any exception in this block is swallowed.
				if (networkInfo != null && !info2.isConnected()) {
					boolean gprs = NetworkUtils.isGprsEnabled(context);
					if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
							if (!gprs) {
								NetworkUtils.setMobileData(context, gprs);
							}
						} else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
							if (gprs) {
								NetworkUtils.setMobileData(context, gprs);
							}
						}
					}
					if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
						if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
							if (gprs) {
								NetworkUtils.setMobileData(context, gprs);
							}
						}
						if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
							if (!gprs) {
								NetworkUtils.setMobileData(context, gprs);
							}
						}
					}
				}
			} catch (Exception e) {

			}

		}
	}
}
