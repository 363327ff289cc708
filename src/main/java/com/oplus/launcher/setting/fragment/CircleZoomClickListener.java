/*
 * On click, brings the transition animation and the icon label color into line with the
 * show-pages-as-cards checkbox, reading its checked state when the click happens.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

final class CircleZoomClickListener implements Preference.OnPreferenceClickListener {
    final DrawerPreFragment fragment;

    CircleZoomClickListener(DrawerPreFragment drawerPreFragment) {
        this.fragment = drawerPreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Checked selects "Circle" and unchecked selects "Zoom". Each target preference is skipped
        // when it is null.
        if (this.fragment.transitionAnimationPref != null) {
            this.fragment.transitionAnimationPref.setValue(this.fragment.showPagesAsCardsPref.isChecked() ? "Circle" : "Zoom");
        }
        if (this.fragment.iconLabelColorPref != null) {
            // Checked gives a black label color and unchecked gives white, the same mapping
            // DrawerTransitionListener uses.
            this.fragment.iconLabelColorPref.setColor(this.fragment.showPagesAsCardsPref.isChecked() ? this.fragment.getResources().getColor(android.R.color.black) : this.fragment.getResources().getColor(android.R.color.white));
        }
        return false;
    }
}
