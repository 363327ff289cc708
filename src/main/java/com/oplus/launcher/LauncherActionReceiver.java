/*
 * Dispatches the launcher's broadcasts by action string to the Launcher passed in at construction.
 * The handled actions cover drawer folders, sidebar brightness and favorites, hidden apps, app
 * groups, widgets, themes, guest and kid modes, unread counts, and ad loading. Each branch reads
 * its own extras, calls into Launcher, LauncherModel, SettingsPrefs or an ad service, and usually
 * returns. Actions that match no branch, or whose guard fails, fall through to the end and do
 * nothing. Ad icon updates are handed to AdIconLoadCallback and the unlock-screen ad check to
 * UnlockAdDialogRunnable; both reach the launcher through this receiver's field.
 */
package com.oplus.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.batmobi.Ad;
import com.charging.booster.FbBoosterAdManager;
import com.charging.model.MobiOfferService;
import com.image.loader.ImageLoader;
import com.launcher.o.plus.R;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdLoader;
import com.oplus.ad.AdAppRecommendActivity;
import com.oplus.ad.AdDeviceInfo;
import com.oplus.ad.AdMobLoader;
import com.oplus.ad.BatMobiAdService;
import com.oplus.ad.ChargingPopupAdManager;
import com.oplus.ad.DynBatMobiAdService;
import com.oplus.ad.ProPopupAdManager;
import com.oplus.ad.RecentAdManager;
import com.oplus.ad.banner.AdBannerHelper;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.hide.ChoseCustomItemActivity;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.config.AppPicksConfigService;
import com.oplus.launcher.theme.store.config.ThemeConfigService;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.slidingmenu.ShortcutBarView;
import com.analytics.agent.ActivityTracker;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LauncherActionReceiver extends BroadcastReceiver {
    /**
     * Every branch acts on this launcher, and the helper callbacks built here reach it through
     * this field.
     */
    final Launcher launcher;
    
    LauncherActionReceiver(final Launcher launcher) {
        super();
        this.launcher = launcher;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A null intent is ignored entirely.
        if (intent != null) {
            final String action = intent.getAction();
            if (TextUtils.equals(action, "com.oplus.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT")) {
                // The apps extra is read directly into the loop, so the sender has to include it.
                final ArrayList<ComponentName> appComponents = intent.getParcelableArrayListExtra("intent_key_apps");
                final String folderTitle = intent.getStringExtra("intent_key_title");
                final ArrayList<ShortcutInfo> apps = new ArrayList<ShortcutInfo>();
                for (final ComponentName componentName : appComponents) {
                    // Null component entries are skipped, so only real components become
                    // shortcuts.
                    if (componentName != null) {
                        apps.add(new ShortcutInfo(componentName, this.launcher.iconCache));
                    }
                }
                final int appCount = apps.size();
                // No folder is created when none of the given components was usable.
                if (appCount > 0) {
                    if (-200L != -200L) {
                        throw new RuntimeException("param container is not CONTAINER_APPSCUSTOMIZE");
                    }
                    final FolderInfo folderInfo = new FolderInfo();
                    // A missing title falls back to the default folder name resource.
                    if (folderTitle == null) {
                        folderInfo.title = launcher.getText(R.string.folder_name);
                    }
                    else {
                        folderInfo.title = folderTitle;
                    }
                    // The folder row is written before its shortcuts, whose rows are then stored
                    // with folderInfo.id as their container.
                    LauncherModel.addItemToDatabase(launcher, folderInfo, -200L, 0L, 0, 0);
                    // folder grid width grows with the number of apps
                    final int gridSize = (appCount < 5) ? 2 : ((appCount < 10) ? 3 : 4);
                    for (int i = 0; i < appCount; ++i) {
                        // Positions fill cellY first, then move to the next cellX. For example,
                        // with 7 apps gridSize is 3, so app index 4 gets cellX 4 / 3 = 1 and cellY
                        // 4 % 3 = 1.
                        final int cellX = i / gridSize;
                        final int cellY = i % gridSize;
                        final ShortcutInfo shortcutInfo = apps.get(i);
                        // Put in the folder first: the model adds a shortcut to its folder only when it is not there yet.
                        folderInfo.add(shortcutInfo);
                        LauncherModel.addShortcutToDatabase(launcher, shortcutInfo, folderInfo.id, 0L, cellX, cellY);
                    }
                    // Registering the folder in LauncherModel.folders lets later getFolderById
                    // lookups, such as the hidden-apps branch below, find it.
                    LauncherModel.folders.put(folderInfo.id, folderInfo);
                    // The drawer is either rebuilt entirely or only told about the added
                    // components, with an empty list as updateApps' second argument.
                    if (intent.getBooleanExtra("extra_refresh_allapps_view", false)) {
                        launcher.reloadAllApps();
                    }
                    else {
                        launcher.appsCustomizeContent.updateApps(appComponents, new ArrayList<ComponentName>());
                    }
                }
            }
            else if (action.equals("com.oplus.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
                final String favoriteApps = intent.getStringExtra("extra_toucher_add_favorite_apps_strings");
                // The favorite apps string is parsed into components and passed with the sidebar
                // favorites title to the app chooser.
                ChoseAppsActivity.start(launcher, LauncherUtils.parseComponentList(favoriteApps), launcher.getString(R.string.sidebar_favorite_app_title), 51);
            }
            else if (action.equals("com.oplus.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
                // Both brightness actions read the same progress extra, with -1 when it is absent.
                // This one saves the value, and the next one applies it to the window.
                ShortcutBarView.saveBrightness(intent.getIntExtra("extra_change_brightness_progress", -1), launcher);
            }
            else if (action.equals("com.oplus.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
                ShortcutBarView.setWindowBrightness(intent.getIntExtra("extra_change_brightness_progress", -1), launcher);
            }
            else if (action.equals("com.oplus.launcher.ACTION_HIDE_APPS_CHANGE")) {
                // The drawer is refreshed in every case; folder updates follow only when a
                // non-empty list of changed folder ids is sent.
                launcher.appsCustomizeContent.refresh();
                final ArrayList<Integer> changedFolderIds = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
                if (changedFolderIds != null) {
                    if (changedFolderIds.size() != 0) {
                        // The contents list is index-aligned with the ids: element i is the app
                        // list for folder id i, and each int id is widened to long for the lookup.
                        final ArrayList folderContents = intent.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
                        for (int i = 0; i < changedFolderIds.size(); ++i) {
                            launcher.updateFolderApps(LauncherModel.getFolderById((long) changedFolderIds.get(i).intValue()), (List) folderContents.get(i), false);
                        }
                        return;
                    }
                }
            }
            else {
                if (action.equals("android.intent.action.WALLPAPER_CHANGED")) {
                    // The stored wallpaper colour is reset before the launcher reacts to the new
                    // wallpaper.
                    SettingsPrefs.setWallpaperColor(launcher, 16777215);
                    launcher.onWallpaperChanged();
                    return;
                }
                if (action.equals("com.oplus.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
                    final ComponentName widgetComponent = intent.getParcelableExtra("extra_widget_componentname");
                    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(launcher);
                    final String gestureWidgetEntries = defaultSharedPreferences.getString("KEY_GESTURE_WIDGET_CN_ID", "");
                    final String flattenedComponent = widgetComponent.flattenToString();
                    // indexOf is a substring test, so the list is rebuilt whenever the flattened
                    // name appears anywhere in the stored string; the exact match below decides
                    // which entries go. If the name is absent, the action ends with no change.
                    if (gestureWidgetEntries.indexOf(flattenedComponent) >= 0) {
                        // entries are "component:widgetId" separated by ';'
                        final StringBuilder keptEntries = new StringBuilder();
                        final String[] entries = gestureWidgetEntries.split(";");
                        for (int j = 0; j < entries.length; ++j) {
                            // Entries that do not split into exactly two parts are left out of the
                            // rebuilt string. For example, "a/b:7;c/d:9" with component "a/b"
                            // keeps "c/d:9;" and frees widget id 7.
                            final String[] entryParts = entries[j].split(":");
                            if (entryParts.length == 2) {
                                if (!entryParts[0].equals(flattenedComponent)) {
                                    keptEntries.append(entries[j]).append(";");
                                }
                                else {
                                    // A non-numeric id part throws NumberFormatException here. A
                                    // matching id is released from the widget host and removed
                                    // from the launcher's gesture list.
                                    final int widgetId = Integer.parseInt(entryParts[1]);
                                    launcher.getAppWidgetHost().deleteAppWidgetId(widgetId);
                                    launcher.gestureWidgetIds.remove(Integer.valueOf(widgetId));
                                }
                            }
                        }
                        // commit writes synchronously, so the shortened list is stored before
                        // onReceive returns.
                        defaultSharedPreferences.edit().putString("KEY_GESTURE_WIDGET_CN_ID", keptEntries.toString()).commit();
                        return;
                    }
                }
                else {
                    if (action.equals("com.oplus.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT")) {
                        final ComponentName widgetComponent = intent.getParcelableExtra("extra_widget_componentname");
                        if (widgetComponent != null) {
                            // Providers are grouped by package. The search stops at the first
                            // provider whose component string equals the requested one.
                            final List providers = LauncherModel.widgetProviders.get(widgetComponent.getPackageName());
                            findProvider: {
                                if (providers != null) {
                                    final Iterator<AppWidgetProviderInfo> providerIterator = providers.iterator();
                                    while (providerIterator.hasNext()) {
                                        final AppWidgetProviderInfo appWidgetProviderInfo = providerIterator.next();
                                        if (TextUtils.equals(widgetComponent.toString(), appWidgetProviderInfo.provider.toString())) {
                                            final CustomWidgetInfo customWidgetInfo = new CustomWidgetInfo(appWidgetProviderInfo);
                                            final long screenId = intent.getLongExtra("extra_widget_screen", -1L);
                                            final int[] cell = intent.getIntArrayExtra("extra_widget_cell");
                                            final int[] span = intent.getIntArrayExtra("extra_widget_span");
                                            // The widget is placed only when a screen id is given
                                            // and the cell and span arrays each hold two values.
                                            // Otherwise the search simply ends without adding
                                            // anything.
                                            if (screenId != -1L && span.length == 2 && cell.length == 2) {
                                                Launcher.prepareForExternalWidget(launcher);
                                                // The requested cell is recorded on the launcher
                                                // before addCustomWidget runs with container -100L
                                                // and the given screen, cell and span.
                                                launcher.pendingWidgetCell = cell;
                                                launcher.addCustomWidget(customWidgetInfo, -100L, screenId, cell, span);
                                                break findProvider;
                                            }
                                            break findProvider;
                                        }
                                    }
                                }
                            }
                            // When launcher.widgetAdded is false at this point, the widget's app
                            // is opened instead. This also happens when the package has no
                            // providers or none matched.
                            if (!launcher.widgetAdded) {
                                LauncherUtils.openApp(launcher, widgetComponent.getPackageName());
                            }
                        }
                        return;
                    }
                    if (action.equals("com.oplus.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT")) {
                        // The screenshot work runs on a new thread rather than on the thread
                        // calling onReceive.
                        new Thread(new ScreenshotRunnable(launcher)).start();
                        return;
                    }
                    if (action.equals("com.oplus.launcher.ACTION_APPLY_THEME")) {
                        final String themePackage = intent.getStringExtra("EXTRA_THEME_PKG");
                        final String themeName = intent.getStringExtra("EXTRA_THEME_NAME");
                        // Applying the androidN_1 theme forces the clip icon style. Leaving that
                        // theme while the style is still clip switches it to line; that check
                        // reads the stored theme package before it is overwritten below.
                        if (TextUtils.equals("com.oplus.launcher.androidN_1", themePackage)) {
                            SettingsPrefs.setIconStyle(launcher, "clip");
                        }
                        else if (TextUtils.equals(SettingsPrefs.getThemePackage(launcher), "com.oplus.launcher.androidN_1") && TextUtils.equals(SettingsPrefs.getIconStyle(launcher), "clip")) {
                            SettingsPrefs.setIconStyle(launcher, "line");
                        }
                        // The file name, theme name and package are all stored before
                        // onThemeApplied, so the launcher sees the new theme when it reacts.
                        SettingsPrefs.setThemeFileName(context, intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
                        SettingsPrefs.setThemeName(launcher, themeName);
                        SettingsPrefs.setThemePackage(launcher, themePackage);
                        Launcher.onThemeApplied(launcher);
                        return;
                    }
                    if (action.equals("com.oplus.launcher.ACTION_COLOR_THEME_SETTING")) {
                        if (intent.getBooleanExtra("EXTRA_PREF_CHANGE", false)) {
                            SettingsPrefs.setThemePackage(launcher, "com.oplus.launcher");
                            // The colours and scale were edited: the icons are drawn again.
                            launcher.iconCache.flush();
                        }
                        // This runs whether or not the extra was set, so the branch always ends
                        // with the colour theme package and name stored.
                        SettingsPrefs.setThemePackage(launcher, "com.oplus.launcher.colortheme");
                        SettingsPrefs.setThemeName(launcher, launcher.getString(R.string.android_color_theme));
                        Launcher.onThemeApplied(launcher);
                        return;
                    }
                    if (action.equals("com.oplus.launcher.ACTION_KIDZONE_ACTIVITY")) {
                        // Only the inKidZone flag changes; the finish action below clears it
                        // again.
                        launcher.inKidZone = true;
                        return;
                    }
                    if (action.equals("com.oplus.launcher.ACTION_KIDZONE_FINISH")) {
                        launcher.inKidZone = false;
                        return;
                    }
                    if (action.equals("com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE")) {
                        // The sidebar is closed first. With a non-empty stored password the unlock
                        // screen is started and guest mode is left unchanged; with no password,
                        // guest mode toggles at once. Each path reports its own sidebar event.
                        LauncherUtils.closeSidebar(launcher, "com.launcher.o.plus");
                        final String password = SettingsPrefs.getGuestModePassword(launcher);
                        if (password != null && !password.isEmpty()) {
                            // The stored lock type picks the request code, so the launcher can
                            // tell which unlock result it receives.
                            if (SettingsPrefs.isGuestModePattern(launcher)) {
                                UnlockPatternActivity.startForResult(launcher, Launcher.REQUEST_UNLOCK_GUEST_MODE_PATTERN, null, null);
                            }
                            else {
                                UnlockPatternActivity.startForResult(launcher, Launcher.REQUEST_UNLOCK_GUEST_MODE, null, null);
                            }
                            StatsReporter.reportEventType(launcher.getApplicationContext(), "Sidebar", "guestModeClickHasSetPassword");
                            return;
                        }
                        Launcher.toggleGuestMode(launcher);
                        StatsReporter.reportEventType(launcher.getApplicationContext(), "Sidebar", "guestModeClickNotSetPassword");
                        return;
                    }
                    else {
                        if (action.equals("com.oplus.launcher.ACTION_ACTIVITY_BATTERY_SAVER")) {
                            Launcher.onBatterySaverOpened(launcher);
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_UPDATE_UNREAD")) {
                            // The unread display strings and settings are reloaded into Launcher's
                            // static fields before onUnreadSettingsChanged applies them.
                            Launcher.missedCallString = SettingsPrefs.getSidebarItem(launcher, "pref_more_missed_call_count_string");
                            Launcher.missedCallSetting = SettingsPrefs.getMissedCallSetting(launcher);
                            Launcher.unreadSmsString = SettingsPrefs.getSidebarItem(launcher, "pref_more_unread_sms_count_string");
                            Launcher.unreadSmsSetting = SettingsPrefs.getUnreadSmsSetting(launcher);
                            Launcher.onUnreadSettingsChanged(launcher, false);
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_UNREAD_UPDATE_APP")) {
                            final String componentString = intent.getStringExtra("extra_app_componentname");
                            Launcher.applyKnownUnreadCount(launcher, componentString);
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_KK_THEME_ICON_CHANGE")) {
                            // themeIconShown caches the last state, so the theme icon changes only
                            // when hasNewTheme differs from it. An unchanged state falls through
                            // the remaining checks and does nothing.
                            final boolean iconEnabled = ThemeConfigService.hasNewTheme(launcher);
                            if (Launcher.themeIconShown != iconEnabled) {
                                launcher.setConfigIconShown(Launcher.themeIconShown = iconEnabled, "THEME");
                                return;
                            }
                        }
                        else if (action.equals("com.oplus.launcher.ACTION_KK_PICKS_ICON_CHANGE")) {
                            // The picks icon is set every time, with no cached comparison.
                            launcher.setConfigIconShown(AppPicksConfigService.hasNewPicks(launcher), "PICKS");
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_KKTOOL_SELECT")) {
                            ChoseCustomItemActivity.start(launcher, SettingsPrefs.getKkToolsItems(launcher), launcher.getString(R.string.kk_tools_title));
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_GROUPS_CHANGE")) {
                            // Groups reload only when both drawer views exist; otherwise the
                            // action falls through unhandled.
                            if (launcher.drawerTabHost != null && launcher.appsCustomizeContent != null) {
                                // The groups are loaded and groupsChanged is set before the tab
                                // host and pages are reset. setApps receives a new list copied
                                // from the model's app data.
                                Launcher.appGroups = launcher.loadAppGroups();
                                Launcher.groupsChanged = true;
                                launcher.drawerTabHost.reset();
                                launcher.appsCustomizeContent.setApps(new ArrayList(launcher.model.allAppsList.data));
                                launcher.appsCustomizeContent.resetPages(0, 0, true);
                                launcher.appsCustomizeContent.refreshGroups();
                                return;
                            }
                        }
                        else if (action.equals("com.oplus.launcher.ACTION_ALL_APPS")) {
                            launcher.showAppsCustomize(true, AppsCustomizeMode.Applications, true);
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_SHOW_TEACHING_VIEW")) {
                            launcher.showTeachingView();
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_UPDATA_DRAWER_SOFT")) {
                            // Pending favorite changes are flushed asynchronously, and the
                            // receiver does not wait for the flush.
                            FavoriteStore.getInstance(launcher).flushPendingAsync();
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_UPDATA_BATMOBIAD")) {
                            // Each ad service starts only when its own should-load check passes,
                            // and it is given the device's ad id. A failed check falls through and
                            // does nothing.
                            if (AdAppRecommendActivity.shouldLoadAds(launcher)) {
                                BatMobiAdService.start(launcher, AdDeviceInfo.getAdId(launcher));
                                return;
                            }
                        }
                        else if (action.equals("com.oplus.launcher.dyn_ad_updata")) {
                            if (DynBatMobiAdService.shouldLoadDynAds(launcher)) {
                                DynBatMobiAdService.start(launcher, AdDeviceInfo.getAdId(launcher));
                                return;
                            }
                        }
                        else if (action.equals("com.oplus.launcher.dyn_adchange_action")) {
                            try {
                                // keeps the catch clause valid for the checked exception
                                if (false) {
                                    throw (URISyntaxException) null;
                                }
                                LauncherModel.reloadAdIcons();
                                return;
                            }
                            catch (URISyntaxException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        // This action is consumed without doing any work.
                        if (action.equals("com.oplus.launcher.updata_ad_icon_action")) {
                            return;
                        }
                        if (action.equals("com.oplus.launcher.ACTION_ADD_DESKTOP_AD_ICON")) {
                            // Desktop ads refresh only after the hour held under that preference
                            // key. Any exception from the refresh is reported through
                            // ActivityTracker instead of escaping onReceive.
                            if (SettingsPrefs.isAfterHour(context, "ad_desk_apppick_afthour_0100")) {
                                try {
                                    Launcher.refreshDesktopAds(launcher);
                                }
                                catch (Exception e) {
                                    ActivityTracker.reportException(launcher.getApplicationContext(), e);
                                }
                            }
                            return;
                        }
                        if (action.equals(launcher.getPackageName() + ".VERSION_CONTROL_ACTION")) {
                            // The ad loader is initialised only when the version service asks for
                            // it. Every ad manager then gets its pid from that service, and the
                            // two popup managers fetch their cached ads.
                            if (ChargingVersionService.isLoadFacebookReboot(context)) {
                                FacebookAdLoader.init(context);
                                FacebookAdLoader.setChargingPid(ChargingVersionService.getChargingFBPid(context));
                            }
                            RecentAdManager.setRecentPid(ChargingVersionService.getRecentFBPid(context));
                            FbBoosterAdManager.setBoosterPid(ChargingVersionService.getBoosterFBPid(context));
                            ChargingPopupAdManager.getInstance(launcher.getApplicationContext()).getCachedAd(false, context);
                            ProPopupAdManager.getInstance(launcher.getApplicationContext()).getCachedAd(false, context, false);
                            return;
                        }
                        if (action.equals(".UPDATE_DESKTOP_ICON")) {
                            // All fields for the icon update come from the extras bundle; ad_type
                            // defaults to 0 and pid_head to an empty string.
                            final Bundle extras = intent.getExtras();
                            final int iconId = extras.getInt("_id");
                            final String packageName = extras.getString("pkg_name");
                            final String appName = extras.getString("app_name");
                            final String iconUrl = extras.getString("icon_url");
                            final String trackLink = extras.getString("track_link");
                            final String intentString = extras.getString("intent_str");
                            final int adType = extras.getInt("ad_type", 0);
                            final int campaignId = extras.getInt("camp_id");
                            final String clickCallbackUrl = extras.getString("click_callbakc_url");
                            final String pidHead = extras.getString("pid_head", "");
                            final Ad ad = (Ad)extras.getParcelable("native_ad");
                            // The target view is found by the row id. With no workspace or no
                            // matching view the request is dropped, and an empty icon URL is
                            // dropped with a report carrying the app name.
                            if (launcher.workspace != null) {
                                final BubbleTextView iconView = launcher.workspace.getIconViewById(iconId);
                                if (iconView != null) {
                                    if (TextUtils.isEmpty(iconUrl)) {
                                        StatsReporter.reportEventType(launcher, "ad_blank_icon_link_para", appName);
                                        return;
                                    }
                                    // The image loads asynchronously. The callback carries every
                                    // field needed to rebuild the shortcut and save it once the
                                    // bitmap arrives.
                                    ImageLoader.with(launcher.getApplicationContext()).load(iconUrl).into(new AdIconLoadCallback(this, intentString, iconView, appName, adType, campaignId, ad, trackLink, pidHead, iconId, packageName, iconUrl, clickCallbackUrl));
                                    return;
                                }
                            }
                        }
                        else if (action.equals(launcher.getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION")) {
                            // The ad dialog check runs one second later on the launcher's handler,
                            // where UnlockAdDialogRunnable re-reads the launcher's pause and focus
                            // state.
                            launcher.handler.postDelayed(new UnlockAdDialogRunnable(this), 1000L);
                            return;
                        }
                        if (action.equals(launcher.getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION")) {
                            // Each loader below runs behind its own check, and the ad loader and
                            // popup ads are skipped for prime users.
                            if (MobiOfferService.shouldLoadOffers(launcher.getApplicationContext())) {
                                MobiOfferService.start(launcher.getApplicationContext(), AdDeviceInfo.getAdId(launcher));
                            }
                            if (ChargingVersionService.isLoadVersionData(context)) {
                                ChargingVersionService.startService(context);
                            }
                            if (!LauncherUtils.isPrimeUser(launcher.getApplicationContext())) {
                                AdMobLoader.getInstance(launcher.getApplicationContext()).loadAdIfNeeded(launcher.getApplicationContext());
                                ChargingPopupAdManager.getInstance(launcher.getApplicationContext()).getCachedAd(false, context);
                                ProPopupAdManager.getInstance(launcher.getApplicationContext()).getCachedAd(false, context, false);
                            }
                            // Desktop ad icons are then either reloaded through LauncherModel,
                            // ignoring any exception, or refreshed through refreshDesktopAds with
                            // the screen-on parameter.
                            if (ChargingVersionService.isUseOldBatSdk(launcher.getApplicationContext())) {
                                try {
                                    launcher.getApplicationContext();
                                    LauncherModel.reloadAdIcons();
                                    return;
                                }
                                catch (Exception ex3) {}
                            }
                            else {
                                LauncherModel.refreshDesktopAds(launcher.getApplicationContext(), true, "ad_desk_refresh_screen_on_diff_para");
                                return;
                            }
                        }
                        else if (action.equals("com.launcher.o.plus.SEND_PURCHASE_FAIL_INTENT") && launcher.pendingPurchase != null) {
                            if (launcher.windowFocused) {
                                AdBannerHelper.showPurchaseFailed(launcher, launcher.pendingPurchase);
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
