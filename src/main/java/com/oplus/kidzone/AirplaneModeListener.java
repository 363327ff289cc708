/*
 * Records the airplane-mode choice from a settings checkbox into shared preferences under
 * "air_plane_mode". True is stored only below Jelly Bean MR1; newer platforms get a not-supported
 * toast instead.
 */
package com.oplus.kidzone;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.launcher.o.plus.R;

final class AirplaneModeListener implements Preference.OnPreferenceClickListener {
    final KidzoneConfigActivity activity;
    final CheckBoxPreference preference;
    final SharedPreferences preferences;

    AirplaneModeListener(KidzoneConfigActivity kidzoneConfigActivity, CheckBoxPreference checkBoxPreference, SharedPreferences sharedPreferences) {
        this.activity = kidzoneConfigActivity;
        this.preference = checkBoxPreference;
        this.preferences = sharedPreferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference2) {
        // Reads the checked state of the stored CheckBoxPreference, not the preference passed in.
        if (this.preference.isChecked()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // From API 17 on, a checked box only shows the toast and writes nothing, so the
                // stored flag keeps its earlier value.
                Toast.makeText(this.activity, R.string.not_support_airplane, Toast.LENGTH_SHORT).show();
            } else {
                this.preferences.edit().putBoolean("air_plane_mode", true).commit();
            }
        } else {
            // Unchecking writes false on every API level.
            this.preferences.edit().putBoolean("air_plane_mode", false).commit();
        }
        return true;
    }
}
