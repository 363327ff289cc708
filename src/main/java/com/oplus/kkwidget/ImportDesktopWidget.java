/*
 * Launcher widget view that inflates the import layout into itself and wires its import_desktop
 * button to ImportClickListener; the attach and detach overrides only defer to the parent class.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.view.LayoutInflater;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherWidgetView;

public final class ImportDesktopWidget extends LauncherWidgetView {
    public ImportDesktopWidget(Context paramContext) {
        super(paramContext);
        ((LayoutInflater) paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.importdesktop_widget, this);
        findViewById(R.id.import_desktop).setOnClickListener(new ImportClickListener(this, paramContext));
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
