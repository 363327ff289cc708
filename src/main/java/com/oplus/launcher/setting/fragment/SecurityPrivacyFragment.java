/*
 * Builds the security and privacy settings screen from XML and wires its actions. Changing the
 * unlock pattern, picking apps to lock, picking apps hidden in guest mode and the kids zone switch
 * each get their own click listener. It then checks for the premium key; without it, the
 * hidden-app, app-lock and private-folder switches get the pro layout and are marked as pro
 * features. The list dividers are cleared once the view exists.
 */
package com.oplus.launcher.setting.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherUtils;

public final class SecurityPrivacyFragment extends ProfileBaseFragment {
    /**
     * These three switches are kept as fields because they are the ones restyled as pro features.
     */
    private CheckBoxPreference appLockPref;
    private CheckBoxPreference hiddenAppPref;
    private CheckBoxPreference privateFolderPref;

    @SuppressWarnings("deprecation")
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_common_security_and_privacy);
        this.hiddenAppPref = (CheckBoxPreference) findPreference("pref_common_lock_hidden_app");
        this.appLockPref = (CheckBoxPreference) findPreference("pref_common_enable_app_lock");
        this.privateFolderPref = (CheckBoxPreference) findPreference("pref_common_enable_private_folder");
        Preference changeUnlockPattern = findPreference("pref_common_change_unlock_pattern");
        // Each lookup is null-checked, so a key missing from the XML just leaves that action
        // unwired.
        if (changeUnlockPattern != null) {
            changeUnlockPattern.setOnPreferenceClickListener(new ChangeUnlockPatternClickListener(this));
        }
        Preference chosePref = findPreference("pref_common_select_application");
        if (chosePref != null) {
            chosePref.setOnPreferenceClickListener(new SelectAppsClickListener(this));
        }
        Preference guestModePref = findPreference("pref_common_set_hidden_apps_for_guest_mode");
        if (guestModePref != null) {
            guestModePref.setOnPreferenceClickListener(new GuestModeAppsClickListener(this));
        }
        // The switch itself is passed to its listener along with the fragment.
        CheckBoxPreference kidsZoneSwitch = (CheckBoxPreference) findPreference("pref_common_enable_kidzone");
        if (kidsZoneSwitch != null) {
            kidsZoneSwitch.setOnPreferenceClickListener(new KidsZoneClickListener(this, kidsZoneSwitch));
        }
        // isCharge is inherited, and its result decides the pro styling below; the two strings are
        // passed to hasPremiumKey as they are.
        this.isCharge = LauncherUtils.hasPremiumKey(this.mContext, "com.launcher.nicelauncher.prime", "com.launcher.nicelauncher.PREMIUN_KEY");
        // Without the premium key these options are shown as pro features.
        if (!this.isCharge) {
            // Each switch is checked on its own, so one missing from the XML does not stop the
            // others from being marked.
            if (this.hiddenAppPref != null) {
                this.hiddenAppPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.markProFeature(this.mContext, this.hiddenAppPref);
            }
            if (this.appLockPref != null) {
                this.appLockPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.markProFeature(this.mContext, this.appLockPref);
            }
            if (this.privateFolderPref != null) {
                this.privateFolderPref.setLayoutResource(R.layout.preference_layout_pro);
                SettingsActivity.markProFeature(this.mContext, this.privateFolderPref);
            }
        }
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A ColorDrawable of color 0 is fully transparent, which hides the dividers; the cast
        // expects android.R.id.list to be a ListView.
        super.onViewCreated(view, savedInstanceState);
        ((ListView) view.findViewById(android.R.id.list)).setDivider(new ColorDrawable(0));
    }
}
