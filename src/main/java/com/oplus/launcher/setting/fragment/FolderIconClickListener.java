/*
 * On click, records it through SettingsActivity, then opens the folder icon scale dialog for the
 * fragment's iconScalePref. It returns false so the preference framework goes on with its own
 * click handling.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class FolderIconClickListener implements Preference.OnPreferenceClickListener {
    final FolderPreFragment fragment;

    FolderIconClickListener(FolderPreFragment folderPreFragment) {
        this.fragment = folderPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        FolderPreFragment.showIconScaleDialog(this.fragment, this.fragment.getActivity(), this.fragment.iconScalePref);
        return false;
    }
}
