/*
 * Builds the favorite-app list for the container. Before the background work it reloads the sort
 * order. In the background it fetches the favorite apps and appends each recent app whose package
 * name sortOrder does not contain. Afterwards it resizes the list and hands the apps to the page.
 */
package com.oplus.slidingmenu;

import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.oplus.launcher.util.LauncherUtils;

import java.util.List;

final class FavoriteAppLoadTask extends AsyncTask<Object, Object, Boolean> {
    final FavoriteAppContainerView container;

    FavoriteAppLoadTask(FavoriteAppContainerView view) {
        this.container = view;
    }

    @Override
    protected final Boolean doInBackground(Object[] params) {
        container.favoriteApps = LauncherUtils.getFavoriteApps(container.context, container.sortOrder);
        List<ResolveInfo> list;
        // Lollipop and later use a different recent-apps lookup from older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            list = LauncherUtils.getRecentApps(container.context);
        } else {
            list = LauncherUtils.getRecentAppsLegacy(container.context);
        }
        if (list.size() != 0) {
            int i = 0;
            while (i < list.size()) {
                if (!container.sortOrder.contains(list.get(i).activityInfo.packageName)) {
                    container.favoriteApps.add(list.get(i));
                }
                i++;
            }
        }
        return true;
    }

    @Override
    protected final void onPostExecute(final Boolean loaded) {
        super.onPostExecute(loaded);
        if (!loaded || container.favoriteApps == null || container.favoriteAppPage == null) {
            return;
        }
        // More than four apps need the taller list, matching the child view, which shows its
        // second row above four apps.
        container.updateListHeight(container.favoriteApps.size() > 4);
        container.favoriteAppPage.setApps(container.favoriteApps, container.sortOrder);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        container.loadSortOrder();
    }
}
