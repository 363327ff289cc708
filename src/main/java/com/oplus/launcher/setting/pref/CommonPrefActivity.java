package com.oplus.launcher.setting.pref;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.sub.HomeReset;

/**
 * The common settings the launcher's menu and the kid zone open: default launcher, lock desktop,
 * gesture mode, notification toolbar and the pattern that guards security and privacy.
 */
public class CommonPrefActivity extends PreferenceActivity {
    /** Sent when a setting shown here is changed elsewhere, so the screen shows it again. */
    public static final String ACTION_STATE_CHANGED = "com.oplus.launcher.setting.ACTION_COMMON_PREF_CHANGED";

    CheckBoxPreference defaultLauncherPref;
    CheckBoxPreference lockDesktopPref;
    // True while a default-launcher change waits for the dialog's confirm; dismissing then reverts it.
    boolean pendingRevert = true;
    private CommonPrefStateReceiver stateReceiver;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CommonPrefActivity.class));
    }

    /**
     * Lets the user choose the home app again: forgets this app as the default, enables the
     * HomeReset home entry so the system sees the choice changed, and opens the home chooser.
     */
    public static void resetDefaultLauncher(Context context) {
        if (SettingsActivity.isDefaultLauncher(context)) {
            SettingsActivity.clearDefaultLauncher(context);
        }
        PackageManager packageManager = context.getPackageManager();
        ComponentName homeReset = new ComponentName(context, HomeReset.class);
        packageManager.setComponentEnabledSetting(homeReset, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        if (SettingsActivity.useSystemResolver(context)) {
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            packageManager.setComponentEnabledSetting(homeReset, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /** Shows again whether this app really is the default home. */
    final void revertDefaultLauncherPref() {
        if (this.defaultLauncherPref != null) {
            this.defaultLauncherPref.setChecked(SettingsActivity.isDefaultLauncher(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings_common);
        this.defaultLauncherPref = (CheckBoxPreference) findPreference("pref_set_default_launcher");
        if (this.defaultLauncherPref != null) {
            this.defaultLauncherPref.setOnPreferenceChangeListener(new CommonPrefChangeListener(this));
        }
        this.lockDesktopPref = (CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        Preference gestureModePref = findPreference("pref_gesture_mode");
        if (gestureModePref != null) {
            gestureModePref.setOnPreferenceChangeListener(new GestureSwipeChangeListener(this));
        }
        Preference toolbarPref = findPreference("pref_enable_notification_toolbar");
        if (toolbarPref != null) {
            toolbarPref.setOnPreferenceChangeListener(new NotificationToolbarChangeListener(this));
        }
        Preference patternPref = findPreference("pref_common_security_and_privacy");
        if (patternPref != null) {
            patternPref.setOnPreferenceClickListener(new UnlockPatternClickListener(this));
        }
        this.stateReceiver = new CommonPrefStateReceiver(this);
        registerReceiver(this.stateReceiver, new IntentFilter(ACTION_STATE_CHANGED));
    }

    @Override
    protected void onResume() {
        super.onResume();
        revertDefaultLauncherPref();
    }

    /** A verified pattern (1102) opens the security and privacy settings. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            CommonSecurityAndPrivacyPrefActivity.launch(this);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.stateReceiver);
        super.onDestroy();
    }
}
