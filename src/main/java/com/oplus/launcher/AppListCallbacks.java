package com.oplus.launcher;

import android.content.ComponentName;

import com.oplus.launcher.compat.ActivityInfoCompat;
import com.oplus.launcher.compat.AppUserHandle;

/**
 * Fills in an app's title and icon, and forgets those of a removed app.
 */
public interface AppListCallbacks {
    void updateAppInfo(AppInfo appInfo, ActivityInfoCompat info, boolean force);

    void removeEntry(ComponentName componentName, AppUserHandle user);
}
