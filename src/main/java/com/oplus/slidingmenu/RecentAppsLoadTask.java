package com.oplus.slidingmenu;

import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;

/**
 * Reads the recent apps again off the UI thread and hands them to the recent apps row.
 */
final class RecentAppsLoadTask extends AsyncTask<Integer, Object, ArrayList> {
    final RecentAppsContainerView container;

    RecentAppsLoadTask(RecentAppsContainerView container) {
        this.container = container;
    }

    @Override
    protected final ArrayList doInBackground(Integer[] params) {
        // recent apps are read through a different helper from API 21 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return LauncherUtils.getRecentApps(container.context);
        }
        return LauncherUtils.getRecentAppsLegacy(container.context);
    }

    @Override
    protected final void onPostExecute(ArrayList apps) {
        super.onPostExecute(apps);
        if (apps == null || container.appAdapter == null) {
            return;
        }
        container.apps = apps;
        if (apps.size() > 0) {
            container.packageName = ((ResolveInfo) apps.get(0)).activityInfo.packageName;
        }
        container.appAdapter.setAppInfos(apps);
    }
}
