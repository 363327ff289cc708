/*
 * Preference click handler that records the click through LauncherSetting, then opens the default
 * settings.
 */
package com.oplus.launcher;

import android.preference.Preference;

final class DefaultPreferenceClickListener
		implements Preference.OnPreferenceClickListener
{
	final LauncherSetting launcherSetting;

	DefaultPreferenceClickListener(LauncherSetting paramLauncherSetting)
	{
		this.launcherSetting = paramLauncherSetting;
	}

	public final boolean onPreferenceClick(Preference paramPreference)
	{
		LauncherSetting.onSettingClicked(paramPreference);
		LauncherSetting.openDefaultSettings(this.launcherSetting);
		// Returning false marks the click as not consumed by this listener.
		return false;
	}
}
