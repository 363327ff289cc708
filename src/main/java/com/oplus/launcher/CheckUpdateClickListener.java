/*
 * Preference click handler that opens CheckUpdateActivity from the settings screen and returns
 * true, so the click counts as handled.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.update.CheckUpdateActivity;

final class CheckUpdateClickListener
		implements Preference.OnPreferenceClickListener
{
	final LauncherSetting launcherSetting;

	CheckUpdateClickListener(LauncherSetting paramLauncherSetting)
	{
		this.launcherSetting = paramLauncherSetting;
	}

	public final boolean onPreferenceClick(Preference paramPreference)
	{
		CheckUpdateActivity.launch(this.launcherSetting);
		return true;
	}
}
