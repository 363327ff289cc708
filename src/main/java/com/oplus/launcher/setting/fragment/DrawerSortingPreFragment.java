/*
 * Settings screen for drawer sorting and slide orientation. onCreate loads the preference XML,
 * attaches change listeners, registers a screen-off receiver and reads the saved sort mode.
 * onDestroy unregisters the receiver and drops the preference references. The sortMode field is
 * shared with SortingModeChangeListener and onActivityResult: choosing mode 3 opens a separate
 * arranging screen, and mode 3 is first committed here once that screen returns success.
 * Throughout, the quick A-Z bar checkbox is enabled only while sortMode is 0.
 */
package com.oplus.launcher.setting.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.IconListPreference;
import com.oplus.launcher.util.SlideOrientationHelper;

public final class DrawerSortingPreFragment extends ProfileBaseFragment {
    private IconListPreference sortPref;
    CheckBoxPreference quickAzPref;
    boolean receiverRegistered = false;
    /**
     * Stays -1 until onCreate reads the stored mode. A value of 0 enables the quick A-Z bar, and 3
     * is the custom order.
     */
    int sortMode = -1;
    /**
     * Registered in onCreate and set to null in onDestroy, so onDestroy tries to unregister it at
     * most once.
     */
    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK, and 301 is the request code
        // SortingModeChangeListener uses. A cancelled result leaves the earlier mode and list
        // value unchanged.
        if (requestCode == 301 && resultCode == -1) {
            this.sortMode = 3;
            this.quickAzPref.setEnabled(false);
            // The mode is written back as a string because the list's values are numeric strings
            // that the change listener parses.
            this.sortPref.setValue("" + this.sortMode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_drawer_host_sorting);
        this.quickAzPref = (CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar");
        IconListPreference trosPref = (IconListPreference) findPreference("pref_drawer_slide_orientation");
        if (trosPref != null) {
            // The summary starts from the saved orientation. SortingPreferenceChangeListener
            // refreshes it on later changes.
            trosPref.setSummary(SlideOrientationHelper.summaryFor(this.mContext, SettingsPrefs.getSlideOrientation(this.mContext)));
            trosPref.setOnPreferenceChangeListener(new SortingPreferenceChangeListener(this));
        }
        this.sortPref = (IconListPreference) findPreference("pref_apps_sort_new_second");
        if (this.sortPref != null) {
            this.sortPref.setOnPreferenceChangeListener(new SortingModeChangeListener(this));
        }
        this.receiverRegistered = true;
        this.mContext.registerReceiver(this.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
        this.sortMode = SettingsPrefs.getSortMode(getActivity());
        // Same rule as in SortingModeChangeListener: the quick A-Z bar applies only to sort mode
        // 0.
        this.quickAzPref.setEnabled(this.sortMode == 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.screenOffReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered. The exception is
            // swallowed so the rest of the teardown still runs.
            try {
                this.mContext.unregisterReceiver(this.screenOffReceiver);
            } catch (Exception e) {
            }
            this.screenOffReceiver = null;
        }
        this.receiverRegistered = false;
        this.sortPref = null;
        this.quickAzPref = null;
    }
}
