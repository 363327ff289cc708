/*
 * Preference click handler that records the click and runs LauncherUtils.performReset with the
 * settings activity, returning false so the click is not marked consumed.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.oplus.launcher.util.LauncherUtils;

final class ResetDesktopClickListener
		implements Preference.OnPreferenceClickListener
{
	final LauncherSetting launcherSetting;

	ResetDesktopClickListener(LauncherSetting paramLauncherSetting)
	{
		this.launcherSetting = paramLauncherSetting;
	}

	public final boolean onPreferenceClick(Preference paramPreference)
	{
		LauncherSetting.onSettingClicked(paramPreference);
		LauncherUtils.performReset(this.launcherSetting);
		return false;
	}
}
