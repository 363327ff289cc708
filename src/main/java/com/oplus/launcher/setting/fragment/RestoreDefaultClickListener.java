/*
 * Logs the click and shows a confirmation dialog before settings are reset; only the confirm
 * button, via RestoreConfirmClickListener, performs the restore.
 */
package com.oplus.launcher.setting.fragment;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;

final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    final MorePreFragment fragment;

    RestoreDefaultClickListener(MorePreFragment morePreFragment) {
        this.fragment = morePreFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingsActivity.logPreferenceClick(preference);
        MorePreFragment morePreFragment = this.fragment;
        DialogBuilder dialogBuilder = new DialogBuilder(this.fragment.getActivity());
        // The builder is handed to the confirm listener so it can dismiss this dialog; the cancel
        // button has no listener and just closes it.
        dialogBuilder.setTitle(R.string.restore_default_title).setMessage(R.string.restore_dialog_msg).setPositiveButton(R.string.confirm, new RestoreConfirmClickListener(morePreFragment, dialogBuilder)).setNegativeButton(R.string.cancel, null).show();
        return false;
    }
}
