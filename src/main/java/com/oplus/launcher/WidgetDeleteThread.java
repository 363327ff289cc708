package com.oplus.launcher;

/**
 * Deletes an app widget id when started. The caller must call start().
 */
final class WidgetDeleteThread extends Thread {
    final Launcher launcher;
    final int widgetId;

    WidgetDeleteThread(Launcher launcher, String name, int widgetId) {
        super(name);
        this.launcher = launcher;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        this.launcher.appWidgetHost.deleteAppWidgetId(this.widgetId);
    }
}
