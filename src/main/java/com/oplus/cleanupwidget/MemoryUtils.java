package com.oplus.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;

/**
 * The device's memory figures, in bytes, and the memory clean that the cleaner, booster, sidebar
 * and toolbar tasks run: total memory from /proc/meminfo, available memory from ActivityManager,
 * and a clean that kills the background processes of every other app.
 */
public final class MemoryUtils {

    /**
     * MemTotal of /proc/meminfo (given there in kB), or 0 when the file can't be read.
     */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // e.g. "MemTotal:        3809036 kB"
                    String kb = line.substring(line.indexOf(':') + 1, line.indexOf('k')).trim();
                    return Long.parseLong(kb) * 1024L;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return 0L;
    }

    /**
     * Memory the system can still hand out (ActivityManager.MemoryInfo.availMem).
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Total minus available memory; never below 0.
     */
    public static long getUsedMemory(Context context) {
        return Math.max(0L, getTotalMemory() - getAvailableMemory(context));
    }

    /**
     * Kills the background processes of the running apps and of every installed app that is not
     * a system app, leaving this app alone. Needs KILL_BACKGROUND_PROCESSES.
     */
    public static void cleanMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        HashSet<String> packages = new HashSet<String>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String packageName : process.pkgList) {
                        packages.add(packageName);
                    }
                }
            }
        }
        List<ApplicationInfo> applications = context.getPackageManager().getInstalledApplications(0);
        if (applications != null) {
            for (ApplicationInfo info : applications) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    packages.add(info.packageName);
                }
            }
        }
        packages.remove(context.getPackageName());
        for (String packageName : packages) {
            try {
                activityManager.killBackgroundProcesses(packageName);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A size for the memory texts: "1.52GB", "512MB", "64KB" or "100B".
     */
    public static String formatSize(long size) {
        if (size >= 1L << 30) {
            return String.format("%.2fGB", size / (float) (1L << 30));
        }
        if (size >= 1L << 20) {
            return String.format("%.0fMB", size / (float) (1L << 20));
        }
        if (size >= 1L << 10) {
            return String.format("%.0fKB", size / (float) (1L << 10));
        }
        return size + "B";
    }
}
