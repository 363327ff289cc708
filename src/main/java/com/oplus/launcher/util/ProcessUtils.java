package com.oplus.launcher.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.List;

/**
 * The name of a process of this app.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * The name of the process with this pid, or null when it can't be found.
     */
    public static String getProcessName(Context context, int pid) {
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
