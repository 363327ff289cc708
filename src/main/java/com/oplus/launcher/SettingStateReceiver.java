/*
 * Broadcast receiver that re-reads the stored state flag through SettingsPrefs and syncs the
 * settings screen's checkbox to it, doing nothing while that preference is not set up.
 */
package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SettingStateReceiver extends BroadcastReceiver {
	final LauncherSetting launcherSetting;

	SettingStateReceiver(LauncherSetting paramLauncherSetting) {
		this.launcherSetting = paramLauncherSetting;
	}

	public final void onReceive(Context paramContext, Intent paramIntent) {
		if (this.launcherSetting.stateCheckPreference != null)
			this.launcherSetting.stateCheckPreference.setChecked(SettingsPrefs.isStateEnabled(this.launcherSetting.getApplicationContext()));
	}
}
