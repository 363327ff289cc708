package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Mobile data (TelephonyManager.isDataEnabled). Only the system may change it, so a tap opens the
 * internet panel.
 */
public final class DataSwitch extends BaseSwitch {
    private final TelephonyManager telephonyManager;

    public DataSwitch(Activity activity) {
        super(activity);
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public final String getName() {
        return "Data";
    }

    @Override
    public final int getLabelResId() {
        return R.string.kk_switch_apnswitch;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_network_off, R.drawable.switch_network_on};
    }

    @Override
    public final int getState() {
        try {
            return telephonyManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && telephonyManager.isDataEnabled() ? 1 : 0;
        } catch (SecurityException e) {
            return 0;
        }
    }

    @Override
    public final void toggle() {
        openSettings(new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                : Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
