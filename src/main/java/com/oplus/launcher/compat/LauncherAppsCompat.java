package com.oplus.launcher.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable activities of a package (or of all packages) through the package manager.
 */
public class LauncherAppsCompat {
    private final PackageManager packageManager;

    LauncherAppsCompat(Context context) {
        packageManager = context.getPackageManager();
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context);
    }

    /**
     * The launchable activities of the package, or of every package when it is null.
     */
    public List<ActivityInfoCompat> getActivityList(String packageName, AppUserHandle user) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setPackage(packageName);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(mainIntent, 0);
        ArrayList<ActivityInfoCompat> list = new ArrayList<ActivityInfoCompat>(infos.size());
        for (ResolveInfo info : infos) {
            list.add(new ActivityInfoCompat(packageManager, info, user));
        }
        return list;
    }
}
