/*
 * Main settings screen, built from a preference XML. It wires click and change listeners for the
 * default launcher, notification toolbar, security, rating and ad-removal entries. The
 * needsRefresh flag is shared with DefaultLauncherChangeListener, DefaultLauncherConfirmListener
 * and SettingsDismissListener, and it decides when the default-launcher checkbox is re-read from
 * the system. A broadcast receiver registered in onCreate and unregistered in onDestroy keeps the
 * toolbar checkbox in sync with the stored setting. The security flows started by the listeners
 * come back through onActivityResult with request code 1102.
 */
package com.oplus.launcher.setting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Slog;
import com.oplus.notificationtoolbar.NotificationToolbarMoreActivity;

public final class MainPreFragment extends ProfileBaseFragment {
    /**
     * Null when the preference XML has no entry with this key; every use checks for null first.
     */
    CheckBoxPreference defaultLauncherPref;
    /**
     * Starts as true, so the first onResume reads the real default home app; the dialog listeners
     * clear it and set it again around the trip to system settings.
     */
    boolean needsRefresh = true;
    /**
     * Set in onCreate, then read by ToolbarStateReceiver and NotificationToolbarChangeListener.
     */
    CheckBoxPreference notificationToolbarPref;
    /**
     * Created with the fragment, but registered only when the toolbar preference exists.
     */
    BroadcastReceiver toolbarReceiver = new ToolbarStateReceiver(this);

    /**
     * Finds the system's current home activity, shows its label as the summary, and checks the box
     * only when that label equals this app's name. It then clears needsRefresh.
     */
    final void refreshDefaultLauncherState() {
        if (this.defaultLauncherPref != null) {
            Slog.log("default_launcher", "default_launcher2_3_1");
            String defaultLauncherAppLabel = null;
            // A MAIN intent with the HOME category resolves to the default home activity, or to
            // the system chooser when no default is set.
            Intent setDefaultHomeIntent = new Intent(Intent.ACTION_MAIN);
            setDefaultHomeIntent.addCategory(Intent.CATEGORY_HOME);
            PackageManager pm = this.mContext.getPackageManager();
            ResolveInfo resolveInfo = pm.resolveActivity(setDefaultHomeIntent, 0);
            if (resolveInfo.activityInfo != null) {
                // The system resolver answers when no home app is set as default.
                if (resolveInfo.activityInfo.packageName.equals("android")) {
                    defaultLauncherAppLabel = getString(R.string.more_no_default_selected);
                } else {
                    // Passes both the application-level and the activity-level package and class
                    // names, letting getAppLabel choose how to build the label.
                    defaultLauncherAppLabel = SettingsActivity.getAppLabel(this.mContext, resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.applicationInfo.className, resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                }
            }
            Slog.log("default_launcher", "default_launcher2_3_2: " + defaultLauncherAppLabel);
            this.defaultLauncherPref.setSummary(defaultLauncherAppLabel);
            // The comparison is by visible label, not by package, so another home app with the
            // same label would also leave the box checked.
            if (getResources().getString(R.string.application_name).equals(defaultLauncherAppLabel)) {
                this.defaultLauncherPref.setChecked(true);
            } else {
                this.defaultLauncherPref.setChecked(false);
            }
            this.needsRefresh = false;
        }
    }

    /**
     * Explains the feature before the first lock pattern is set up; confirm starts pattern setup,
     * and cancel only closes the dialog.
     */
    public static void showSecurityAndPrivacyDialog(Context context) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.notice).setMessage(R.string.dialog_security_and_privacy_message).setPositiveButton(R.string.confirm, new LockPatternConfirmListener(context, builder)).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.kk_setting);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled security flows are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                // 1102 is used both by pattern setup and by pattern unlock, so either success
                // opens the security and privacy screen.
                case 1102:
                    CommonSecurityAndPrivacyPrefActivity.launch(getActivity());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findPreference call below depends on keys defined in this XML; a missing key
        // yields null and skips that wiring.
        addPreferencesFromResource(R.xml.preference_headers);
        Preference securityPref = findPreference("pref_common_security_and_privacy");
        this.defaultLauncherPref = (CheckBoxPreference) findPreference("pref_set_default_launcher");
        if (this.defaultLauncherPref != null) {
            this.defaultLauncherPref.setOnPreferenceChangeListener(new DefaultLauncherChangeListener(this));
        }
        this.notificationToolbarPref = (CheckBoxPreference) findPreference("pref_enable_notification_toolbar");
        if (this.notificationToolbarPref != null) {
            // The initial state comes from stored settings, not from the service.
            this.notificationToolbarPref.setChecked(SettingsPrefs.isNotificationToolbarEnabled(getActivity()));
            // Listens for toolbar-changed broadcasts so changes made in another screen update this
            // checkbox while the fragment is alive.
            getActivity().registerReceiver(this.toolbarReceiver, new IntentFilter(NotificationToolbarMoreActivity.ACTION_TOOLBAR_CHANGED));
            this.notificationToolbarPref.setOnPreferenceChangeListener(new NotificationToolbarChangeListener(this));
        }
        if (securityPref != null) {
            securityPref.setOnPreferenceClickListener(new SecurityClickListener(this));
        }
        Preference ratePref = findPreference("pref_rate");
        if (ratePref != null) {
            ratePref.setOnPreferenceClickListener(new RateClickListener(this));
        }
        Preference removeAdPref = findPreference("remove_ad");
        if (removeAdPref != null) {
            // Prime users have the remove-ad entry removed entirely rather than disabled.
            if (LauncherUtils.isPrimeUser(getActivity())) {
                getPreferenceScreen().removePreference(removeAdPref);
            } else {
                removeAdPref.setOnPreferenceClickListener(new RemoveAdClickListener(this));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // The receiver may never have been registered when the toolbar preference was absent,
            // and unregistering it then throws IllegalArgumentException, which this catch
            // swallows.
            getActivity().unregisterReceiver(this.toolbarReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skips the system lookup when a dialog listener already refreshed the checkbox or has
        // marked it as not needed.
        if (this.needsRefresh) {
            refreshDefaultLauncherState();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // Color 0 is fully transparent, which hides the list dividers.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        listView.setDivider(colorDrawable);
    }
}
