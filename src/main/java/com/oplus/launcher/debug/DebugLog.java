package com.oplus.launcher.debug;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The debug log the user can turn on to mail it to the developers: once enabled, Slog lines are
 * appended to a file in the app's files folder.
 */
public final class DebugLog {
    private static final String FILE_NAME = "launcher_debug.log";
    private static volatile File logFile;

    private DebugLog() {
    }

    /**
     * Starts writing the log, beginning a new file.
     */
    public static synchronized void enable(ContextWrapper context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, FILE_NAME);
        file.delete();
        logFile = file;
    }

    public static boolean isEnabled() {
        return logFile != null;
    }

    /**
     * The log file's path, or null while logging is off.
     */
    public static String getLogFilePath() {
        File file = logFile;
        return file != null ? file.getAbsolutePath() : null;
    }

    public static synchronized void write(String tag, String message) {
        File file = logFile;
        if (file == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
