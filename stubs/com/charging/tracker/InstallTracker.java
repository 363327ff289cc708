// Stand-in for the charging SDK's install tracker (com.charging.tracker): keeps it in the log.
package com.charging.tracker;

import android.content.Context;
import android.util.Log;

/**
 * onPackageAdded() is told of each package installed.
 */
public final class InstallTracker {

    private static InstallTracker instance;

    public static synchronized InstallTracker getInstance(Context context) {
        if (instance == null) {
            instance = new InstallTracker();
        }
        return instance;
    }

    public void onPackageAdded(String packageName) {
        Log.i("InstallTracker", "added " + packageName);
    }
}
