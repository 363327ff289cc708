/*
 * Keeps the sidebar's airplane button in step with the system: each broadcast rereads airplane
 * mode and mirrors it in the button's selected state.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.util.LauncherUtils;

final class AirplaneModeReceiver extends BroadcastReceiver {
    final ShortcutBarView owner;
    AirplaneModeReceiver(ShortcutBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // A failed read is swallowed, so the button keeps its previous state.
            owner.airplaneLayout.setSelected(LauncherUtils.isAirplaneModeOn(owner.context));
        } catch (Exception ex) {
        }
    }
}
