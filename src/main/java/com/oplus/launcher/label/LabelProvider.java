package com.oplus.launcher.label;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The labels of widget providers, as the widget list shows them.
 */
public class LabelProvider {
    private static LabelProvider instance;

    private final PackageManager packageManager;

    LabelProvider(Context context) {
        packageManager = context.getPackageManager();
    }

    public static synchronized LabelProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LabelProvider(context.getApplicationContext());
        }
        return instance;
    }

    public String getLabel(AppWidgetProviderInfo info) {
        String label = info.loadLabel(packageManager);
        return label != null ? label.trim() : info.provider.getClassName();
    }
}
