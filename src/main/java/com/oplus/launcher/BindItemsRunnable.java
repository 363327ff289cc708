/*
 * Holds a launcher and a map, and when run passes the map to Launcher.bindItemMap.
 */
package com.oplus.launcher;

import java.util.HashMap;

final class BindItemsRunnable implements Runnable {
    final Launcher launcher;
    final HashMap map;

    BindItemsRunnable(Launcher launcher, HashMap map) {
        this.launcher = launcher;
        this.map = map;
    }

    @Override
    public final void run() {
        this.launcher.bindItemMap(this.map);
    }
}
