/*
 * Stores a picked colour on the activity as bgColor, sets bgColorIcon to a g built from it,
 * refreshes the preview and returns true so the preference keeps the value; newValue must be an
 * Integer.
 */
package com.oplus.launcher.setting;

import android.preference.Preference;

import com.android.colorpicker.ui.g;

final class SearchStyleColorListener implements Preference.OnPreferenceChangeListener {
	final SearchStyleActivity activity;		

	SearchStyleColorListener(SearchStyleActivity searchStyleActivity) {
		activity = searchStyleActivity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.bgColor = ((Integer)newValue).intValue();
		activity.bgColorIcon.setImageDrawable(new g(activity.getResources(), activity.bgColor));
		this.activity.updatePreviewBackground();
		return true;
	}
}
