package com.oplus.launcher.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Backups of the launcher: one file in Paths.getBackupDir() holding the launcher database and the
 * settings, which restore puts back (the launcher restarts to read them).
 */
public final class BackupUtils {
    private static final String DATABASE = "launcher.db";

    private BackupUtils() {
    }

    private static File settingsFile(Context context) {
        return new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml");
    }

    /**
     * Writes the database and the settings to the backup named name.
     */
    public static void backup(Context context, String name) throws IOException {
        File dir = new File(Paths.getBackupDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't make " + dir);
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(dir, name)));
        try {
            add(out, context.getDatabasePath(DATABASE), DATABASE);
            add(out, settingsFile(context), "settings.xml");
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    public static void backupData(Context context, String name) throws IOException {
        backup(context, name);
    }

    private static void add(ZipOutputStream out, File file, String entryName) throws IOException {
        if (!file.isFile()) {
            return;
        }
        out.putNextEntry(new ZipEntry(entryName));
        InputStream in = new FileInputStream(file);
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    /**
     * Puts the database and the settings of the backup named name back.
     */
    public static void restore(Context context, String name) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(new File(Paths.getBackupDir(), name)));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target;
                if (DATABASE.equals(entry.getName())) {
                    target = context.getDatabasePath(DATABASE);
                } else if ("settings.xml".equals(entry.getName())) {
                    target = settingsFile(context);
                } else {
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                }
            }
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }

    public static void deleteFile(String path) {
        Paths.deleteFile(path);
    }

    public static void deletePath(String path) {
        Paths.deleteDirectory(path);
    }
}
