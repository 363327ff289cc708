/*
 * Writes pending launches to the favorite table once recordLaunch has collected more than three.
 * Its steps match FlushPendingTask: the copy taken before the background run is the only list it
 * iterates, so launches added during saving are neither lost nor written twice here, and flushed
 * is set once every copied entry has gone through saveFavorite.
 */
package com.oplus.launcher.data;

import android.content.ComponentName;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FlushRecentTask extends AsyncTask {
    List snapshot;
    final FavoriteStore owner;

    FlushRecentTask(FavoriteStore owner) {
        super();
        this.owner = owner;
    }

    // Execute in background thread
    @Override
    protected final Object doInBackground(Object aobj[]) {
        for (Iterator iterator = snapshot.iterator(); iterator.hasNext();) {
            ComponentName cName = (ComponentName)iterator.next();
            FavoriteStore store = owner;
            String s = cName.flattenToString();
            String packageName = cName.getPackageName();
            store.saveFavorite(s, packageName);
        }

        owner.flushed = true;
        return null;
    }

    // Execute in main thread
    @Override
    protected final void onPreExecute() {
    	// Here take a snapshot of pendings favorites and clear pending favorites.
        snapshot = new ArrayList(owner.pendingFavorites);
        owner.pendingFavorites.clear();
    }
}
