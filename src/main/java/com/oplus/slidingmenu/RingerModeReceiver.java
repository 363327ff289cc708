/*
 * On a ringer-mode broadcast, stores the current mode as the bar's ringer index and redraws the
 * ringer icon and label without writing the mode back to the system.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.util.LauncherUtils;

final class RingerModeReceiver extends BroadcastReceiver {
    final ShortcutBarView owner;

    RingerModeReceiver(ShortcutBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.ringerIndex = LauncherUtils.getRingerMode(context);
        owner.updateRinger(owner.ringerIndex, false);
    }
}
