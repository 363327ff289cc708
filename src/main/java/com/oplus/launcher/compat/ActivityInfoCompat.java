package com.oplus.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * A launchable activity as the package manager reports it.
 */
public class ActivityInfoCompat {
    private final PackageManager packageManager;
    private final ResolveInfo resolveInfo;
    private final ComponentName componentName;
    private final AppUserHandle user;

    ActivityInfoCompat(PackageManager packageManager, ResolveInfo resolveInfo, AppUserHandle user) {
        this.packageManager = packageManager;
        this.resolveInfo = resolveInfo;
        this.user = user;
        ActivityInfo info = resolveInfo.activityInfo;
        componentName = new ComponentName(info.packageName, info.name);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public AppUserHandle getUser() {
        return user;
    }

    public CharSequence getLabel() {
        CharSequence label = resolveInfo.loadLabel(packageManager);
        return label != null ? label : componentName.getClassName();
    }

    public Drawable getIcon() {
        return resolveInfo.loadIcon(packageManager);
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public long getFirstInstallTime() {
        try {
            return packageManager.getPackageInfo(componentName.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
