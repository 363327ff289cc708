package com.oplus.launcher;

import java.util.ArrayList;

/**
 * Tells the callbacks, if they are still the model's, that the apps are gone, once their items
 * were deleted.
 */
final class RemovePackagesRunnable implements Runnable {
    final PackageUpdateRunnable parent;
    final ModelCallbacks callback;
    final ArrayList<String> packages;
    final ArrayList<AppInfo> apps;
    final boolean packagesRemoved;

    RemovePackagesRunnable(PackageUpdateRunnable packageUpdateRunnable, ModelCallbacks modelCallbacks, ArrayList<String> packages,
            ArrayList<AppInfo> apps, boolean packagesRemoved) {
        this.parent = packageUpdateRunnable;
        this.callback = modelCallbacks;
        this.packages = packages;
        this.apps = apps;
        this.packagesRemoved = packagesRemoved;
    }

    @Override
    public final void run() {
        if (this.callback != null && this.callback == this.parent.owner.getCallbacks() && !this.apps.isEmpty()) {
            this.callback.onAppsRemoved(this.apps);
        }
    }
}
