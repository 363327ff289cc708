/*
 * Writes a set of item changes to the launcher content provider in one batch and mirrors each
 * change into LauncherModel's in-memory arrays. The j-th ContentValues is applied to the row of
 * the j-th BaseItemInfo, and that row is addressed by the item's id through
 * LauncherContract.getContentUri.
 */
package com.oplus.launcher;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;

final class BatchUpdateTask implements Runnable {
    final ArrayList infos;
    final ArrayList values;
    final StackTraceElement[] stackTrace;
    final ContentResolver resolver;

    BatchUpdateTask(ArrayList infoList, ArrayList valueList, StackTraceElement[] elements, ContentResolver contentresolver) {
        infos = infoList;
        values = valueList;
        stackTrace = elements;
        resolver = contentresolver;
    }

    @Override
    public final void run() {
        ArrayList<ContentProviderOperation> arraylist = new ArrayList<>();
        // The two lists are read in parallel by index, so values must be at least as long as
        // infos; any extra entries in values are ignored.
        int i = infos.size();
        for (int j = 0; j < i; j++) {
            BaseItemInfo item = (BaseItemInfo)infos.get(j);
            long l = item.id;
            Uri uri = LauncherContract.getContentUri(l);
            ContentValues contentvalues = (ContentValues)values.get(j);
            ContentProviderOperation contentprovideroperation = ContentProviderOperation.newUpdate(uri).withValues(contentvalues).build();
            arraylist.add(contentprovideroperation);
            // The in-memory update runs for each item while the batch is still being built, so it
            // happens even if applyBatch fails later.
            LauncherModel.updateItemArrays(item, l, stackTrace);
        }

        try {
            // Any failure of the batch is printed and swallowed, and is not passed on to the
            // caller.
            resolver.applyBatch("com.oplus.launcher.settings", arraylist);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
