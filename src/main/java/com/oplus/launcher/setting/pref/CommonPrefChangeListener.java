/*
 * Change listener tied to CommonPrefActivity's defaultLauncherPref. Turning the value on while
 * defaultLauncherPref is unchecked opens a confirmation dialog. Its button runs
 * DefaultLauncherConfirmListener and its dismissal runs DefaultLauncherDismissListener. Turning
 * the value off while defaultLauncherPref is checked calls resetDefaultLauncher at once. The
 * change is accepted in every case.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.dialog.DialogBuilder;

final class CommonPrefChangeListener implements Preference.OnPreferenceChangeListener {
    final CommonPrefActivity activity;

    CommonPrefChangeListener(CommonPrefActivity commonPrefActivity) {
        this.activity = commonPrefActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        LauncherSetting.logPreferenceChange(preference, obj);
        // pendingRevert is set before any dialog appears. Only the confirm button clears it, so
        // every other way of closing the dialog makes DefaultLauncherDismissListener revert the
        // preference.
        this.activity.pendingRevert = true;
        // The new value must be a Boolean, or the cast throws.
        if (((Boolean) obj).booleanValue()) {
            if (!this.activity.defaultLauncherPref.isChecked()) {
                LauncherSetting.logPreferenceClick(preference);
                CommonPrefActivity owner = this.activity;
                Context context = this.activity;
                DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.setTitle(R.string.pref_set_default_launcher_title).setMessage(R.string.pref_set_default_launcher_dialog_on_msg).setPositiveButton(R.string.pref_set_default_launcher_title, new DefaultLauncherConfirmListener(owner, context, dialogBuilder)).setOnDismissListener(new DefaultLauncherDismissListener(owner)).show();
            }
        } else if (this.activity.defaultLauncherPref.isChecked()) {
            LauncherSetting.logPreferenceClick(preference);
            CommonPrefActivity.resetDefaultLauncher(this.activity);
        }
        return true;
    }
}
