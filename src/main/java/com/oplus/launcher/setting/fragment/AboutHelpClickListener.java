/*
 * Opens the in-app help screen when the help preference is clicked, after recording the click; the
 * listener keeps its fragment so it can build and start the intent.
 */
package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.HelpActivity;

final class AboutHelpClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;

    AboutHelpClickListener(AboutPreFragment aboutPreFragment) {
        this.fragment = aboutPreFragment;
    }

    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.trackPreferenceClick(preference);
        Activity activity = this.fragment.getActivity();
        Intent intent = new Intent(activity, HelpActivity.class);
        // The two extras pass fixed integer codes under these keys for HelpActivity.
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 202);
        this.fragment.startActivity(intent);
        // Returning false leaves the click unconsumed, so the platform's default preference click
        // handling still runs after the help screen starts.
        return false;
    }
}
