package com.oplus.kidzone;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Reposts itself every 200 ms on service.handler, and stops only when it is removed from that
 * handler.
 */
final class ForegroundCheckTask implements Runnable {
    final KidZoneService service;
    final PowerManager powerManager;

    ForegroundCheckTask(KidZoneService kidZoneService, PowerManager powerManager) {
        this.service = kidZoneService;
        this.powerManager = powerManager;
    }

    @Override
    public final void run() {
        this.service.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        if (!this.service.wakeLock.isHeld()) {
            this.service.wakeLock = this.powerManager.newWakeLock(6, "kids_lock");
            this.service.wakeLock.acquire();
        }
        // Expects getRunningTasks(1) to return at least one entry.
        String packageName = ((ActivityManager.RunningTaskInfo) this.service.activityManager.getRunningTasks(1).get(0)).topActivity.getPackageName();
        // When another app is on top, KidZoneActivity is started again unless isAllowedPackage
        // accepts that package. When this package is on top, the allowed packages are reloaded
        // only if unlimited is set.
        if (!packageName.equals(this.service.getPackageName())) {
            if (!KidZoneService.isAllowedPackage(this.service, packageName)) {
                KidZoneActivity.start(this.service);
            }
        } else if (this.service.unlimited) {
            this.service.loadAllowedPackages();
        }
        this.service.handler.postDelayed(this, 200);
    }
}
