/*
 * On click, records it and shows a translation-help dialog whose positive button is handled by
 * TranslatorsDialogListener. The fragment and preference stored at construction are what that
 * dialog listener later reads to start HelpActivity and record its click.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class TranslatorsClickListener implements Preference.OnPreferenceClickListener {
    final AboutPreFragment fragment;
    final Preference preference;

    TranslatorsClickListener(AboutPreFragment aboutPreFragment, Preference preference) {
        this.fragment = aboutPreFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The parameter hides the field: this records the clicked preference, while
        // TranslatorsDialogListener uses the stored field.
        SettingsActivity.recordClick(preference);
        DialogBuilder dialogBuilder = new DialogBuilder(this.fragment.getActivity());
        // The builder is handed to its own button listener so the listener can dismiss the dialog.
        dialogBuilder.setTitle(R.string.pref_help_to_translate_title).setMessage(R.string.help_to_translate_msg).setPositiveButton(R.string.pref_translators_thanks_title, new TranslatorsDialogListener(this, dialogBuilder)).show();
        return false;
    }
}
