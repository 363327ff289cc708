package com.oplus.launcher.util;

import android.util.Log;

import com.oplus.launcher.debug.DebugLog;

/**
 * Logs a line, and writes it to the debug log file too while debug logging is on.
 */
public final class Slog {
    private Slog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
        DebugLog.write(tag, message);
    }
}
