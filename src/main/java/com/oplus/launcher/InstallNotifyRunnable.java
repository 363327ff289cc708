/*
 * Starts NewInstallNotifyService with an installed package name under the "extra_pkg" extra. The
 * package update runnable hands it to the callbacks' runOnUi for each added package that passes
 * the sidebar and settings checks.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.Intent;

final class InstallNotifyRunnable implements Runnable {
    final PackageUpdateRunnable parent;

    final Context context;
    final String pkg;

    InstallNotifyRunnable(PackageUpdateRunnable packageUpdateRunnable, Context context, String pkg) {
        this.parent = packageUpdateRunnable;
        this.context = context;
        this.pkg = pkg;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.context, NewInstallNotifyService.class);
        intent.putExtra("extra_pkg", this.pkg);
        this.context.startService(intent);
    }
}
