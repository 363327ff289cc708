/*
 * Dialog button handler that turns the swipe-down gesture on. It sets the static Workspace flag so
 * the change takes effect at once, stores "1" under "pref_guesture_swipe_down" through
 * SettingsPrefs, ticks the preference checkbox and closes the dialog.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class EnableSwipeDownClickListener
		implements View.OnClickListener
{
	final Context context;
	final CheckBoxPreference preference;
	final DialogBuilder dialog;

	EnableSwipeDownClickListener(Context paramContext, CheckBoxPreference paramCheckBoxPreference, DialogBuilder paramDialogBuilder)
	{
		this.context = paramContext;
		this.preference = paramCheckBoxPreference;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView)
	{
		Workspace.swipeDownGestureEnabled = true;
		SettingsPrefs.putString(this.context, "pref_guesture_swipe_down", "1");
		this.preference.setChecked(true);
		this.dialog.dismiss();
	}
}
