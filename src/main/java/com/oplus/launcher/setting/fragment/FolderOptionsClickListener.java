/*
 * On click, records it through SettingsActivity, then opens the folder grid size dialog through
 * the fragment's static helper. It returns false so default click handling goes on.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;

final class FolderOptionsClickListener implements Preference.OnPreferenceClickListener {
    final FolderPreFragment fragment;

    FolderOptionsClickListener(FolderPreFragment folderPreFragment) {
        this.fragment = folderPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.recordClick(preference);
        FolderPreFragment.showGridSizeDialog(this.fragment, this.fragment.getActivity());
        return false;
    }
}
