/*
 * Returns the package names of installed apps flagged as system apps, in the order PackageManager
 * lists them.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class SystemAppLister {
    public static ArrayList getSystemAppPackages(PackageManager packageManager) {
        List<ApplicationInfo> installed = packageManager.getInstalledApplications(0);
        ArrayList<ApplicationInfo> arrayList = new ArrayList<ApplicationInfo>();
        arrayList.clear();
        for (ApplicationInfo info : installed) {
            // flags is a bit mask, so only the FLAG_SYSTEM bit decides; every other entry is
            // skipped.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) continue;
            arrayList.add(info);
        }
        ArrayList<String> packageNames = new ArrayList<String>();
        for (ApplicationInfo info : arrayList) {
            packageNames.add(info.packageName);
        }
        return packageNames;
    }
}
