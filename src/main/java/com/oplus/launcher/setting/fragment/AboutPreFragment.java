/*
 * Builds the About settings screen from preference_about and gives each entry a click or change
 * listener that receives this fragment. Most lookups are null-checked, so the XML may leave those
 * entries out. The static helpers start HelpActivity with different extras or open the store page,
 * and work from any Context that can start activities.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.util.HelpActivity;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.io.IOException;

/**
 * Settings fragment for displaying "About" section.
 */
public class AboutPreFragment extends ProfileBaseFragment {

    /**
     * The three page openers differ only in switch_webview_select, 201, 205 or 206; each sets
     * show_or_hide_title to 101.
     */
    public static void openHelpPage(Context context) {
        final Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 201);
        context.startActivity(intent);
    }

    public static void openTermsOfService(Context context) {
        final Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 205);
        context.startActivity(intent);
    }

    public static void openPrivacyPolicy(Context context) {
        final Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 206);
        context.startActivity(intent);
    }

    /**
     * Opens the store page for this package, records key_already_rate with commit, which writes
     * synchronously, and creates an empty marker file under the app directory if none exists; an
     * IOException there is only printed and the flag stays set.
     */
    public static void rateApp(Context context) {
        LauncherUtils.openAppStore(context, context.getPackageName());
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean("key_already_rate", true).commit();
        File rateFile = new File(Paths.getAppDir() + "/.rate/");
        if (!rateFile.exists()) {
            try {
                rateFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Load the about from the xml
        addPreferencesFromResource(R.xml.preference_about);

        // set the listener for about
        Preference about = findPreference("pref_about");
        // An entry missing from the XML is simply left without a listener.
        if (about != null) {
            about.setOnPreferenceClickListener(new AboutHelpClickListener(this));
        }

        // append launcher version to version
        Preference version = findPreference("pref_version");
        if (version != null) {
            // The title is pref_version_title formatted with the installed version name.
            final String versionString = getString(R.string.pref_version_title, LauncherUtils.getVersionName(mContext));
            version.setTitle(versionString);
            version.setOnPreferenceClickListener(new AppPageClickListener(this));
        }

        // set the helps intent
        Preference helps = findPreference("pref_help");
        if (helps != null) {
            helps.setOnPreferenceClickListener(new AboutClickListener(this));
        }

        Preference terms_of_service = findPreference("pref_terms_of_service");
        if (terms_of_service != null) {
            terms_of_service.setOnPreferenceClickListener(new TermsOfServiceClickListener(this));
        }

        Preference Privacy = findPreference("pref_privacy_policy");
        if (Privacy != null) {
            Privacy.setOnPreferenceClickListener(new PrivacyPolicyClickListener(this));
        }

        Preference user_guide = findPreference("pref_user_guide");
        if (user_guide != null) {
            user_guide.setOnPreferenceClickListener(new AboutFinishClickListener(this));
        }

        Preference rate = findPreference("pref_rate");
        if (rate != null) {
            rate.setOnPreferenceClickListener(new AboutRateClickListener(this));
        }

        Preference pref_share = findPreference("pref_share");
        if (pref_share != null) {
            pref_share.setOnPreferenceClickListener(new AboutShareClickListener(this));
        }

        Preference pref_feedback = findPreference("pref_feedback");
        if (pref_feedback != null) {
            pref_feedback.setOnPreferenceClickListener(new FeedbackEmailClickListener(this));
        }

        // This checkbox is used without a null check, so preference_about must define
        // pref_help_to_debug.
        CheckBoxPreference helpToDebug = (CheckBoxPreference) findPreference("pref_help_to_debug");
        helpToDebug.setOnPreferenceChangeListener(new DebugModeChangeListener(this));

        Preference helpToTransalate = findPreference("pref_help_to_translate");
        if (helpToTransalate != null) {
            // This listener receives the preference itself as well as the fragment.
            helpToTransalate.setOnPreferenceClickListener(new TranslatorsClickListener(this, helpToTransalate));
        }
    }
}
