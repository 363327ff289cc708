/*
 * Registered by MainPreFragment for toolbar-changed broadcasts. On each broadcast it sets the
 * toolbar checkbox from the stored setting instead of from the intent's contents.
 */
package com.oplus.launcher.setting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ToolbarStateReceiver extends BroadcastReceiver {
    final MainPreFragment fragment;

    ToolbarStateReceiver(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The preference can be absent from the XML; the receiver is only registered when it
        // exists, and this check guards it anyway.
        if (this.fragment.notificationToolbarPref != null) {
            this.fragment.notificationToolbarPref.setChecked(SettingsPrefs.isNotificationToolbarEnabled(this.fragment.getActivity()));
        }
    }
}
