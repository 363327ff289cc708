package com.oplus.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.launcher.o.plus.R;
import com.oplus.launcher.compat.AppUserHandle;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The launcher's model. It loads the items of the launcher provider (favorites and
 * workspaceScreens) and all launchable apps on its worker thread and binds them to the
 * ModelCallbacks (the Launcher); it keeps the loaded items in memory under bgLock, writes item
 * changes through the provider, and applies package installs, updates and removals.
 */
public class LauncherModel extends BroadcastReceiver {
    static final Object bgLock = new Object();

    /**
     * Desktop and dock items (shortcuts, folders, widgets) at the top level.
     */
    static final ArrayList<BaseItemInfo> workspaceItems = new ArrayList<BaseItemInfo>();

    /**
     * Desktop screen ids in order.
     */
    static final ArrayList<Long> workspaceScreens = new ArrayList<Long>();

    /**
     * Every loaded item (folder contents included) by id.
     */
    static final HashMap<Long, BaseItemInfo> itemsIdMap = new HashMap<Long, BaseItemInfo>();

    /**
     * Every folder by id, on the desktop, the dock or in the drawer.
     */
    static final HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
    static final ArrayList<FolderInfo> allFolders = new ArrayList<FolderInfo>();
    static final ArrayList<FolderInfo> drawerFolders = new ArrayList<FolderInfo>();

    /**
     * Icon bytes as stored in the database, by item.
     */
    static final HashMap<Object, byte[]> dbIconCache = new HashMap<Object, byte[]>();

    /**
     * Installed widget providers by package.
     */
    static final HashMap<String, List<AppWidgetProviderInfo>> widgetProviders = new HashMap<String, List<AppWidgetProviderInfo>>();

    static boolean allAppsBindFailed;

    private static HandlerThread workerThread;
    private static Handler workerHandler;

    final LauncherAppState appState;
    public final IconCache iconCache;
    public final AppListManager allAppsList;
    final UserAppStore userAppStore;
    final Object lock = new Object();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final AppStateReceiver appStateReceiver = new AppStateReceiver();
    WeakReference<ModelCallbacks> callbacksRef;
    LoaderTask loaderTask;
    boolean workspaceLoaded;
    boolean allAppsLoaded;
    boolean idle;

    LauncherModel(LauncherAppState appState, IconCache iconCache) {
        this.appState = appState;
        this.iconCache = iconCache;
        this.allAppsList = new AppListManager(iconCache, null);
        this.userAppStore = new UserAppStore();
    }

    /**
     * Listens for package installs, updates and removals, and has the AppStateReceiver report
     * installs (PACKAGE_ADDED reaches only receivers registered at run time).
     */
    void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        IntentFilter storageFilter = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        storageFilter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        IntentFilter addedFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        addedFilter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
            context.registerReceiver(this, storageFilter, Context.RECEIVER_EXPORTED);
            context.registerReceiver(appStateReceiver, addedFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
            context.registerReceiver(this, storageFilter);
            context.registerReceiver(appStateReceiver, addedFilter);
        }
    }

    void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
            context.unregisterReceiver(appStateReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * The launcher to bind to; kept weakly.
     */
    public void initialize(ModelCallbacks callbacks) {
        synchronized (lock) {
            callbacksRef = new WeakReference<ModelCallbacks>(callbacks);
        }
    }

    /**
     * Loads (or reloads) the workspace and all apps on the worker thread and binds them.
     */
    public void startLoader(boolean isLaunching) {
        synchronized (lock) {
            if (callbacksRef == null || callbacksRef.get() == null) {
                return;
            }
            if (loaderTask != null) {
                loaderTask.stopLocked();
            }
            loaderTask = new LoaderTask(this, appState.getContext(), isLaunching);
            getWorker().post(loaderTask);
        }
    }

    /**
     * Reads all launchable apps into allAppsList unless the loader already did.
     */
    void loadAllAppsIfNeeded(Context context) {
        if (!allAppsLoaded) {
            new LoaderTask(this, context, false).loadAllApps();
        }
    }

    public void stopLoader() {
        synchronized (lock) {
            if (loaderTask != null) {
                loaderTask.stopLocked();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppUserHandle user = AppUserHandle.myUserHandle();
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            Uri data = intent.getData();
            String packageName = data != null ? data.getSchemeSpecificPart() : null;
            if (packageName == null || packageName.length() == 0) {
                return;
            }
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            String[] packages = new String[] { packageName };
            // 1 adds a new package's apps, 2 updates those of a replaced or changed package, 3
            // removes an uninstalled one; the removal that comes before a replacement is skipped.
            int mode = 0;
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                mode = replacing ? 2 : 1;
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!replacing) {
                    mode = 3;
                }
            } else {
                mode = 2;
            }
            if (mode != 0) {
                enqueuePackageUpdated(new PackageUpdateRunnable(this, mode, packages, user));
            }
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            enqueuePackageUpdated(new PackageUpdateRunnable(this, 1, packages, user));
        } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
            String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
            enqueuePackageUpdated(new PackageUpdateRunnable(this, 2, packages, user));
        }
    }

    void enqueuePackageUpdated(PackageUpdateRunnable task) {
        getWorker().post(task);
    }

    /**
     * The looper of the model's worker thread, which is started (again) when it isn't running.
     */
    public static synchronized Looper getLooper() {
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new HandlerThread("launcher-loader");
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
        return workerThread.getLooper();
    }

    static synchronized Handler getWorker() {
        getLooper();
        return workerHandler;
    }

    /**
     * Runs the task on the main thread, at once when already there.
     */
    void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    static void runOnWorkerThread(Runnable task) {
        if (Looper.myLooper() == getLooper()) {
            task.run();
        } else {
            getWorker().post(task);
        }
    }

    static void onIdleNotified(LauncherModel model) {
        model.idle = true;
    }

    /**
     * Blocks the worker until the main thread has run what was posted to it before.
     */
    void waitForMainThread() {
        ModelRefreshRunnable barrier = new ModelRefreshRunnable(this);
        synchronized (barrier) {
            idle = false;
            mainHandler.post(barrier);
            while (!idle) {
                try {
                    barrier.wait(1000);
                } catch (InterruptedException e) {
                    return;
                }
                if (!idle && Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    return;
                }
            }
        }
    }

    /**
     * Adds the apps (or shortcuts) to free desktop cells and binds them with the newly added apps.
     */
    void applyChanges(Context context, ArrayList items, ModelCallbacks callbacks, ArrayList<AppInfo> addedApps) {
        if (items == null || items.isEmpty() && (addedApps == null || addedApps.isEmpty())) {
            return;
        }
        runOnWorkerThread(new ShortcutLoadTask(this, context, items, addedApps, callbacks));
    }

    // ---- database ----

    static ContentValues getValues(BaseItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("itemType", item.itemType);
        values.put("container", item.container);
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        if (item.title != null) {
            values.put("title", item.title.toString());
        }
        if (item instanceof ShortcutInfo) {
            ShortcutInfo shortcut = (ShortcutInfo) item;
            if (shortcut.intent != null) {
                values.put("intent", shortcut.intent.toUri(0));
            }
            if (shortcut.customIcon || item.itemType == 1) {
                byte[] icon = BaseItemInfo.flattenBitmap(shortcut.getIcon(null));
                if (icon != null) {
                    values.put("iconType", 1);
                    values.put("icon", icon);
                }
            } else {
                values.put("iconType", 0);
            }
        } else if (item instanceof FolderInfo) {
            FolderInfo folder = (FolderInfo) item;
            if (folder.hasCustomIcon && folder.customIcon != null) {
                values.put("iconType", 1);
                values.put("icon", BaseItemInfo.flattenBitmap(folder.customIcon));
            } else {
                values.put("iconType", 0);
            }
        } else if (item instanceof AppItem) {
            values.put("appWidgetId", ((AppItem) item).widgetId);
        }
        return values;
    }

    /**
     * Gives the item a new id and a place, and writes it to the favorites table.
     */
    static void addItemToDatabase(Context context, final BaseItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.screen = (int) screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        LauncherProvider provider = LauncherAppState.getLauncherProvider();
        // A KK widget set up first comes with the id its settings are stored under.
        if (!(item instanceof AppItem) || item.id == BaseItemInfo.NO_ID) {
            item.id = provider.generateNewItemId();
        }
        final ContentValues values = getValues(item);
        values.put("_id", item.id);
        final ContentResolver resolver = context.getContentResolver();
        synchronized (bgLock) {
            addToMemory(item);
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                resolver.insert(LauncherContract.CONTENT_URI, values);
            }
        });
    }

    static void addShortcutToDatabase(Context context, ShortcutInfo item, long container, long screenId, int cellX, int cellY) {
        addItemToDatabase(context, item, container, screenId, cellX, cellY);
        FolderInfo folder = folders.get(container);
        if (folder != null && !folder.contents.contains(item)) {
            folder.add(item);
        }
    }

    static void addToMemory(BaseItemInfo item) {
        itemsIdMap.put(item.id, item);
        if (item instanceof FolderInfo) {
            FolderInfo folder = (FolderInfo) item;
            folders.put(item.id, folder);
            if (!allFolders.contains(folder)) {
                allFolders.add(folder);
            }
            if (item.container == -200 && !drawerFolders.contains(folder)) {
                drawerFolders.add(folder);
            }
        }
        if ((item.container == -100 || item.container == -101) && !workspaceItems.contains(item)) {
            workspaceItems.add(item);
        }
    }

    /**
     * Moves the item and writes its new place.
     */
    static void moveItemInDatabase(Context context, BaseItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.screen = (int) screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        updateItemInDatabaseHelper(context, values, item);
    }

    static void modifyItemInDatabase(Context context, BaseItemInfo item, long container, long screenId, int cellX, int cellY, int spanX,
            int spanY) {
        item.spanX = spanX;
        item.spanY = spanY;
        item.container = container;
        item.screenId = screenId;
        item.screen = (int) screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        updateItemInDatabaseHelper(context, values, item);
    }

    /**
     * Writes the item's title, intent and icon (and place) to its row.
     */
    static void updateItemInDatabase(Context context, BaseItemInfo item) {
        updateItemInDatabaseHelper(context, getValues(item), item);
    }

    static void updateItemInDatabaseHelper(Context context, ContentValues values, BaseItemInfo item) {
        runOnWorkerThread(new ItemUpdateDbTask(item.id, values, context.getContentResolver(), LauncherContract.getContentUri(item.id),
                item, new Throwable().getStackTrace()));
    }

    /**
     * Keeps the in-memory lists in step with an item whose row was just written: it is listed
     * with the desktop and dock items while it sits there, and not otherwise.
     */
    static void updateItemArrays(BaseItemInfo item, long id, StackTraceElement[] stackTrace) {
        synchronized (bgLock) {
            checkItemInfo(id, item, stackTrace);
            if (item.container != -100 && item.container != -101) {
                workspaceItems.remove(item);
            } else if (!workspaceItems.contains(item)) {
                workspaceItems.add(item);
            }
        }
    }

    /**
     * The model must hold this very item under its id; two objects for one row mean a caller
     * lost track of it.
     */
    static void checkItemInfo(long id, BaseItemInfo item, StackTraceElement[] stackTrace) {
        BaseItemInfo known = itemsIdMap.get(id);
        if (known != null && item != known) {
            RuntimeException e = new RuntimeException("item: " + item + " differs from the model's item " + known + " with id " + id);
            if (stackTrace != null) {
                e.setStackTrace(stackTrace);
            }
            throw e;
        }
        if (known == null) {
            itemsIdMap.put(id, item);
        }
    }

    /**
     * Removes the item's row and forgets it.
     */
    static void deleteItemFromDatabase(Context context, final BaseItemInfo item) {
        final ContentResolver resolver = context.getContentResolver();
        final Uri uri = LauncherContract.getContentUri(item.id);
        synchronized (bgLock) {
            removeFromMemory(item);
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                resolver.delete(uri, null, null);
            }
        });
    }

    /**
     * Removes the folder's row, its contents' rows, and forgets them.
     */
    static void deleteFolderFromDatabase(Context context, FolderInfo folder) {
        runOnWorkerThread(new ItemDeleteTask(context.getContentResolver(), folder, context));
    }

    static void removeFromMemory(BaseItemInfo item) {
        itemsIdMap.remove(item.id);
        workspaceItems.remove(item);
        dbIconCache.remove(item);
        FolderInfo folder = folders.get(item.container);
        if (folder != null) {
            folder.contents.remove(item);
        }
        if (item instanceof FolderInfo) {
            removeFolder(null, (FolderInfo) item);
        }
    }

    static void removeItem(Context context, BaseItemInfo item) {
        synchronized (bgLock) {
            removeFromMemory(item);
        }
    }

    static void removeFolder(Context context, FolderInfo folder) {
        synchronized (bgLock) {
            folders.remove(folder.id);
            allFolders.remove(folder);
            drawerFolders.remove(folder);
            workspaceItems.remove(folder);
        }
    }

    static void removeFolderById(Context context, long id) {
        synchronized (bgLock) {
            FolderInfo folder = folders.get(id);
            if (folder != null) {
                removeFolder(context, folder);
            }
        }
    }

    static FolderInfo getFolderById(long id) {
        synchronized (bgLock) {
            return folders.get(id);
        }
    }

    static boolean hasPrivateFolder() {
        synchronized (bgLock) {
            for (FolderInfo folder : allFolders) {
                if (folder.itemType == -4) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean hasMostUseFolder() {
        String title = LauncherAppState.getContext().getString(R.string.editmode_mostuse_folder_title);
        synchronized (bgLock) {
            for (FolderInfo folder : allFolders) {
                if (folder.title != null && title.equals(folder.title.toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the favorites table holds a shortcut with this title and intent.
     */
    static boolean shortcutExists(Context context, String title, Intent intent) {
        Cursor cursor = context.getContentResolver().query(LauncherContract.CONTENT_URI, new String[] { "title", "intent" },
                "title=? and intent=?", new String[] { title, intent.toUri(0) }, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The desktop screen ids by rank.
     */
    static TreeMap loadWorkspaceScreens(Context context) {
        TreeMap<Integer, Long> screens = new TreeMap<Integer, Long>();
        Cursor cursor = context.getContentResolver().query(LauncherContract.SCREENS_CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return screens;
        }
        try {
            int idIndex = cursor.getColumnIndexOrThrow("_id");
            int rankIndex = cursor.getColumnIndexOrThrow("screenRank");
            while (cursor.moveToNext()) {
                screens.put(cursor.getInt(rankIndex), cursor.getLong(idIndex));
            }
        } finally {
            cursor.close();
        }
        return screens;
    }

    /**
     * Saves the screens in this order.
     */
    void updateWorkspaceScreenOrder(Context context, ArrayList screens) {
        ArrayList<Long> order = new ArrayList<Long>(screens);
        Iterator<Long> iterator = order.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() < 0) {
                iterator.remove();
            }
        }
        runOnWorkerThread(new ShortcutSaveTask(this, context.getContentResolver(), LauncherContract.SCREENS_CONTENT_URI, order));
    }

    /**
     * The first free 1x1 desktop cell, on the screens from the startIndex-th on: the screen id and
     * the cell, or null when every cell is taken.
     */
    static Pair<Long, int[]> findNextAvailableIconSpace(Context context, int startIndex, ArrayList screenIds) {
        DeviceProfile grid = LauncherAppState.getInstance().getDeviceProfile();
        int columns = grid.numColumns;
        int rows = grid.numRows;
        HashMap<Long, boolean[][]> occupied = new HashMap<Long, boolean[][]>();
        Cursor cursor = context.getContentResolver().query(LauncherContract.CONTENT_URI,
                new String[] { "screen", "cellX", "cellY", "spanX", "spanY" }, "container=?", new String[] { "-100" }, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long screen = cursor.getLong(0);
                    boolean[][] cells = occupied.get(screen);
                    if (cells == null) {
                        cells = new boolean[columns][rows];
                        occupied.put(screen, cells);
                    }
                    int cellX = cursor.getInt(1);
                    int cellY = cursor.getInt(2);
                    for (int x = cellX; x < cellX + Math.max(1, cursor.getInt(3)) && x < columns; x++) {
                        for (int y = cellY; y < cellY + Math.max(1, cursor.getInt(4)) && y < rows; y++) {
                            if (x >= 0 && y >= 0) {
                                cells[x][y] = true;
                            }
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
        for (int i = Math.max(0, startIndex); i < screenIds.size(); i++) {
            long screen = ((Long) screenIds.get(i)).longValue();
            boolean[][] cells = occupied.get(screen);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    if (cells == null || !cells[x][y]) {
                        return Pair.create(screen, new int[] { x, y });
                    }
                }
            }
        }
        return null;
    }

    // ---- lookups ----

    static boolean isAppItem(BaseItemInfo item) {
        return item instanceof ShortcutInfo && (item.itemType == 0 || item.itemType == 1);
    }

    /**
     * The items (folder contents included) the matcher accepts.
     */
    static ArrayList<BaseItemInfo> filterItems(ShortcutMatcher matcher) {
        ArrayList<BaseItemInfo> result = new ArrayList<BaseItemInfo>();
        synchronized (bgLock) {
            for (BaseItemInfo item : itemsIdMap.values()) {
                if (item instanceof ShortcutInfo) {
                    Intent intent = ((ShortcutInfo) item).intent;
                    ComponentName component = intent != null ? intent.getComponent() : null;
                    if (component != null && matcher.matches(folders.get(item.container), item, component)) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    static ArrayList<BaseItemInfo> getItemsForComponent(LauncherModel model, ComponentName component) {
        return filterItems(new ComponentRemoveFilter(model, component));
    }

    static ArrayList<BaseItemInfo> getItemsForPackage(LauncherModel model, String packageName) {
        return filterItems(new PackageRemoveFilter(model, packageName));
    }

    /**
     * Orders apps by title, then by component.
     */
    public static Comparator<Object> getAppNameComparator() {
        final Collator collator = Collator.getInstance();
        return new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                CharSequence left = ((BaseItemInfo) lhs).title;
                CharSequence right = ((BaseItemInfo) rhs).title;
                int result = collator.compare(left == null ? "" : left.toString().trim(), right == null ? "" : right.toString().trim());
                if (result == 0 && lhs instanceof AppInfo && rhs instanceof AppInfo && ((AppInfo) lhs).componentName != null
                        && ((AppInfo) rhs).componentName != null) {
                    result = ((AppInfo) lhs).componentName.compareTo(((AppInfo) rhs).componentName);
                }
                return result;
            }
        };
    }

    /**
     * The apps of the list whose package was updated since it was installed.
     */
    static ArrayList getUpdatedApps(Context context) {
        ArrayList<AppInfo> updated = new ArrayList<AppInfo>();
        PackageManager packageManager = context.getPackageManager();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        ArrayList<AppInfo> apps;
        synchronized (bgLock) {
            apps = new ArrayList<AppInfo>(model.allAppsList.data);
        }
        for (AppInfo app : apps) {
            try {
                PackageInfo info = packageManager.getPackageInfo(app.componentName.getPackageName(), 0);
                if (info.lastUpdateTime > info.firstInstallTime) {
                    updated.add(app);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return updated;
    }

    /**
     * Reads the installed widget providers, by package.
     */
    static void loadWidgetProviders(Context context) {
        List<AppWidgetProviderInfo> providers = AppWidgetManager.getInstance(context).getInstalledProviders();
        synchronized (bgLock) {
            widgetProviders.clear();
            for (AppWidgetProviderInfo info : providers) {
                String packageName = info.provider.getPackageName();
                List<AppWidgetProviderInfo> list = widgetProviders.get(packageName);
                if (list == null) {
                    list = new ArrayList<AppWidgetProviderInfo>();
                    widgetProviders.put(packageName, list);
                }
                list.add(info);
            }
        }
    }

    // ---- ads: the desktop ad shortcuts are plain favorites rows, so these only refresh ----

    /**
     * A package was installed (or removed): it counts for the day's statistics (DailyStatsTask
     * reports them), and an installed app that was advertised shows its own icon and title again.
     */
    static void updateInstallState(boolean installed, Context context, String packageName) {
        if (!installed) {
            SettingsPrefs.setUninstallAppNumber(context, SettingsPrefs.getUninstallAppNumber(context) + 1);
            return;
        }
        SettingsPrefs.setInstallAppNumber(context, SettingsPrefs.getInstallAppNumber(context) + 1);
        for (BaseItemInfo item : filterItems(new PackageRemoveFilter(null, packageName))) {
            item.refresh();
        }
    }

    /**
     * Redraws the desktop ad shortcuts from their rows.
     */
    static void reloadAdIcons() {
        LauncherAppState appState = LauncherAppState.getInstance();
        ModelCallbacks callbacks = appState.getModel().getCallbacks();
        if (callbacks != null) {
            callbacks.refreshAll();
        }
    }

    static void refreshDesktopAds(Context context, boolean force, String event) {
        reloadAdIcons();
    }

    /**
     * A native ad arrived for the slot (or none could be had); the ad stand-ins deliver none, so
     * nothing is placed.
     */
    static void updateNativeAd(Context context, Object ad, String slot) {
    }

    ModelCallbacks getCallbacks() {
        synchronized (lock) {
            return callbacksRef != null ? callbacksRef.get() : null;
        }
    }
}
