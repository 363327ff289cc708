package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ScreenStateReceiver extends BroadcastReceiver {
    final Launcher launcher;

    ScreenStateReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // On screen off: the user is no longer present, overlays are cleared and the running state
        // is updated.
        if ("android.intent.action.SCREEN_OFF".equals(action)) {
            this.launcher.userPresent = false;
            this.launcher.dragLayer.clearOverlays();
            this.launcher.updateRunning();
            // Cancels only when a pending view exists and its pending item's container is -1.
            if (!(this.launcher.pendingAddView == null || this.launcher.pendingAddInfo.container != -1)) {
                this.launcher.cancelPendingAdd();
            }
            // Clears the unlocked-session flag so that the next screen-on begins a new session.
            if (SettingsPrefs.isUnlockedSession(this.launcher)) {
                SettingsPrefs.setUnlockedSession(this.launcher, false);
                this.launcher.unlockStates[0] = false;
            }
            if (this.launcher.favoriteSyncEnabled) {
                FavoriteStore.getInstance(this.launcher).checkAndUpdateSettings();
            }
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            this.launcher.userPresent = true;
            this.launcher.updateRunning();
        }
    }
}
