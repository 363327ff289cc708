package com.oplus.ad;

import com.oplus.launcher.LauncherApplication;
import com.oplus.launcher.util.LauncherUtils;

/**
 * Writes whatever savingJSON holds when it runs, not the value it held when posted.
 */
final class SaveTask implements Runnable {
    final DelayedSaver saver;

    SaveTask(DelayedSaver delayedSaver) {
        this.saver = delayedSaver;
    }

    @Override
    public final void run() {
        LauncherUtils.saveValue(LauncherApplication.getAppContext(), this.saver.savingJSON);
    }
}
