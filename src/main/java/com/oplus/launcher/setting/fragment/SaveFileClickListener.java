/*
 * Save button of the backup dialog. It takes the name typed into the text field, refuses an empty
 * name with a toast, and otherwise writes a backup under that name. If the backup throws, an error
 * toast is shown and the file of that name in the backup directory is deleted. The dialog closes
 * only after a backup attempt, so an empty name leaves it open.
 */
package com.oplus.launcher.setting.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.BackupUtils;
import com.oplus.launcher.util.Paths;

import java.io.IOException;

final class SaveFileClickListener implements View.OnClickListener {
    final EditText editText;
    final Context context;
    final DialogBuilder dialog;

    SaveFileClickListener(EditText editText, Context context, DialogBuilder dialog) {
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Concatenating with an empty string turns the field's text into a plain String; a name
        // made only of spaces is not empty and is accepted.
        String fileName = editText.getText() + "";
        if (fileName == null || "".equals(fileName)) {
            Toast.makeText(context, context.getString(R.string.pref_file_name_not_none), Toast.LENGTH_SHORT).show();
        } else {
            try {
                BackupUtils.backup(context, editText.getText() + "");
            } catch (IOException e) {
                Toast.makeText(context, context.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
                // The path is the backup directory, a slash and the typed name, so the name "home"
                // becomes the backup directory followed by "/home".
                BackupUtils.deleteFile(Paths.getBackupDir() + "/" + editText.getText());
            } catch (Exception e) {
                Toast.makeText(context, context.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
                BackupUtils.deleteFile(Paths.getBackupDir() + "/" + editText.getText());
            }
            dialog.dismiss();
        }
    }
}
