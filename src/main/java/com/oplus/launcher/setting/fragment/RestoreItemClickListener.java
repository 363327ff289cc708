/*
 * Handles a tap on a backup file in the restore list by recording its position and opening a
 * yes/no dialog whose yes button performs the restore.
 */
package com.oplus.launcher.setting.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;

final class RestoreItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Last tapped row, read by RestoreConfirmListener to choose the backup file; each tap
     * overwrites it.
     */
    int position;
    final MorePreFragment fragment;

    RestoreItemClickListener(MorePreFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        DialogBuilder dialog = new DialogBuilder(fragment.getActivity());
        dialog.setTitle(R.string.pref_more_restore_title).setMessage(R.string.pref_more_restore_item_context)
                .setPositiveButton(R.string.yes, new RestoreConfirmListener(this, dialog))
                .setNegativeButton(R.string.no, null).show();
    }
}
