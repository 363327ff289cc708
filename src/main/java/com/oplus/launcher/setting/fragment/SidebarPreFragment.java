/*
 * Settings screen for the sidebar's five shortcut slots and its style. onCreate loads the
 * preference XML, attaches a listener to each preference it finds and fills each slot's summary
 * from SettingsPrefs. The changed flag, set through markChanged, makes onResume read the stored
 * values again one time. A summary comes from a ';'-separated stored string and falls back to a
 * default label when that string holds no text.
 */
package com.oplus.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.IconListPreference;

public class SidebarPreFragment extends ProfileBaseFragment {
    /**
     * The five slot preferences stay null when the XML lacks their key, and every later use checks
     * for that.
     */
    private Preference calculatorPreference;
    private Preference cameraPreference;
    private Preference clockPreference;
    private Preference flashlightPreference;
    private Preference phonePreference;
    /**
     * Package-visible; markChanged sets it and onResume clears it.
     */
    boolean changed;

    // The summary text is the third ';'-separated field of the stored value.
    private static void applySummary(Preference pref, String value) {
        // A null or empty stored value falls back to the default label.
        if (value == null || value.isEmpty()) {
            pref.setSummary(R.string.set_default);
            return;
        }
        // Example: "a;b;Calculator" yields "Calculator". Java's split drops trailing empty fields,
        // so "a;b;" gives two parts and the default label.
        String[] split = value.split(";");
        if (split == null || split.length <= 2) {
            pref.setSummary(R.string.set_default);
        } else if (split[2] == null || split[2].isEmpty()) {
            pref.setSummary(R.string.set_default);
        } else {
            pref.setSummary(split[2]);
        }
    }

    /**
     * Always returns true, so a caller can return it straight from a listener callback to accept
     * or consume the event while flagging a refresh.
     */
    static boolean markChanged(SidebarPreFragment fragment) {
        fragment.changed = true;
        return true;
    }

    public String getTitle() {
        // The screen title is the application name string, not a sidebar-specific one.
        return getResources().getString(R.string.application_name);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_sidebar);
        // The cast needs the style preference in the XML to be an IconListPreference; a missing
        // key leaves it unwired.
        IconListPreference iconListPreference = (IconListPreference) findPreference("pref_sidebar_style");
        if (iconListPreference != null) {
            iconListPreference.setOnPreferenceChangeListener(new SidebarColorChangeListener(this));
        }
        // Each slot is looked up by key and gets its own click listener only when it is present.
        this.phonePreference = findPreference("pref_sidebar_phone");
        if (this.phonePreference != null) {
            this.phonePreference.setOnPreferenceClickListener(new SidebarPhoneClickListener(this));
        }
        this.flashlightPreference = findPreference("pref_sidebar_flashlight");
        if (this.flashlightPreference != null) {
            this.flashlightPreference.setOnPreferenceClickListener(new SidebarFlashlightClickListener(this));
        }
        this.clockPreference = findPreference("pref_sidebar_clock");
        if (this.clockPreference != null) {
            this.clockPreference.setOnPreferenceClickListener(new SidebarClockClickListener(this));
        }
        this.calculatorPreference = findPreference("pref_sidebar_calculator");
        if (this.calculatorPreference != null) {
            this.calculatorPreference.setOnPreferenceClickListener(new SidebarCalculatorClickListener(this));
        }
        this.cameraPreference = findPreference("pref_sidebar_camera");
        if (this.cameraPreference != null) {
            this.cameraPreference.setOnPreferenceClickListener(new SidebarCameraClickListener(this));
        }
        // Summaries are read from SettingsPrefs here, and again in onResume after a slot changed.
        if (this.phonePreference != null) {
            applySummary(this.phonePreference, SettingsPrefs.getSidebarPhoneSetting(this.mContext));
        }
        if (this.flashlightPreference != null) {
            applySummary(this.flashlightPreference, SettingsPrefs.getSidebarFlashlightSetting(this.mContext));
        }
        if (this.clockPreference != null) {
            applySummary(this.clockPreference, SettingsPrefs.getSidebarClockSetting(this.mContext));
        }
        if (this.calculatorPreference != null) {
            applySummary(this.calculatorPreference, SettingsPrefs.getSidebarCalculatorSetting(this.mContext));
        }
        if (this.cameraPreference != null) {
            applySummary(this.cameraPreference, SettingsPrefs.getSidebarCameraSetting(this.mContext));
        }
    }

    /** A slot picked in the chooser shows once this screen is back. */
    public void onResume() {
        super.onResume();
        if (this.changed) {
            // The flag is cleared before the refresh, so each change causes a single reload on the
            // next resume.
            this.changed = false;
            if (this.phonePreference != null) {
                applySummary(this.phonePreference, SettingsPrefs.getSidebarPhoneSetting(this.mContext));
            }
            if (this.flashlightPreference != null) {
                applySummary(this.flashlightPreference, SettingsPrefs.getSidebarFlashlightSetting(this.mContext));
            }
            if (this.clockPreference != null) {
                applySummary(this.clockPreference, SettingsPrefs.getSidebarClockSetting(this.mContext));
            }
            if (this.calculatorPreference != null) {
                applySummary(this.calculatorPreference, SettingsPrefs.getSidebarCalculatorSetting(this.mContext));
            }
            if (this.cameraPreference != null) {
                applySummary(this.cameraPreference, SettingsPrefs.getSidebarCameraSetting(this.mContext));
            }
        }
    }
}
