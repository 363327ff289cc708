package com.oplus.launcher;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

/**
 * An app's shortcut-creating activity offered by the edit mode.
 */
public class PendingAddShortcutInfo extends PendingAddItemInfo {
    public ActivityInfo shortcutActivityInfo;

    public PendingAddShortcutInfo(ActivityInfo activityInfo) {
        this.shortcutActivityInfo = activityInfo;
        this.itemType = 1;
        this.componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
    }
}
