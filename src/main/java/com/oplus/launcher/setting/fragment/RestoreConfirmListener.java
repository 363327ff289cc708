/*
 * Confirm button of the restore dialog. It restores the backup file at the row chosen in the
 * parent item listener and, on success, schedules the process to be killed one second later. Any
 * exception instead shows an error toast, and the dialog is dismissed in every case.
 */
package com.oplus.launcher.setting.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.BackupUtils;

import java.io.IOException;

final class RestoreConfirmListener implements View.OnClickListener {
    final RestoreItemClickListener parent;
    final DialogBuilder dialog;

    RestoreConfirmListener(RestoreItemClickListener parent, DialogBuilder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        try {
            // The file index is the position the item listener stored when it opened this dialog.
            BackupUtils.restore(parent.fragment.mContext, parent.fragment.backupFiles[parent.position]);
            new Handler().postDelayed(new KillProcessTask(this), 1000L);
        } catch (IOException e) {
            Toast.makeText(parent.fragment.getActivity(), R.string.pref_error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(parent.fragment.getActivity(), R.string.pref_error, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
