/*
 * Runs one launcher import in the background behind a progress dialog, then ends the app.
 * onPreExecute shows the dialog on the UI thread, and doInBackground calls importFrom and encodes
 * its result as 200 or -1. onPostExecute, on success, changes the message and sets a preference
 * flag. In both cases it posts a RestartRunnable one second later, which closes the dialog and
 * kills the process.
 */
package com.oplus.launcher.desktopimport;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.launcher.o.plus.R;

final class ImportTask extends AsyncTask {

    LauncherInfo launcher;

    ProgressDialog progressDialog;

    final LauncherListView owner;

    public ImportTask(LauncherListView owner, LauncherInfo launcher) {
        super();
        this.owner = owner;
        this.launcher = launcher;
        this.progressDialog = new ProgressDialog(this.owner.context);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The receiver supplies the source authority, while the argument is what readFavorites
        // checks for ADW-specific conversion; both are the same object here.
        boolean succeed = this.launcher.importFrom(this.owner.context, this.launcher);
        return succeed ? Integer.valueOf(200) : Integer.valueOf(-1);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        this.progressDialog.setMessage(this.owner.context.getString(R.string.processing));
        this.progressDialog.show();
    }

    @Override
    protected final void onPostExecute(Object o) {
        Integer ret = (Integer) o;
        super.onPostExecute(ret);

        // On -1 the dialog keeps the processing message and the process is still ended after the
        // delay.
        if (ret.intValue() == 200) {
            this.progressDialog.setMessage(this.owner.context.getString(R.string.import_success));
            this.owner.context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("NEED_ADD_ALLAPPS_SHORTCUT", true).commit();
        }
        // onPostExecute runs on the UI thread, so this Handler posts the delayed run back to that
        // thread.
        new Handler().postDelayed(new RestartRunnable(this), 1000);
    }
}
