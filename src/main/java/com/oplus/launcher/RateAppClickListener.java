/*
 * Preference click handler that records the click and opens the rating page for a fixed package id
 * through LauncherUtils; returning false leaves the click unconsumed.
 */
package com.oplus.launcher;

import android.content.Context;
import android.preference.Preference;

import com.oplus.launcher.util.LauncherUtils;

final class RateAppClickListener implements Preference.OnPreferenceClickListener {
	final LauncherSetting launcherSetting;

	RateAppClickListener(LauncherSetting paramLauncherSetting) {
		this.launcherSetting = paramLauncherSetting;
	}

	public final boolean onPreferenceClick(Preference paramPreference) {
		LauncherSetting.onSettingClicked(paramPreference);
		LauncherUtils.openRatePage((Context) this.launcherSetting, "com.launcher.nicelauncher.prime");
		return false;
	}
}
