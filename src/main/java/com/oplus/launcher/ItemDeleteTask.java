/*
 * Deletes a folder and its contents from both the launcher provider and LauncherModel's in-memory
 * state. The steps run in a fixed order: the folder row, then the model entries for the folder and
 * each child, then the shared maps under bgLock, then the child rows by container, and last the
 * children's map and cache entries under bgLock.
 */
package com.oplus.launcher;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

final class ItemDeleteTask implements Runnable {
    final ContentResolver resolver;
    final FolderInfo info;
    final Context context;

    ItemDeleteTask(ContentResolver contentresolver, FolderInfo folderinfo, Context appContext) {
        resolver = contentresolver;
        info = folderinfo;
        context = appContext;
    }


    @Override
    public final void run() {
	resolver.delete(LauncherContract.getContentUri(info.id), null, null);
	LauncherModel.removeFolderById(context, info.id);
	ArrayList arraylist = info.contents;
	if (arraylist != null) {
		for (int i = 0; i < arraylist.size(); i++)
		    LauncherModel.removeItem(context,(BaseItemInfo)arraylist.get(i));
	}
	LauncherModel.removeFolder(context, info);
	synchronized (LauncherModel.bgLock) {
		LauncherModel.itemsIdMap.remove(Long.valueOf(info.id));
		LauncherModel.folders.remove(Long.valueOf(info.id));
		LauncherModel.dbIconCache.remove(info);
		LauncherModel.workspaceItems.remove(info);
	}
	// The selection matches every row whose container column equals the folder id; for example, id
	// 42 gives "container=42".
	resolver.delete(LauncherContract.CONTENT_URI, (new StringBuilder()).append("container=").append(info.id).toString(), null);
	synchronized (LauncherModel.bgLock) {
		ArrayList children = info.contents;
		BaseItemInfo item;
		// The loop's update clause removes each child from dbIconCache after the body has removed
		// it from itemsIdMap.
		for (Iterator iterator = children.iterator(); iterator.hasNext(); LauncherModel.dbIconCache.remove(item)) {
			item = (BaseItemInfo)iterator.next();
			LauncherModel.itemsIdMap.remove(Long.valueOf(item.id));
		}
	}
    }
}
