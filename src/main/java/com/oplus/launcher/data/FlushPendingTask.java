/*
 * Saves a batch of pending launches off the main thread. onPreExecute, on the thread that called
 * execute, copies FavoriteStore.pendingFavorites and clears it, so launches recorded in the
 * meantime land in the emptied list and wait for the next flush. doInBackground then calls
 * saveFavorite for each copied component with its package and sets flushed.
 */
package com.oplus.launcher.data;

import android.content.ComponentName;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FlushPendingTask extends AsyncTask {
    List snapshot;
    final FavoriteStore owner;

    FlushPendingTask(FavoriteStore owner) {
        super();
        this.owner = owner;
    }

    // Execute in background thread
    @Override
    protected final Object doInBackground(Object aobj[]) {
        Iterator iterator;
        
        for (iterator = snapshot.iterator(); iterator.hasNext();) {
            ComponentName cName = (ComponentName)iterator.next();
            FavoriteStore store = owner;
            String s = cName.flattenToString();
            String packageName = cName.getPackageName();
            store.saveFavorite(s, packageName);
        }
        owner.flushed = true;
        return null;
    }

    // Execute in UI thread
    @Override
    protected final void onPreExecute() {
        snapshot = new ArrayList(owner.pendingFavorites);
        owner.pendingFavorites.clear();
    }
}
