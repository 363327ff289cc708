/*
 * On click, records it through SettingsActivity, then opens the folder text size dialog through
 * the fragment's static helper. It returns false so default click handling goes on.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class FolderResetClickListener implements Preference.OnPreferenceClickListener {
    final FolderPreFragment fragment;

    FolderResetClickListener(FolderPreFragment folderPreFragment) {
        this.fragment = folderPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        FolderPreFragment.showTextSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
