package com.oplus.launcher.theme.store.download;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.oplus.launcher.theme.store.ThemeInstalledView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded theme into its folder, then deletes the zip and tells the store's tabs that
 * a theme was installed. Entries whose path would leave the folder are skipped.
 */
public final class ThemeUnzipTask extends AsyncTask<Void, Void, Boolean> {
    private final String zipPath;
    private final String destDir;
    private final Context context;

    public ThemeUnzipTask(String zipPath, String destDir, Context context) {
        this.zipPath = zipPath;
        this.destDir = destDir;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File dest = new File(destDir);
        ZipInputStream zip = null;
        try {
            String base = dest.getCanonicalPath() + File.separator;
            zip = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                if (!file.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    write(zip, file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zip != null) {
                    zip.close();
                }
            } catch (IOException e) {
            }
        }
        new File(zipPath).delete();
        return true;
    }

    private static void write(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    @Override
    protected void onPostExecute(Boolean unzipped) {
        if (unzipped && context != null) {
            context.sendBroadcast(new Intent(ThemeInstalledView.installedAction));
        }
    }
}
