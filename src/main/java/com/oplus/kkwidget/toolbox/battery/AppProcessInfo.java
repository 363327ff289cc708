/*
 * Holds one row of the CPU monitor list: the app's label, package, process name, icon and CPU
 * share, all read once at construction through the activity's PackageManager.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

final class AppProcessInfo {
    final CPUMonitorActivity activity;
    String label;
    String packageName;
    String processName;
    Drawable icon;
    float cpuRate;
    String rateText;

    public AppProcessInfo(CPUMonitorActivity cpuMonitorActivity, ApplicationInfo applicationInfo, String rate) {
        this.activity = cpuMonitorActivity;
        this.label = String.valueOf(applicationInfo.loadLabel(cpuMonitorActivity.packageManager));
        this.packageName = applicationInfo.packageName;
        this.processName = applicationInfo.processName;
        this.icon = applicationInfo.loadIcon(cpuMonitorActivity.packageManager);
        // The last character of rate is dropped before parsing, e.g. " 3.25%" gives 3.25; a null,
        // empty or unparsable string is caught and leaves cpuRate at 0.0.
        try {
            // drop the trailing percent sign
            this.cpuRate = Float.parseFloat(((String)rate.subSequence(0, rate.length() - 1)).trim());
        }
        catch (Exception exception) {}
        // One decimal place in the default locale, e.g. 12.34 becomes "12.3%".
        this.rateText = String.format("%.1f", Float.valueOf(this.cpuRate)) + "%";
    }
}
