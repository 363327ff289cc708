package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Wi-Fi on or off (WifiManager). Where the platform refuses apps the change, the Wi-Fi panel opens.
 */
public final class WifiSwitch extends BaseSwitch {
    private final WifiManager wifiManager;

    public WifiSwitch(Activity activity) {
        super(activity);
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public final String getName() {
        return "Wifi";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switcher_wifi;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_wifi_off, R.drawable.switch_wifi_on};
    }

    @Override
    public final int getState() {
        int state = wifiManager == null ? WifiManager.WIFI_STATE_UNKNOWN : wifiManager.getWifiState();
        return state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING ? 1 : 0;
    }

    @Override
    public final void toggle() {
        if (wifiManager == null || !wifiManager.setWifiEnabled(getState() == 0)) {
            openSettings(new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_WIFI : Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
