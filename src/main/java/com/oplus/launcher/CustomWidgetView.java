package com.oplus.launcher;

import android.content.Context;

/**
 * A KK widget that stands for another app's widget: a preview that opens that app.
 */
public class CustomWidgetView extends LauncherWidgetView {

    public CustomWidgetView(Context context) {
        super(context);
    }
}
