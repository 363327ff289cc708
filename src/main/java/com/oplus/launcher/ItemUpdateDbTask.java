/*
 * Updates one item's database row through the given resolver and uri. It then refreshes
 * LauncherModel's in-memory arrays for that item, passing the stack trace captured at creation.
 */
package com.oplus.launcher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

final class ItemUpdateDbTask implements Runnable {
    final long id;
    final ContentValues values;
    final ContentResolver resolver;
    final Uri uri;
    final BaseItemInfo info;
    final StackTraceElement[] stackTrace;

    ItemUpdateDbTask(long id, ContentValues values, ContentResolver resolver, Uri uri, BaseItemInfo info, StackTraceElement[] elements) {
        this.id = id;
        this.values = values;
        this.resolver = resolver;
        this.uri = uri;
        this.info = info;
        stackTrace = elements;
    }

    @Override
    public final void run() {
        (new StringBuilder()).append("update id=").append(id).append(" and ").append(values.toString()).toString();
        // No selection is passed, so uri alone decides which rows receive the values.
        resolver.update(uri, values, null, null);
        LauncherModel.updateItemArrays(info, id, stackTrace);
    }
}
