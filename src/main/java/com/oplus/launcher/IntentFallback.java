package com.oplus.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The last try at launching a shortcut whose activity could not be started: the app's current
 * launcher activity, found by its package.
 */
final class IntentFallback {
    private IntentFallback() {
    }

    /**
     * True when the package's launch activity could be started in place of the intent's.
     */
    static boolean tryStart(Launcher launcher, Intent intent) {
        ComponentName component = intent.getComponent();
        String pkg = component != null ? component.getPackageName() : intent.getPackage();
        if (pkg == null) {
            return false;
        }
        PackageManager pm = launcher.getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(pkg);
        if (launch == null || launch.getComponent() == null || launch.getComponent().equals(component)) {
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            launcher.startActivity(launch);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
