/*
 * Preference screen for desktop screen management, built from the
 * settings_desktop_screen_management XML. onCreate wires a LockDesktopClickListener to the lock
 * desktop checkbox and a HowToAddDesktopClickListener to the how-to entry, each only if its key is
 * found. The how-to listener calls back into showAddDesktopHelp and logPreferenceClick. launch
 * starts the screen and reports it to StatsReporter, and pause and resume are reported to
 * ActivityTracker.
 */
package com.oplus.launcher.setting.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.analytics.agent.ActivityTracker;

public class DesktopScreenManagementPrefActivity extends PreferenceActivity {
    /**
     * Shows a title and message only; no buttons are set here.
     */
    static void showAddDesktopHelp(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.pref_desktop_how_to_add_desktop_title);
        builder.setMessage(R.string.pref_destop_how_to_add_desktop_content);
        builder.show();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DesktopScreenManagementPrefActivity.class));
        StatsReporter.reportEventType(context, "StartPrefActivity", "DesktopScreenManagementPrefActivity");
    }

    /**
     * Reports the click under the preference's key. Any exception thrown while reporting is caught
     * and ignored, so the click listener that calls this carries on.
     */
    public static void logPreferenceClick(Preference preference) {
        try {
            StatsReporter.reportEventType(preference.getContext(), "ScreenManagementPrefActivity_onPreferenceClick", preference.getKey());
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings_desktop_screen_management);
        // Looked up as a platform CheckBoxPreference; a null result leaves that row without a
        // listener.
        android.preference.CheckBoxPreference checkBoxPreference = (android.preference.CheckBoxPreference) findPreference("pref_desktop_lock_desktop");
        if (checkBoxPreference != null) {
            checkBoxPreference.setOnPreferenceClickListener(new LockDesktopClickListener(this, checkBoxPreference));
        }
        // findPreference returns null if no preference has this exact key, and then no listener is
        // set.
        Preference findPreference = findPreference("pref_destop_how_to_add_desktop");
        if (findPreference != null) {
            findPreference.setOnPreferenceClickListener(new HowToAddDesktopClickListener(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.activityResumed(this);
    }
}
