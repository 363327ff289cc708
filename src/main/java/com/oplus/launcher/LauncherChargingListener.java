package com.oplus.launcher;

import android.content.Context;

/**
 * The launcher's listener handed to the charging screen (the charging SDK, a stand-in here that
 * never calls back).
 */
final class LauncherChargingListener {
    final Context app;

    LauncherChargingListener(Context app) {
        this.app = app;
    }
}
