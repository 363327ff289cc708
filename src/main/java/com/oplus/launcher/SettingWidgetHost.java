package com.oplus.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The widget host of the settings screen, which picks the widget that shows unread counts; it
 * keeps its widget ids apart from the desktop's.
 */
public final class SettingWidgetHost extends AppWidgetHost {
    static final int HOST_ID = 2048;

    public SettingWidgetHost(Context context) {
        super(context, HOST_ID);
    }
}
