// Stand-in for the charging SDK's charging-screen manager (com.charging.manager; also imported as
// com.charging.core). The real SDK shows an ad screen while the phone charges; the stand-in shows
// none.
package com.charging.manager;

import android.content.Context;
import android.provider.Settings;

/**
 * The charging screen: init/release with the app, start/stop and enable/disable with its switch,
 * and the overlay permission it needs.
 */
public final class ChargingManager {

    private static ChargingManager instance;

    private Object listener;
    private boolean running;

    public static synchronized ChargingManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChargingManager();
        }
        return instance;
    }

    /** Whether the app may draw over other apps, which the charging screen and sidebar need. */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public void init(Context context) {
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void enable() {
        start();
    }

    public void disable() {
        stop();
    }

    public void onBrowserStarted() {
    }

    public void release() {
        listener = null;
        running = false;
    }
}
