/*
 * Runs FavoriteStore.removeByPackage for one package on a background thread and ignores whether
 * any row was deleted.
 */
package com.oplus.launcher.data;

import android.os.AsyncTask;

final class RemoveFavoriteTask extends AsyncTask {
    final FavoriteStore owner;
    final String packageName;

    RemoveFavoriteTask(FavoriteStore owner, String packageName) {
        super();
        this.owner = owner;
        this.packageName = packageName;
    }

    // Execute in background thread
    @Override
    protected final Object doInBackground(Object aobj[]) {
        owner.removeByPackage(packageName);
        return null;
    }
}
