/*
 * Handles sort mode changes for DrawerSortingPreFragment. It records the change, then either
 * commits the new mode or hands mode 3 off to a separate arranging activity. Committing updates
 * the owner's shared sortMode, notifies SettingsPrefs that the drawer order changed, and enables
 * the quick A-Z bar only for mode 0.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.oplus.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class SortingModeChangeListener implements Preference.OnPreferenceChangeListener {
    final DrawerSortingPreFragment owner;

    SortingModeChangeListener(DrawerSortingPreFragment drawerSortingPreFragment) {
        this.owner = drawerSortingPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.applyChange(preference, newValue);
        // newValue must be a numeric string; any other value throws NumberFormatException.
        int newSort = Integer.parseInt((String) newValue);
        if (newSort == 3) {
            // Custom order is arranged in a separate screen and applied from its result
            Intent homeWish = new Intent(this.owner.mContext, DraggableGridViewPagerTestActivity.class);
            this.owner.startActivityForResult(homeWish, 301);
            // Returning false rejects the change unless mode 3 is already active, so the owner's
            // onActivityResult commits mode 3 after a successful result.
            if (this.owner.sortMode != 3) {
                return false;
            }
        }
        // Only accepted changes reach this point, so sortMode and the quick A-Z bar's enabled
        // state always follow the value the framework keeps.
        this.owner.sortMode = newSort;
        SettingsPrefs.notifyDrawerOrderChanged(this.owner.mContext);
        this.owner.quickAzPref.setEnabled(this.owner.sortMode == 0);
        return true;
    }
}
