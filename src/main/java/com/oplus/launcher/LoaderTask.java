package com.oplus.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import com.oplus.launcher.compat.AppUserHandle;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Loads the workspace (the provider's favorites and workspaceScreens, seeded from the default
 * workspace on a new database) and all launchable apps, then binds them on the main thread:
 * bindItems (desktop and dock items), finishBinding, bindAppsAdded (all apps) and
 * setLoadingFlag(false).
 */
final class LoaderTask implements Runnable, WorkspaceCallbacks {
    final LauncherModel model;
    final Context context;
    final boolean isLaunching;
    private boolean stopped;
    private boolean stepFinished;

    LoaderTask(LauncherModel model, Context context, boolean isLaunching) {
        this.model = model;
        this.context = context;
        this.isLaunching = isLaunching;
    }

    synchronized void stopLocked() {
        stopped = true;
        notify();
    }

    synchronized boolean isStopped() {
        return stopped;
    }

    /**
     * The callbacks to bind to: the model's current ones, if they are still those this task
     * started with.
     */
    ModelCallbacks resolveCallback(ModelCallbacks oldCallbacks) {
        synchronized (model.lock) {
            if (isStopped() || model.callbacksRef == null) {
                return null;
            }
            ModelCallbacks callbacks = model.callbacksRef.get();
            if (callbacks != oldCallbacks || callbacks == null) {
                return null;
            }
            return callbacks;
        }
    }

    static void markStepFinished(LoaderTask task) {
        task.stepFinished = true;
    }

    static void onBindingComplete(LoaderTask task) {
        synchronized (task.model.lock) {
            if (task.model.loaderTask == task) {
                task.model.loaderTask = null;
            }
        }
    }

    @Override
    public void run() {
        ModelCallbacks callbacks = model.getCallbacks();
        if (callbacks == null || isStopped()) {
            return;
        }
        loadWorkspace();
        if (isStopped()) {
            return;
        }
        bindWorkspace(callbacks);
        waitForIdle();
        if (isStopped()) {
            return;
        }
        loadAllApps();
        if (isStopped()) {
            return;
        }
        model.runOnMainThread(new BindAllAppsRunnable(this, callbacks, new ArrayList(model.allAppsList.data)));
        model.runOnMainThread(new BooleanCallbackRunnable(this, callbacks, false, SystemClock.uptimeMillis()));
        InstallShortcutReceiver.flushInstallQueue(context, null);
    }

    /**
     * Waits until the main thread has run the binds posted so far.
     */
    private void waitForIdle() {
        synchronized (this) {
            stepFinished = false;
            model.runOnMainThread(new ModelNotifyRunnable(this));
            while (!stopped && !stepFinished) {
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Seeds a new database from the default workspace, then reads every favorites row into the
     * model: shortcuts, folders with their contents and widgets, and the screen order.
     */
    void loadWorkspace() {
        LauncherProvider provider = LauncherAppState.getLauncherProvider();
        ContentResolver resolver = context.getContentResolver();
        if (provider == null) {
            resolver.query(LauncherContract.SCREENS_CONTENT_URI, null, null, null, null).close();
            provider = LauncherAppState.getLauncherProvider();
        }
        provider.loadDefaultWorkspace(0, this);
        // A layout loaded after an upgrade or an import is loaded once.
        if (provider.consumeUpgradeFlag()) {
            provider.clearUpgradeFlags();
        }

        ArrayList<BaseItemInfo> items = new ArrayList<BaseItemInfo>();
        Cursor cursor = resolver.query(LauncherContract.CONTENT_URI, null, null, null, "container DESC, screen ASC, cellY ASC, cellX ASC");
        IconCache iconCache = model.iconCache;
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int titleIndex = cursor.getColumnIndexOrThrow("title");
            int intentIndex = cursor.getColumnIndexOrThrow("intent");
            int containerIndex = cursor.getColumnIndexOrThrow("container");
            int screenIndex = cursor.getColumnIndexOrThrow("screen");
            int cellXIndex = cursor.getColumnIndexOrThrow("cellX");
            int cellYIndex = cursor.getColumnIndexOrThrow("cellY");
            int spanXIndex = cursor.getColumnIndexOrThrow("spanX");
            int spanYIndex = cursor.getColumnIndexOrThrow("spanY");
            int itemTypeIndex = cursor.getColumnIndexOrThrow("itemType");
            int appWidgetIdIndex = cursor.getColumnIndexOrThrow("appWidgetId");
            int iconTypeIndex = cursor.getColumnIndexOrThrow("iconType");
            int iconIndex = cursor.getColumnIndexOrThrow("icon");
            while (!isStopped() && cursor.moveToNext()) {
                int itemType = cursor.getInt(itemTypeIndex);
                BaseItemInfo item;
                if (itemType == 0 || itemType == 1) {
                    ShortcutInfo shortcut = new ShortcutInfo();
                    try {
                        shortcut.intent = Intent.parseUri(cursor.getString(intentIndex), 0);
                    } catch (URISyntaxException e) {
                        continue;
                    } catch (NullPointerException e) {
                        continue;
                    }
                    byte[] icon = cursor.isNull(iconIndex) ? null : cursor.getBlob(iconIndex);
                    if (cursor.getInt(iconTypeIndex) == 1 && icon != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                        shortcut.setIcon(bitmap);
                        shortcut.customIcon = itemType == 0;
                        LauncherModel.dbIconCache.put(shortcut, icon);
                    }
                    item = shortcut;
                } else if (itemType == 2 || itemType == -4) {
                    FolderInfo folder = new FolderInfo();
                    byte[] icon = cursor.isNull(iconIndex) ? null : cursor.getBlob(iconIndex);
                    if (cursor.getInt(iconTypeIndex) == 1 && icon != null) {
                        folder.hasCustomIcon = true;
                        folder.customIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    }
                    item = folder;
                } else if (itemType == 4 || itemType == 5) {
                    item = new AppItem(cursor.getInt(appWidgetIdIndex), itemType);
                } else {
                    continue;
                }
                item.itemType = itemType;
                item.id = cursor.getLong(idIndex);
                item.title = cursor.getString(titleIndex);
                item.container = cursor.getLong(containerIndex);
                item.screenId = cursor.getLong(screenIndex);
                item.screen = (int) item.screenId;
                item.cellX = cursor.getInt(cellXIndex);
                item.cellY = cursor.getInt(cellYIndex);
                item.spanX = cursor.getInt(spanXIndex);
                item.spanY = cursor.getInt(spanYIndex);
                item.user = AppUserHandle.myUserHandle();
                if (item instanceof ShortcutInfo) {
                    ShortcutInfo shortcut = (ShortcutInfo) item;
                    ComponentName component = shortcut.intent.getComponent();
                    if (itemType == 0 && component != null && item.title == null) {
                        item.title = iconCache.getTitle(component);
                    }
                    shortcut.getIcon(iconCache);
                }
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        TreeMap screens = LauncherModel.loadWorkspaceScreens(context);

        synchronized (LauncherModel.bgLock) {
            LauncherModel.workspaceItems.clear();
            LauncherModel.itemsIdMap.clear();
            LauncherModel.folders.clear();
            LauncherModel.allFolders.clear();
            LauncherModel.drawerFolders.clear();
            LauncherModel.workspaceScreens.clear();
            for (Object id : screens.values()) {
                LauncherModel.workspaceScreens.add((Long) id);
            }
            for (BaseItemInfo item : items) {
                LauncherModel.addToMemory(item);
            }
            for (BaseItemInfo item : items) {
                FolderInfo folder = LauncherModel.folders.get(item.container);
                if (folder != null && item instanceof ShortcutInfo) {
                    folder.add((ShortcutInfo) item);
                }
            }
            model.workspaceLoaded = true;
        }
    }

    private void bindWorkspace(ModelCallbacks callbacks) {
        ArrayList<BaseItemInfo> items;
        synchronized (LauncherModel.bgLock) {
            items = new ArrayList<BaseItemInfo>(LauncherModel.workspaceItems);
        }
        model.runOnMainThread(new ItemsAddRunnable(this, callbacks, items));
        model.runOnMainThread(new FinishBindRunnable(this, callbacks));
    }

    /**
     * Reads every launchable activity (and the widget providers) into the all-apps list, sorted by
     * title.
     */
    void loadAllApps() {
        AppListManager list = model.allAppsList;
        AppUserHandle user = AppUserHandle.myUserHandle();
        synchronized (LauncherModel.bgLock) {
            list.data.clear();
            list.addPackageApps(context, null, user);
            list.addedApps.clear();
            list.removedApps.clear();
            list.updatedApps.clear();
            Collections.sort(list.data, LauncherModel.getAppNameComparator());
            model.allAppsLoaded = true;
        }
        LauncherModel.loadWidgetProviders(context);
    }
}
