package com.oplus.launcher.util;

import android.os.Environment;

import java.io.File;

/**
 * The launcher's folders on the shared storage, and file helpers.
 */
public final class Paths {
    private static final String APP_FOLDER = "OLauncher";

    private Paths() {
    }

    public static String getStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getAppDir() {
        return getStorageDir() + "/" + APP_FOLDER;
    }

    public static String getBackupDir() {
        return getAppDir() + "/backup";
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static void deleteDirectory(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
