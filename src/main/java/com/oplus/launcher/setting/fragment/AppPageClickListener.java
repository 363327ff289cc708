/*
 * Opens the app's own page when the preference is tapped, using the fragment's activity and the
 * package name of the fragment's context; returning true marks the click as handled.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.util.LauncherUtils;

final class AppPageClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AppPageClickListener(AboutPreFragment aboutPreFragment) {
        this.fragment = aboutPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherUtils.openAppPage(this.fragment.getActivity(), this.fragment.mContext.getPackageName());
        return true;
    }
}
