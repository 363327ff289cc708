/*
 * On click, launches ChoseAppsActivity's picker for drawer folder apps with the
 * select_drawer_folder_apps_title string and request code 34, then returns false so default click
 * handling goes on.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.ChoseAppsActivity;

import java.util.ArrayList;

final class FolderAppsPickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    FolderAppsPickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The picker opens with an empty list, so no apps are preselected.
        ArrayList arrayList = new ArrayList();
        ChoseAppsActivity.launchPicker(this.fragment.getActivity(), arrayList, this.fragment.getString(R.string.select_drawer_folder_apps_title), 34);
        return false;
    }
}
