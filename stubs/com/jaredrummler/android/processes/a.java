// Stand-in for the process-list library com.jaredrummler.android.processes (its obfuscated entry
// class a): lists the running app processes that ActivityManager reports.
package com.jaredrummler.android.processes;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * a(context) gives the running app processes as ActivityManager.RunningAppProcessInfo.
 */
public final class a {

    private a() {
    }

    public static ArrayList<ActivityManager.RunningAppProcessInfo> a(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        return processes == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>()
                : new ArrayList<ActivityManager.RunningAppProcessInfo>(processes);
    }
}
