/*
 * Reacts when the default-launcher checkbox is toggled. Turning it on while it is unchecked opens
 * an explanatory dialog whose confirm button leads to the system default-home settings. Turning it
 * off while it is checked goes straight to those settings. Afterwards the fragment re-reads the
 * real default home app and corrects the checkbox.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.os.Build;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class DefaultLauncherChangeListener implements Preference.OnPreferenceChangeListener {
    final MainPreFragment fragment;

    DefaultLauncherChangeListener(MainPreFragment mainPreFragment) {
        this.fragment = mainPreFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsActivity.logPreferenceChange(preference, newValue);
        // Marks the checkbox state as stale, so SettingsDismissListener or onResume re-reads the
        // actual default home app later.
        this.fragment.needsRefresh = true;
        if (((Boolean) newValue).booleanValue()) {
            // A dialog is shown only when the box is not already checked, so re-checking a checked
            // box does nothing.
            if (!this.fragment.defaultLauncherPref.isChecked()) {
                SettingsActivity.logPreferenceClick(preference);
                MainPreFragment mainPreFragment = this.fragment;
                Activity activity = this.fragment.getActivity();
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle(R.string.pref_set_default_launcher_title);
                // The device brand picks the dialog message: three brands each get their own
                // instructions, and every other brand gets the generic text.
                String phoneBrand = Build.BRAND;
                if (phoneBrand.equals("Xiaomi")) {
                    builder.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg);
                } else if (phoneBrand.equals("Meizu")) {
                    builder.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg);
                } else if (phoneBrand.equals("HONOR")) {
                    builder.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg);
                } else {
                    builder.setMessage(R.string.pref_set_default_launcher_dialog_on_msg);
                }
                // The builder is passed to the confirm listener so it can dismiss this same
                // dialog, and the dismiss listener refreshes the checkbox when the dialog closes.
                builder.setPositiveButton(R.string.pref_set_default_launcher_title, new DefaultLauncherConfirmListener(mainPreFragment, builder)).setOnDismissListener(new SettingsDismissListener(mainPreFragment)).show();
            }
        } else if (this.fragment.defaultLauncherPref.isChecked()) {
            SettingsActivity.logPreferenceClick(preference);
            SettingsActivity.openDefaultLauncherSettings(this.fragment.getActivity());
        }
        // Returning true lets the checkbox take the new value for now; refreshDefaultLauncherState
        // later sets it from what the system really resolves as home.
        return true;
    }
}
