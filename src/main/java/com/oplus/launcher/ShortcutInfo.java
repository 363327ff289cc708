package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A shortcut on the desktop, the dock or in a folder: the intent it launches and its icon.
 */
public class ShortcutInfo extends BaseItemInfo {
    public Intent intent;
    public int flags;
    public boolean customIcon;
    public int adType;
    public int campId;
    public String trackLink;
    public String pidHead;

    private Bitmap icon;
    private IconCache iconCache;

    public ShortcutInfo() {
        itemType = 1;
    }

    public ShortcutInfo(ComponentName componentName, IconCache iconCache) {
        this();
        itemType = 0;
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (iconCache != null) {
            this.iconCache = iconCache;
            title = iconCache.getTitle(componentName);
            icon = iconCache.getIcon(componentName);
        }
    }

    ShortcutInfo(AppInfo appInfo) {
        this();
        itemType = 0;
        title = appInfo.title;
        intent = new Intent(appInfo.intent);
        icon = appInfo.iconBitmap;
        user = appInfo.user;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public void setIcon(Bitmap bitmap) {
        icon = bitmap;
    }

    /**
     * The icon, taken from the cache when none is set and a cache is given.
     */
    public Bitmap getIcon(IconCache iconCache) {
        if (iconCache != null) {
            this.iconCache = iconCache;
            if (icon == null) {
                icon = iconCache.getIcon(intent);
            }
        }
        return icon;
    }

    /**
     * Takes the app's icon again from the cache the item got it from, unless it has its own.
     */
    @Override
    public void refresh() {
        if (iconCache != null && !customIcon && intent != null && intent.getComponent() != null) {
            icon = iconCache.getIcon(intent);
        }
    }

    public String getPackageName() {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        return intent.getPackage();
    }

    public String getClassName() {
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return intent.getComponent().getClassName();
    }

    @Override
    public String toString() {
        return "ShortcutInfo(title=" + title + " intent=" + intent + " id=" + id + " container=" + container + " screen=" + screenId
                + " cellX=" + cellX + " cellY=" + cellY + ")";
    }
}
