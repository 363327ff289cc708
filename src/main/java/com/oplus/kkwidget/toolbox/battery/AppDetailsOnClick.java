/*
 * Handles the stop button on one CPU monitor row by opening the system app-details screen for that
 * row's package and logging the tap. It does the same work as the list-item listener, but holds
 * its row's AppProcessInfo directly instead of looking it up by position.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.oplus.analytics.StatsReporter;

final class AppDetailsOnClick
implements View.OnClickListener {
    final CpuAppAdapter adapter;
    final AppProcessInfo item;

    AppDetailsOnClick(CpuAppAdapter cpuAppAdapter, AppProcessInfo appProcessInfo) {
        this.adapter = cpuAppAdapter;
        this.item = appProcessInfo;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", this.item.packageName, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            this.adapter.activity.startActivity(intent);
            StatsReporter.reportEventType(this.adapter.activity.getApplicationContext(), "clickBSave", "CpuRefresh");
        }
        catch (Exception exception) {}
    }
}
