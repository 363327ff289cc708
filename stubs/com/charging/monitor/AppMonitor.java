// Stand-in for the charging SDK's package monitor (com.charging.monitor): keeps it in the log.
package com.charging.monitor;

import android.content.Context;
import android.util.Log;

/**
 * onPackageAdded() is told of each package installed.
 */
public final class AppMonitor {

    private static AppMonitor instance;

    public static synchronized AppMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppMonitor();
        }
        return instance;
    }

    public void onPackageAdded(String packageName) {
        Log.i("AppMonitor", "added " + packageName);
    }
}
