/*
 * Runs one package change batch against the model in two phases. First, the switch updates the
 * all-apps list, icon cache and related stores for each package. Then the pending added, updated
 * and removed app lists are drained. If callbacks exist, those changes become UI work: added apps
 * go to applyChanges, updated apps rename their items, and removed apps delete items from the
 * database. Results reach the callbacks through posts to the model's handler, followed by a rebind
 * delayed on the main looper.
 */
package com.oplus.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.charging.model.ChargingModelManager;
import com.charging.monitor.AppMonitor;
import com.lib.ch.ChargingVersionService;
import com.oplus.ad.AdDeviceInfo;
import com.oplus.ad.BatMobiAdService;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.ThemeAdPrefs;
import com.oplus.launcher.compat.AppUserHandle;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.sidebar.SidebarSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Applies one batch of package names. Mode 1 handles added packages, 2 updates the apps of
 * replaced or changed packages, and 3 removes per user and deletes their items. Any other mode only
 * flushes the pending changes.
 */
final class PackageUpdateRunnable implements Runnable {
    /**
     * User whose packages changed; it is passed to every all-apps list and user app store call.
     */
    AppUserHandle listener;
    final LauncherModel owner;
    /**
     * Selects the switch branch in run, and, when it is 3, also selects the package-wide removal
     * path after the switch.
     */
    int mode;
    /**
     * Package names of the batch; run does nothing at all when this is null.
     */
    String[] packageNames;

    public PackageUpdateRunnable(LauncherModel launcherModel, int mode, String[] packageNames, AppUserHandle user) {
        this.owner = launcherModel;
        this.mode = mode;
        this.packageNames = packageNames;
        this.listener = user;
    }

    @Override
    public final void run() {
        // A null array skips both the per-mode work and the draining of the pending lists.
        if (this.packageNames != null) {
            // The context comes from LauncherAppState statically; appState is used only for its
            // icon cache.
            LauncherAppState appState = this.owner.appState;
            Context context = LauncherAppState.getContext();
            String[] packs = this.packageNames;
            int length = packs.length;
            switch (this.mode) {
                case 1: {
                    // The cached ad ids and the values of the theme ad map decide which added
                    // packages count as ad installs for the report after the loop.
                    List adPackages = BatMobiAdService.readCachedAppIds();
                    List addedAdPackages = new ArrayList<>();
                    HashMap themeAdMap = ThemeAdPrefs.loadThemeAdPackages(context);
                    List themeAdPackages = new ArrayList<>(themeAdMap.values());
                    for (int i = 0; i < length; i++) {
                        // Empty names skip the model update but still go through the ad checks and
                        // the install bookkeeping below.
                        if (!TextUtils.isEmpty(packs[i])) {
                            this.owner.allAppsList.addPackageApps(context, packs[i], this.listener);
                            this.owner.userAppStore.updatePackage(packs[i], this.listener);
                        }
                        // A package listed as a theme ad is never counted as an ad install, even
                        // if it also appears among the cached ad ids.
                        boolean notThemeAd = true;
                        for (Iterator iterator = themeAdPackages.iterator(); iterator.hasNext();) {
                            String s = (String) iterator.next();
                            if (packs[i].equals(s)) {
                                notThemeAd = false;
                                break;
                            }
                        }
                        if (notThemeAd) {
                            // The break on the first match adds each package at most once.
                            for (int j = 0; j < adPackages.size(); j++) {
                                if (packs[i].equals(adPackages.get(j))) {
                                    addedAdPackages.add(packs[i]);
                                    break;
                                }
                            }
                        }
                        AppMonitor.getInstance(context).onPackageAdded(packs[i]);
                        // The charging model refresh and the sidebar install notice happen only
                        // when the launcher is not disabled and this settings key is enabled.
                        if (!LauncherUtils.isLauncherDisabled(context) && SettingsPrefs.isEnabled(context, "ad_newinst_pop_afthour_0100")) {
                            if (!ChargingVersionService.isUseOldBatSdk(context)) {
                                ChargingModelManager.getInstance(context).update();
                            }
                            // The notice is queued through runOnUi on the current callbacks;
                            // without callbacks, no service starts for this package.
                            if (SidebarSettings.enabled && this.owner.callbacksRef != null && this.owner.callbacksRef.get() != null) {
                                String pkg = packs[i];
                                ((ModelCallbacks) this.owner.callbacksRef.get()).runOnUi(new InstallNotifyRunnable(this, context, pkg));
                            }
                        }
                        // Every package of the batch, including empty names, is marked installed
                        // and handled.
                        LauncherModel.updateInstallState(true, context, packs[i]);
                        LauncherUtils.markPackageHandled(context, packs[i]);
                    }
                    // One report covers all matching packages of the batch; the list may be empty.
                    AdDeviceInfo.reportAdded(addedAdPackages, context);
                    break;
                }
                case 2:
                    // Updated packages reload their apps and user store entry, and their cached
                    // icons are removed from the icon cache.
                    for (int i = 0; i < length; i++) {
                        if (!TextUtils.isEmpty(packs[i])) {
                            this.owner.allAppsList.updatePackageApps(context, packs[i], this.listener);
                            this.owner.userAppStore.updatePackage(packs[i], this.listener);
                        }
                        IconCache.removePackageIcons(appState.getIconCache(), packs[i]);
                    }
                    break;
                case 3:
                    for (int i = 0; i < length; i++) {
                        // Removal has no empty-name check. Each package's apps, icons and
                        // favorites are removed (favorites asynchronously), and the package is
                        // marked uninstalled.
                        this.owner.allAppsList.removePackageApps(packs[i], this.listener);
                        IconCache.removePackageIcons(appState.getIconCache(), packs[i]);
                        FavoriteStore.getInstance(context).removePackageAsync(packs[i]);
                        LauncherModel.updateInstallState(false, context, packs[i]);
                    }
                    break;
                default:
                    break;
            }
            // Each pending list is copied and cleared, so changes arriving later start a new
            // batch. Empty added and updated lists become null, while removed stays an empty
            // list.
            ArrayList<AppInfo> removedApps = new ArrayList<>();
            ArrayList<AppInfo> addedApps;
            // For example, two pending added apps give a two-item copy and empty the source list.
            // With none pending, addedApps stays null and the added branch below is skipped.
            if (this.owner.allAppsList.addedApps.size() > 0) {
                addedApps = new ArrayList<>(this.owner.allAppsList.addedApps);
                this.owner.allAppsList.addedApps.clear();
            } else {
                addedApps = null;
            }
            ArrayList<AppInfo> updatedApps;
            if (this.owner.allAppsList.updatedApps.size() > 0) {
                updatedApps = new ArrayList<>(this.owner.allAppsList.updatedApps);
                this.owner.allAppsList.updatedApps.clear();
            } else {
                updatedApps = null;
            }
            if (this.owner.allAppsList.removedApps.size() > 0) {
                removedApps.addAll(this.owner.allAppsList.removedApps);
                this.owner.allAppsList.removedApps.clear();
            }
            ModelCallbacks callbacks;
            // Callbacks are read once here, and every runnable posted below captures this same
            // object, so CallbackListRunnable can tell whether they were replaced.
            if (this.owner.callbacksRef != null) {
                callbacks = (ModelCallbacks) this.owner.callbacksRef.get();
            } else {
                callbacks = null;
            }
            // Without callbacks, the drained lists are simply dropped; they were already cleared
            // from the all-apps list, so nothing here binds them later.
            if (callbacks != null) {
                if (addedApps != null) {
                    LauncherProvider provider = LauncherAppState.getProvider();
                    List gamePackages = BatMobiAdService.getFilteredAppIds();
                    ArrayList gameApps = new ArrayList<>();
                    // Example: with filtered ids [a, b] and added apps from packages b and c, only
                    // the b app gets category "game" and goes into gameApps.
                    for (AppInfo info : addedApps) {
                        String pkg = info.componentName.getPackageName();
                        for (String s : (List<String>) gamePackages) {
                            if (s.equals(pkg)) {
                                info.category = "game";
                                gameApps.add(info);
                                break;
                            }
                        }
                        if (!gameApps.contains(info) && provider != null) {
                            LauncherProvider.alwaysFalse();
                        }
                    }
                    ModelCallbacks currentCallbacks;
                    // callbacksRef is read again, so applyChanges receives the reference current
                    // at this point, which may be null.
                    if (this.owner.callbacksRef != null) {
                        currentCallbacks = (ModelCallbacks) this.owner.callbacksRef.get();
                    } else {
                        currentCallbacks = null;
                    }
                    // With sorting off, only the game apps go in as the second argument; with
                    // sorting on, a copy of every added app does. The full added list is the last
                    // argument either way.
                    if (!AppsCustomizePagedView.sortingEnabled) {
                        this.owner.applyChanges(context, gameApps, currentCallbacks, addedApps);
                    } else {
                        ArrayList addedCopy = new ArrayList<>(addedApps);
                        this.owner.applyChanges(context, addedCopy, currentCallbacks, addedApps);
                    }
                }
                if (updatedApps != null) {
                    // Each app item for an updated component takes that app's title and is written
                    // back before the callbacks hear of the update.
                    for (AppInfo appInfo : updatedApps) {
                        for (Iterator iterator = LauncherModel.getItemsForComponent(this.owner, appInfo.componentName).iterator(); iterator.hasNext();) {
                            BaseItemInfo item = (BaseItemInfo) iterator.next();
                            if (LauncherModel.isAppItem(item)) {
                                ShortcutInfo shortcutInfo = (ShortcutInfo) item;
                                // Only items for which isAppItem holds are changed; each one
                                // stores the app's title as a String and is written to the
                                // database.
                                shortcutInfo.title = appInfo.title.toString();
                                LauncherModel.updateItemInDatabase(context, shortcutInfo);
                            }
                        }
                    }
                    // The update reaches the UI only if the callbacks are still the same when the
                    // main thread runs this.
                    this.owner.mainHandler.post(new CallbackListRunnable(this, callbacks, updatedApps));
                }
                // Mode 3 deletes every item of the named packages and saves the names. Otherwise,
                // items for each removed component are deleted.
                if (this.mode == 3 || !removedApps.isEmpty()) {
                    boolean removeMode;
                    if (this.mode == 3) {
                        removeMode = true;
                    } else {
                        removeMode = false;
                    }
                    // The package list is built from the whole batch in either mode and handed to
                    // the removal runnable along with removedApps, which may be empty in mode 3.
                    ArrayList<String> packages = new ArrayList<>(Arrays.asList(packs));
                    if (removeMode) {
                        for (String pkg : packages) {
                            for (Iterator iterator = LauncherModel.getItemsForPackage(this.owner, pkg).iterator(); iterator.hasNext();) {
                                BaseItemInfo item = (BaseItemInfo) iterator.next();
                                LauncherModel.deleteItemFromDatabase(context, item);
                            }
                        }
                        // The names are saved in the launcher's private preferences file through
                        // saveInstalledPackages.
                        InstallShortcutReceiver.saveInstalledPackages(context.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE), packages);
                    } else {
                        for (AppInfo appInfo : removedApps) {
                            for (Iterator iterator = LauncherModel.getItemsForComponent(this.owner, appInfo.componentName).iterator(); iterator.hasNext();) {
                                BaseItemInfo item = (BaseItemInfo) iterator.next();
                                LauncherModel.deleteItemFromDatabase(context, item);
                            }
                        }
                    }
                    // removeMode tells the posted runnable which of the two deletion paths ran.
                    this.owner.mainHandler.post(new RemovePackagesRunnable(this, callbacks, packages, removedApps, removeMode));
                }
                // The rebind runs on the main thread 2 s later; the clear step is queued on the
                // main thread after the posts above.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedBindRunnable(this, context, callbacks), 2000L);
                this.owner.mainHandler.post(new ClearPendingRunnable(this, callbacks));
            }
        }
    }
}
