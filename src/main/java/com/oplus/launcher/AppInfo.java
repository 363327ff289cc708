package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.oplus.launcher.compat.ActivityInfoCompat;
import com.oplus.launcher.compat.AppUserHandle;

/**
 * A launchable activity as the drawer lists it: component, title, icon and install time.
 */
public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public Intent intent;
    public Bitmap iconBitmap;
    public long installTime;
    public String packageName;
    public String category;
    public int actionId = -1;
    public int actionType;

    public AppInfo() {
        itemType = 0;
    }

    public AppInfo(Context context, ActivityInfoCompat info, AppUserHandle user, AppListCallbacks callbacks) {
        this();
        setComponent(info.getComponentName());
        this.user = user;
        if (callbacks != null) {
            callbacks.updateAppInfo(this, info, false);
        } else {
            title = info.getLabel();
        }
        installTime = info.getFirstInstallTime();
    }

    public AppInfo(ResolveInfo info, IconCache iconCache) {
        this();
        ActivityInfo activityInfo = info.activityInfo;
        setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
        if (iconCache != null) {
            title = iconCache.getTitle(componentName);
            iconBitmap = iconCache.getIconBitmap(info);
        }
        if (title == null) {
            title = componentName.getClassName();
        }
    }

    final void setComponent(ComponentName component) {
        componentName = component;
        packageName = component.getPackageName();
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    /**
     * A desktop shortcut launching this app.
     */
    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }

    @Override
    public String toString() {
        return "AppInfo(title=" + title + " component=" + componentName + ")";
    }
}
