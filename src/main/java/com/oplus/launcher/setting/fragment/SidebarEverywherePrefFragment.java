package com.oplus.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.sidebar.ui.DragHandleController;

/**
 * The sidebar over other apps: its service switch, and the edge handle's place, size and opacity.
 */
public class SidebarEverywherePrefFragment extends ProfileBaseFragment {
    CheckBoxPreference mKKToucherServiceSwitch;
    CheckBoxPreference pref_drag_handle_transparent;
    ListPreference mDragHandleOpacity;
    DragHandleController mGestureView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_sidebar_everywhere);
        this.mKKToucherServiceSwitch = (CheckBoxPreference) findPreference("pref_sidebar_everywhere_enable");
        if (this.mKKToucherServiceSwitch != null) {
            this.mKKToucherServiceSwitch.setOnPreferenceChangeListener(new SidebarServiceSwitchListener(this));
            this.mKKToucherServiceSwitch.setOnPreferenceClickListener(new SidebarEverywhereClickListener(this, getPreferenceScreen()));
        }
        Preference handlePref = findPreference("pref_sidebar_drag_handle");
        if (handlePref != null) {
            handlePref.setOnPreferenceClickListener(new GestureViewClickListener(this));
        }
        this.pref_drag_handle_transparent = (CheckBoxPreference) findPreference("pref_drag_handle_transparent");
        if (this.pref_drag_handle_transparent != null) {
            this.pref_drag_handle_transparent.setOnPreferenceClickListener(new DragHandleOpacityClickListener(this));
        }
        this.mDragHandleOpacity = (ListPreference) findPreference("pref_drag_handle_opacity_value");
        if (this.mDragHandleOpacity != null) {
            this.mDragHandleOpacity.setOnPreferenceChangeListener(new DragHandleOpacityChangeListener(this));
        }
    }
}
