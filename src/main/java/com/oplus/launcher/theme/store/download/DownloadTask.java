/*
 * Runs as an AsyncTask. onPreExecute shows the dialog, doInBackground calls download, which copies
 * the connection stream through a ProgressFileOutputStream, and onProgressUpdate turns published
 * values into the dialog's max and progress. Two kinds of values share one channel: a two-element
 * {0, total KB} array sent once before the copy, and one-element arrays of bytes written so far,
 * sent on each stream write. The result is the number of bytes copied, or 0 when the target
 * already exists, the connection or target is null, the copy falls short, or an exception is
 * thrown before the count is stored.
 */
package com.oplus.launcher.theme.store.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads url into out, naming the file after the url's last path segment. With a context it
 * shows a progress dialog. Unless cancelled or the file is missing, it then unzips into themeDir + the name up to its
 * first dot + "/".
 */
public final class DownloadTask extends AsyncTask {
    private final String LOG_TAG = "DownLoaderTaskUtil";
    private ProgressDialog progressDialog;
    private URL url;
    private File targetFile;
    private Context context;
    private ProgressFileOutputStream outputStream;
    /**
     * Running total of bytes written. It is package-private so ProgressFileOutputStream can add to
     * it on each write.
     */
    int bytesWritten;

    public DownloadTask(String url, String out, Context context) {
        this.bytesWritten = 0;
        if (context != null) {
            this.progressDialog = new ProgressDialog(context);
            this.context = context;
        } else {
            this.progressDialog = null;
        }
        // create the output directory when the root directory is missing
        File tempFile = new File(SettingsPrefs.themeDir);
        // Only out is created, and mkdir needs out's parent to exist. When themeDir exists, out is
        // not created here.
        if (!tempFile.exists()) {
            tempFile = new File(out);
            tempFile.mkdir();
        }
        try {
            this.url = new URL(url);
            // For a url path ending in /themes/theme.v2.zip, name is theme.v2.zip and the target
            // is out/theme.v2.zip. A malformed url leaves url and targetFile null, and download
            // then fails inside its try and returns 0.
            String name = (new File(this.url.getFile())).getName();
            this.targetFile = new File(out, name);
            new StringBuilder("out=").append(out).append(", name=").append(name).
                    append(",mUrl.getFile()=").append(this.url.getFile());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies to end of stream with 8 KB buffers and closes both streams in finally. A read or
     * write error is printed and the count so far is returned, which download treats as a short
     * copy.
     */
    private static int copyStream(InputStream input, OutputStream output) {
        byte[] stuff = new byte[8192];
        int bytesRead;
        int bytesWritten = 0;
        BufferedInputStream bufferedInput = new BufferedInputStream(input, 8192);
        BufferedOutputStream bufferedOutput = new BufferedOutputStream(output, 8192);
        try {
            while ((bytesRead = bufferedInput.read(stuff, 0, 8192)) != -1) {
                bufferedOutput.write(stuff, 0, bytesRead);
                bytesWritten += bytesRead;
            }
            bufferedOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedOutput.close();
                bufferedInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bytesWritten;
    }

    private Long download() {
        Long result = 0L;
        try {
            URLConnection connection = url.openConnection();
            if (connection == null || targetFile == null) {
                return result;
            }
            int bytetotal = connection.getContentLength();
            // An existing file is not downloaded again. Returning 0 here still lets onPostExecute
            // unzip it, because that method checks only that the file exists.
            if (targetFile.exists()) {
                new StringBuilder("file ").append(targetFile.getName()).append(" already exits!!");
                return result;
            }
            InputStream input = connection.getInputStream();
            outputStream = new ProgressFileOutputStream(this, targetFile);
            // The second value is the total in KB. For an unknown length, -1 / 1024 truncates to
            // 0, so onProgressUpdate sets the max to 0 rather than taking its indeterminate
            // branch.
            publishProgress(new Integer[]{0, bytetotal / 1024});
            long bytesCopied = copyStream(input, outputStream);
            result = bytesCopied;
            // -1 means the server sent no length. A short copy is logged, the partial file is
            // removed and 0 is returned.
            if (bytesCopied != bytetotal && bytetotal != -1) {
                Log.e(LOG_TAG, "Download incomplete bytesCopied=" + bytesCopied + ", length" + bytetotal);
                targetFile.delete();
                result = 0L;
            }
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // lets ProgressFileOutputStream reach the protected publishProgress
    final void postProgress(Integer[] values) {
        publishProgress(values);
    }

    protected final Object doInBackground(Object aobj[]) {
        Long result = download();
        return result;
    }

    protected final void onPostExecute(Object obj) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A cancelled task skips the unzip even when the file was written in full.
        if (!isCancelled() && targetFile != null && targetFile.exists()) {
            // For "theme.v2.zip" the unzip target is themeDir + "theme/".
            String temp[] = targetFile.getName().split("\\.");
            String path = null;
            if (temp[0] != null) {
                path = SettingsPrefs.themeDir + temp[0] + "/";
            }
            (new ThemeUnzipTask(targetFile.getPath(), path, context)).execute(new Void[0]);
        }
    }

    protected final void onPreExecute() {
        if (progressDialog != null && targetFile != null) {
            progressDialog.setTitle("Downloading...");
            progressDialog.setMessage(targetFile.getName());
            progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL, which shows the KB counter set by the
            // number format above.
            progressDialog.setProgressStyle(1);
            progressDialog.setOnCancelListener(new DownloadCancelListener(this));
            progressDialog.show();
        }
    }

    /**
     * A two-element array sets the max, or indeterminate mode when the total is -1. A single value
     * is bytes written, shown in whole KB: 5000 bytes shows as 4.
     */
    protected final void onProgressUpdate(Object aobj[]) {
        Integer values[] = (Integer[]) aobj;
        if (progressDialog != null) {
            int total;
            if (values.length > 1) {
                if (values[1] == -1) {
                    progressDialog.setIndeterminate(true);
                } else {
                    total = (Integer) values[1];
                    progressDialog.setMax(total);
                }
            } else {
                progressDialog.setProgress((Integer) values[0] / 1024);
            }
        }
    }
}
