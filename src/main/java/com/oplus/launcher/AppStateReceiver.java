/*
 * Handles package broadcasts. Only PACKAGE_ADDED does anything: when the intent carries a
 * non-empty package name, it refreshes offers and reports the install to one of two services,
 * chosen by whether LauncherUtils marks the package as preloaded. It then tells InstallTracker
 * about the package. Every other action is ignored.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.charging.tracker.InstallTracker;
import com.charging.model.MobiOfferService;
import com.charging.model.NatureAdService;
import com.charging.util.PreLoadService;
import com.oplus.launcher.util.LauncherUtils;

public class AppStateReceiver extends BroadcastReceiver {
    private final String tag = AppStateReceiver.class.getName();

    public AppStateReceiver() {
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pacKageName = null;
        switch (action) {
            case "android.intent.action.PACKAGE_ADDED":
                if (intent.getData() != null) {
                    // PACKAGE_ADDED data is a package: URI, so its scheme-specific part is the
                    // package name.
                    pacKageName = intent.getData().getSchemeSpecificPart();
                }
                // An intent without data leaves the name null, so the whole block, including the
                // tracker call, is skipped.
                if (!TextUtils.isEmpty(pacKageName)) {
                    MobiOfferService.refreshOffers(context);
                    if (LauncherUtils.isPreloadedPackage(context, pacKageName)) {
                        // report the install of a preloaded package
                        PreLoadService.reportInstall(context, pacKageName, "ypidoplusn", "mpidoplusn");
                    } else {
                        // report the install of a non-preloaded package
                        NatureAdService.reportInstall(context, pacKageName, "ypidoplusn", "mpidoplusn");
                    }
                    InstallTracker.getInstance(context).onPackageAdded(pacKageName);
                }
                break;
            default:
                break;
        }
    }

}
