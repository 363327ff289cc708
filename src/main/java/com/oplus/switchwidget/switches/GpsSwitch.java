package com.oplus.switchwidget.switches;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.launcher.o.plus.R;
import com.oplus.switchwidget.BaseSwitch;

/**
 * Location (LocationManager). Only the system may change it, so a tap opens the location settings.
 */
public final class GpsSwitch extends BaseSwitch {
    private final LocationManager locationManager;

    public GpsSwitch(Activity activity) {
        super(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public final String getName() {
        return "GPS";
    }

    @Override
    public final int getLabelResId() {
        return R.string.switch_gps;
    }

    @Override
    public final int[] getIcons() {
        return new int[] {R.drawable.switch_gps_off, R.drawable.switch_gps_on};
    }

    @Override
    public final int getState() {
        if (locationManager == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled() ? 1 : 0;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
    }

    @Override
    public final void toggle() {
        openSettings(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
