package com.oplus.launcher.setting.fragment;

import android.os.Bundle;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.CheckBoxPreference;

/**
 * The sidebar inside the launcher: whether it opens at all, and its Google Now page.
 */
public class SidebarInLauncherPreFragment extends ProfileBaseFragment {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_sidebar_in_launcher);
        CheckBoxPreference googleNowPref = (CheckBoxPreference) findPreference("pref_sidebar_google_now");
        if (googleNowPref != null) {
            googleNowPref.setOnPreferenceClickListener(new GoogleNowClickListener(this, googleNowPref));
        }
    }
}
