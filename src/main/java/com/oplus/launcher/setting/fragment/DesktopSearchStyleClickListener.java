/*
 * Opens the search style screen when its preference is clicked, using the fragment's activity as
 * the intent's context; unlike most listeners here, it records no click.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.oplus.launcher.setting.SearchStyleActivity;

final class DesktopSearchStyleClickListener implements Preference.OnPreferenceClickListener {
    final DesktopPreFragment fragment;

    DesktopSearchStyleClickListener(DesktopPreFragment desktopPreFragment) {
        this.fragment = desktopPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(this.fragment.getActivity(), SearchStyleActivity.class);
        this.fragment.startActivity(intent);
        // False leaves the click for default handling.
        return false;
    }
}
