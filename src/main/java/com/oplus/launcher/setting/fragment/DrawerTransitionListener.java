/*
 * Applies a new drawer transition animation. It stores the value, reports it to analytics, then
 * updates the dependent preferences on the fragment. "Circle" and "CircleSpeedy" check
 * show-pages-as-cards and set a black label color, while any other value unchecks it and sets
 * white. Card color is disabled only when the stored animation is "Zoom".
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;
import android.text.TextUtils;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DrawerTransitionListener implements Preference.OnPreferenceChangeListener {
    final DrawerPreFragment fragment;

    DrawerTransitionListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsPrefs.setTransitionAnimation(this.fragment.getActivity(), (String) newValue);
        StatsReporter.reportEventType(this.fragment.getActivity(), "click_drawer_setting_trans_ani_para", (String) newValue);
        // Only these two exact strings count as circle styles. For example, "Zoom" gives false.
        boolean isCircle = TextUtils.equals((CharSequence) newValue, "Circle") || TextUtils.equals((CharSequence) newValue, "CircleSpeedy");
        if (this.fragment.showPagesAsCardsPref != null) {
            this.fragment.showPagesAsCardsPref.setChecked(isCircle);
        }
        if (this.fragment.iconLabelColorPref != null) {
            this.fragment.iconLabelColorPref.setColor(isCircle ? this.fragment.getResources().getColor(android.R.color.black) : this.fragment.getResources().getColor(android.R.color.white));
        }
        if (this.fragment.cardColorPref != null) {
            // This reads back the value stored above rather than newValue, so the setter must run
            // first. "Zoom" disables card color and every other value enables it.
            if (TextUtils.equals(SettingsPrefs.getTransitionAnimation(this.fragment.getActivity()), "Zoom")) {
                this.fragment.cardColorPref.setEnabled(false);
            } else {
                this.fragment.cardColorPref.setEnabled(true);
            }
        }
        // Returning true lets the framework also keep the new value in the preference itself.
        return true;
    }
}
