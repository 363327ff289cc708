package com.oplus.launcher;

import android.content.ComponentName;

/**
 * An item of the edit mode's widget list on its way to the workspace: what is dragged or added,
 * with its item type (1 shortcut, 4 system widget, 5 KK widget) and span.
 */
public class PendingAddItemInfo extends BaseItemInfo {
    public ComponentName componentName;
}
