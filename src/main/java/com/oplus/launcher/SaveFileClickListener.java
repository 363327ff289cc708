/*
 * Save button handler for the backup dialog. A non-empty typed name is passed to
 * BackupUtils.backupData. Any exception shows an error toast and deletes the path with that name
 * under the backup directory. The dialog closes after any backup attempt, while an empty name only
 * shows a prompt toast and leaves it open.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.BackupUtils;
import com.oplus.launcher.util.Paths;

import java.io.IOException;

final class SaveFileClickListener
		implements View.OnClickListener
{
	final EditText fileNameInput;
	final Context context;
	final DialogBuilder dialog;

	SaveFileClickListener(EditText paramEditText, Context paramContext, DialogBuilder paramDialogBuilder)
	{
		this.fileNameInput = paramEditText;
		this.context = paramContext;
		this.dialog = paramDialogBuilder;
	}

	public final void onClick(View paramView)
	{
		String str = "" + this.fileNameInput.getText();
		if ((str != null) && (!"".equals(str)))
		{
			try
			{
				BackupUtils.backupData(this.context, "" + this.fileNameInput.getText());
			}
			catch (IOException localIOException)
			{
				Toast.makeText(this.context, this.context.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
				// The path joins the backup directory and the typed name; e.g. "home" gives the
				// backup directory plus "/home".
				BackupUtils.deletePath(Paths.getBackupDir() + "/" + this.fileNameInput.getText());
			}
			catch (Exception localException)
			{
				Toast.makeText(this.context, this.context.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
				BackupUtils.deletePath(Paths.getBackupDir() + "/" + this.fileNameInput.getText());
			}
			this.dialog.dismiss();
		}
		else
		{
			Toast.makeText(this.context, this.context.getString(R.string.pref_file_name_not_none), Toast.LENGTH_SHORT).show();
		}
	}
}
