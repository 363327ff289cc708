/*
 * Rewrites the stored screen order. Every row at uri is deleted, then one row per id in items is
 * inserted with its list index as screenRank, and LauncherModel.workspaceScreens is replaced with
 * the same ids under bgLock.
 */
package com.oplus.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

final class ShortcutSaveTask implements Runnable {
    final LauncherModel model;
    final ContentResolver resolver;
    final Uri uri;
    final ArrayList items;

    ShortcutSaveTask(LauncherModel launchermodel, ContentResolver contentresolver, Uri screensUri, ArrayList arraylist) {
        model = launchermodel;
        resolver = contentresolver;
        uri = screensUri;
        items = arraylist;
    }

    @Override
    public final void run() {
        resolver.delete(uri, null, null);
        int i = items.size();
        ContentValues valuesArray[] = new ContentValues[i];
        for (int j = 0; j < i; j++) {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("_id", Long.valueOf(((Long)items.get(j)).longValue()));
            // Example: items [7, 3] insert _id 7 with screenRank 0 and _id 3 with screenRank 1.
            // Each entry in items must be a Long, or the cast above throws.
            contentvalues.put("screenRank", Integer.valueOf(j));
            valuesArray[j] = contentvalues;
        }

        resolver.bulkInsert(uri, valuesArray);
        synchronized (LauncherModel.bgLock) {
		LauncherModel.workspaceScreens.clear();
		LauncherModel.workspaceScreens.addAll(items);
        }
    }
}
