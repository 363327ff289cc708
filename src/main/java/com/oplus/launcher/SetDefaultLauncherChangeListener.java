/*
 * Handles toggling the default-launcher preference. It records the change and raises the screen's
 * changed flag, then either shows a dialog offering to make this app the default or clears the
 * default choice, depending on the new value.
 */
package com.oplus.launcher;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;

final class SetDefaultLauncherChangeListener implements Preference.OnPreferenceChangeListener {
    SetDefaultLauncherChangeListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        LauncherSetting.onPreferenceChanged(p, newValue);
        setting.defaultLauncherPrefChanged = true;
        boolean newSettingState = (boolean) newValue;
        // Turning on acts only when the box is currently unchecked. The dialog's button uses
        // DefaultLauncherClickListener, and dismissing the dialog runs SettingDismissListener.
        if (newSettingState) {
            if (setting.defaultLauncherPref.isChecked() == false) {
                LauncherSetting.onPreferenceClicked(p);
                DialogBuilder dialogBuilder= new DialogBuilder(setting);
                dialogBuilder.setTitle(R.string.pref_set_default_launcher_title)
                        .setMessage(R.string.pref_set_default_launcher_dialog_on_msg)
                        .setPositiveButton(R.string.pref_set_default_launcher_title,
                                new DefaultLauncherClickListener(setting, setting, dialogBuilder))
                        .setOnDismissListener(new SettingDismissListener(setting)).show();
            }
        } else {
            // Turning off clears the default only when the box is currently checked.
            if (setting.defaultLauncherPref.isChecked()) {
                LauncherSetting.onPreferenceClicked(p);
                LauncherSetting.clearDefaultLauncher(setting);
            }
        }
        // Returning true lets the preference store the new value at once, before the dialog is
        // answered.
        return true;
    }
}
