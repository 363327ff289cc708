/*
 * Preference screen for kid zone options, built from an XML resource. The framework persists each
 * preference to the default shared preferences, while the attached listeners are also given the
 * "Kids_Zone" store. The "kidzone_more_apps" entry depends on a premium check. Without it, the
 * entry gets the pro layout and no click listener; with it, a click goes to ProTipsClickListener.
 */
package com.oplus.kidzone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.util.LauncherUtils;

public class KidzoneConfigActivity extends PreferenceActivity {

	private Preference moreAppsPref;
	
	private boolean isPremium = false;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		addPreferencesFromResource(R.xml.kidzone_setting_config);
		SharedPreferences sp = getSharedPreferences("Kids_Zone", Context.MODE_MULTI_PROCESS);

		// These three preferences are cast and used without a null check, so the XML must define
		// each key with the matching preference type.
		ListPreference internet = (ListPreference)findPreference("config_internet");
		internet.setOnPreferenceChangeListener(new InternetModeListener(this, sp));

		ListPreference time = (ListPreference)findPreference("config_time");
		time.setOnPreferenceChangeListener(new TimeConfigListener(this, sp));

		CheckBoxPreference pre = (CheckBoxPreference)findPreference("air_plane_mode");
		pre.setOnPreferenceClickListener(new AirplaneModeListener(this, pre, sp));

		moreAppsPref = findPreference("kidzone_more_apps");
		isPremium = LauncherUtils.hasPrimeKey(this, "com.launcher.nicelauncher.prime", "com.launcher.nicelauncher.PREMIUN_KEY");
		if (!isPremium) {
			if(moreAppsPref != null) {
				moreAppsPref.setLayoutResource(R.layout.preference_layout_pro);
			}
		} else {
			if(moreAppsPref != null) {
				moreAppsPref.setOnPreferenceClickListener(new ProTipsClickListener(this));
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
