/*
 * Reads the saved switch order for id n from the "switch_order" preferences, keyed by n as a
 * string, and falls back to a fixed default order of eleven switch keys.
 */
package com.oplus.switchwidget.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class SwitchOrderStore {
    public static List loadSwitchOrder(final Context context, final int n) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
        final ArrayList<String> list = new ArrayList<String>();
        // Example: n = 3 reads key "3"; a stored "Wifi,GPS" yields [Wifi, GPS].
        final String string = sharedPreferences.getString(String.valueOf(n), "");
        if (string == null || string.equals("")) {
            list.add("Wifi");
            list.add("Data");
            list.add("Sound");
            list.add("Brightness");
            list.add("AirPlane");
            list.add("Bluetooth");
            list.add("Tiltlock");
            list.add("FlashLight");
            list.add("GPS");
            list.add("ScreenTimeout");
            list.add("Autosync");
        } else {
            // String.split drops trailing empty pieces, so "Wifi,GPS," still gives two entries,
            // but it keeps leading or inner empty pieces as empty strings.
            final String[] split = string.split(",");
            for (int i = 0; i < split.length; ++i) {
                list.add(split[i]);
            }
        }
        return list;
    }
}
