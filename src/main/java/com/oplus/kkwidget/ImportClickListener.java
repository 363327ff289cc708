/*
 * Logs a clickImport event and opens the desktop import flow when the import button of
 * ImportDesktopWidget is clicked.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.view.View;

import com.oplus.launcher.LauncherSetting;

final class ImportClickListener implements View.OnClickListener{
    final ImportDesktopWidget parent;
    final Context context;
    ImportClickListener(ImportDesktopWidget paramImportDesktopWidget, Context paramContext) {
        this.parent = paramImportDesktopWidget;
        this.context = paramContext;
    }

    @Override
    public final void onClick(View paramView) {
        LauncherSetting.logEvent("clickImport", this.context);
        LauncherSetting.openImportDesktop(this.context, true);
    }
}
