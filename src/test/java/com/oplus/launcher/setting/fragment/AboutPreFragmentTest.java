package com.oplus.launcher.setting.fragment;

import android.content.Intent;

import com.launcher.o.plus.R;
import com.oplus.launcher.debug.DebugLog;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about screen: the version row names the version, each page row opens its own page, and
 * the debug log is kept while the box is on and mailed when it is turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPreFragmentTest {

    @Test
    public void pagesAndDebugLog() {
        ReflectionHelpers.setStaticField(DebugLog.class, "logFile", null);
        SettingsActivity activity = open(null);
        AboutPreFragment about = (AboutPreFragment) openRow(activity, "pref_about_launcher");
        assertEquals(activity.getString(R.string.pref_version_title, "1.0"), String.valueOf(about.findPreference("pref_version").getTitle()));

        click(about, "pref_terms_of_service");
        HelpActivity terms = Robolectric.buildActivity(HelpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.teams_service), String.valueOf(terms.getTitle()));
        click(about, "pref_privacy_policy");
        HelpActivity privacy = Robolectric.buildActivity(HelpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy), String.valueOf(privacy.getTitle()));

        click(about, "pref_help_to_debug");
        assertTrue(DebugLog.isEnabled());
        press(R.string.confirm);
        click(about, "pref_help_to_debug");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(String.valueOf(mail.getParcelableExtra(Intent.EXTRA_STREAM)).endsWith(DebugLog.getLogFilePath()));
        ReflectionHelpers.setStaticField(DebugLog.class, "logFile", null);
    }
}
