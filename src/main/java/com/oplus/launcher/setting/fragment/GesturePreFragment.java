package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.gesture.AppChooserActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * The desktop gestures. Each row opens the chooser of the action (or app, or shortcut) its gesture
 * runs, and shows the action now set.
 */
public class GesturePreFragment extends ProfileBaseFragment {
    private static final String[] GESTURE_KEYS = new String[] {
            "pref_guesture_swipe_up", "pref_guesture_swipe_down", "pref_guesture_pinch_in", "pref_guesture_pinch_out",
            "pref_guesture_desktop_double_tap", "pref_guesture_two_fingers_up", "pref_guesture_two_fingers_down",
            "pref_guesture_two_fingers_rotate_cw", "pref_guesture_two_fingers_rotate_ccw"};

    /** Opens the chooser for the gesture the preference stands for; it stores the choice under the preference's key. */
    static void startAppChooser(Activity activity, Preference preference) {
        AppChooserActivity.startChooserForKey(activity, preference.getKey());
    }

    private void setClickListener(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_gesture);
        setClickListener("pref_guesture_swipe_up", new GestureSwipeClickListener(this));
        setClickListener("pref_guesture_swipe_down", new GestureDirectionClickListener(this));
        setClickListener("pref_guesture_pinch_in", new GestureModeClickListener(this));
        setClickListener("pref_guesture_pinch_out", new GestureOptionClickListener(this));
        setClickListener("pref_guesture_desktop_double_tap", new GestureTapClickListener(this));
        setClickListener("pref_guesture_two_fingers_up", new GesturePanelClickListener(this));
        setClickListener("pref_guesture_two_fingers_down", new GestureSpeedClickListener(this));
        setClickListener("pref_guesture_two_fingers_rotate_cw", new GestureEffectClickListener(this));
        setClickListener("pref_guesture_two_fingers_rotate_ccw", new GestureAnimClickListener(this));
    }

    /** The chooser returns here: each row shows its gesture's action again. */
    @Override
    public void onResume() {
        super.onResume();
        String[] actions = getResources().getStringArray(R.array.pref_guesture_action_entries);
        for (int i = 0; i < GESTURE_KEYS.length; i++) {
            Preference preference = findPreference(GESTURE_KEYS[i]);
            if (preference == null) {
                continue;
            }
            int action = 0;
            try {
                action = Integer.parseInt(SettingsPrefs.getStringPref(this.mContext, GESTURE_KEYS[i]));
            } catch (NumberFormatException e) {
            }
            preference.setSummary(action >= 0 && action < actions.length ? actions[action] : null);
        }
    }
}
