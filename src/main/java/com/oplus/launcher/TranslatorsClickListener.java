/*
 * On click, records the preference click and shows a dialog whose positive button is handled by
 * TranslatorsConfirmListener, which calls back into openTranslatorsHelp to start HelpActivity.
 */
package com.oplus.launcher;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.HelpActivity;

final class TranslatorsClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting setting;
    final Preference preference;

    TranslatorsClickListener(LauncherSetting launcherSetting, Preference preference1) {
        this.setting = launcherSetting;
        this.preference = preference1;
    }

    /**
     * Starts HelpActivity with two integer extras; the activity argument only serves as the
     * intent's context, and the start goes through the listener's LauncherSetting.
     */
    static void openTranslatorsHelp(TranslatorsClickListener listener, Activity activity) {
        Intent helpIntent = new Intent(activity, HelpActivity.class);
        helpIntent.putExtra("show_or_hide_title", 101);
        helpIntent.putExtra("switch_webview_select", 204);
        listener.setting.startActivity(helpIntent);
    }

    @Override
    public final boolean onPreferenceClick(Preference confirm) {
        LauncherSetting.onPreferenceClicked(confirm);
        DialogBuilder cancelable = new DialogBuilder(this.setting);
        cancelable.setTitle(R.string.pref_help_to_translate_title).setMessage(R.string.help_to_translate_msg).setPositiveButton(R.string.pref_translators_thanks_title, new TranslatorsConfirmListener(this, cancelable)).show();
        // Returning false lets the default click handling run after the dialog is shown.
        return false;
    }
}
