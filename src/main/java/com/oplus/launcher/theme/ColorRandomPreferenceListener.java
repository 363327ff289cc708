/*
 * Click listener on the random-color checkbox that keeps the paired color preference enabled only
 * while the box is unchecked. The framework toggles a CheckBoxPreference before calling its click
 * listener, so isChecked already gives the new state.
 */
package com.oplus.launcher.theme;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

final class ColorRandomPreferenceListener
        implements android.preference.Preference.OnPreferenceClickListener
{

    final ColorThemeConfigActivity activity;
    final Preference preference;

    ColorRandomPreferenceListener(ColorThemeConfigActivity activity, Preference preference)
    {
        this.activity = activity;
        this.preference = preference;
    }

    public final boolean onPreferenceClick(Preference preference)
    {
        boolean flag = ((CheckBoxPreference)preference).isChecked();
        this.preference.setEnabled(!flag);
        // Returning true marks the click as handled.
        return true;
    }
}
