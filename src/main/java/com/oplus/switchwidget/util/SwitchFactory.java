/*
 * Maps a switch key string to a new BaseSwitch built for the given activity, using the same keys
 * that SwitchOrderStore returns as its default order. Keys are compared exactly and case matters,
 * so "wifi" gives null rather than a WifiSwitch.
 */
package com.oplus.switchwidget.util;

import android.app.Activity;

import com.oplus.switchwidget.BaseSwitch;
import com.oplus.switchwidget.switches.AirplaneSwitch;
import com.oplus.switchwidget.switches.AutoSyncSwitch;
import com.oplus.switchwidget.switches.BluetoothSwitch;
import com.oplus.switchwidget.switches.BrightnessSwitch;
import com.oplus.switchwidget.switches.DataSwitch;
import com.oplus.switchwidget.switches.FlashLightSwitch;
import com.oplus.switchwidget.switches.GpsSwitch;
import com.oplus.switchwidget.switches.ScreenTimeoutSwitch;
import com.oplus.switchwidget.switches.SoundSwitch;
import com.oplus.switchwidget.switches.TiltLockSwitch;
import com.oplus.switchwidget.switches.WifiSwitch;

public final class SwitchFactory {
    /**
     * Callers must check for null: any key outside the eleven handled here returns null, and a
     * null key throws NullPointerException at the first equals.
     */
    public static BaseSwitch createSwitch(final Activity activity, final String str) {
        if (str.equals("AirPlane")) {
            return new AirplaneSwitch(activity);
        }
        if (str.equals("Data")) {
            return new DataSwitch(activity);
        }
        if (str.equals("Autosync")) {
            return new AutoSyncSwitch(activity);
        }
        if (str.equals("Bluetooth")) {
            return new BluetoothSwitch(activity);
        }
        if (str.equals("Brightness")) {
            return new BrightnessSwitch(activity);
        }
        if (str.equals("FlashLight")) {
            return new FlashLightSwitch(activity);
        }
        if (str.equals("GPS")) {
            return new GpsSwitch(activity);
        }
        if (str.equals("ScreenTimeout")) {
            return new ScreenTimeoutSwitch(activity);
        }
        if (str.equals("Sound")) {
            return new SoundSwitch(activity);
        }
        if (str.equals("Tiltlock")) {
            return new TiltLockSwitch(activity);
        }
        if (str.equals("Wifi")) {
            return new WifiSwitch(activity);
        }
        // An empty string also lands here, as String.split produces for ",Wifi".
        return null;
    }
}
