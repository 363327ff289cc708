/*
 * Confirm button that turns on the swipe-down gesture: it sets the workspace flag, stores the
 * string value under the gesture key, checks the preference and closes the dialog.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.Workspace;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class DesktopSwipeDownClickListener implements View.OnClickListener {
    final Context context;
    final DialogBuilder dialog;
    final CheckBoxPreference preference;

    DesktopSwipeDownClickListener(Context context, CheckBoxPreference checkBoxPreference, DialogBuilder dialogBuilder) {
        this.context = context;
        this.preference = checkBoxPreference;
        this.dialog = dialogBuilder;
    }

    public final void onClick(View view) {
        // swipeDownGestureEnabled is a static field, so this changes the flag for the whole
        // process at once, before the stored value is written.
        Workspace.swipeDownGestureEnabled = true;
        SettingsPrefs.putString(this.context, "pref_guesture_swipe_down", "1");
        this.preference.setChecked(true);
        this.dialog.dismiss();
    }
}
