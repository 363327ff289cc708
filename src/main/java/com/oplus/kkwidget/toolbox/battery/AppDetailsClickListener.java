/*
 * Opens the system app-details settings screen for the process tapped in the CPU monitor list,
 * then logs the tap to analytics. The tapped row's AppProcessInfo supplies the package name for
 * the package: URI.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.oplus.analytics.StatsReporter;

final class AppDetailsClickListener
implements AdapterView.OnItemClickListener {
    final CPUMonitorActivity activity;

    AppDetailsClickListener(CPUMonitorActivity cpuMonitorActivity) {
        this.activity = cpuMonitorActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The adapter's item at this position must be an AppProcessInfo, or the cast throws before
        // any intent is built.
        AppProcessInfo item = (AppProcessInfo)adapterView.getItemAtPosition(position);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", item.packageName, null));
        // The settings screen starts in its own task and is kept out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Reporting comes after the start, so if startActivity throws, the catch drops the
        // exception and no event is logged.
        try {
            this.activity.startActivity(intent);
            StatsReporter.reportEventType(this.activity.getApplicationContext(), "clickBSave", "CpuRefresh");
        }
        catch (Exception exception) {}
    }
}
