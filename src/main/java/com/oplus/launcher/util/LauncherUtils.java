package com.oplus.launcher.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the launcher's screens: app and store launching, package and version queries,
 * the premium (prime) check, ringer, brightness and network switches, recent and favourite apps,
 * and ';'-separated lists.
 */
public final class LauncherUtils {
    private static final String MARKET_URI = "market://details?id=";
    private static final String STORE_WEB_URI = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_SEARCH_URI = "market://search?q=";
    private static final String PREFS = "com.oplus.launcher.prefs";

    private LauncherUtils() {
    }

    // ---- lists ----

    /**
     * The non-empty entries of a ';'-separated list.
     */
    public static ArrayList toList(String list) {
        ArrayList<String> result = new ArrayList<String>();
        if (!TextUtils.isEmpty(list)) {
            for (String entry : list.split(";")) {
                if (!TextUtils.isEmpty(entry.trim())) {
                    result.add(entry.trim());
                }
            }
        }
        return result;
    }

    public static ArrayList parsePackageList(String list) {
        return toList(list);
    }

    public static ArrayList parseComponentList(String list) {
        return toList(list);
    }

    /**
     * The components of a ';'-separated list of flattened component names; an entry that is not
     * one gives null.
     */
    public static ArrayList getFolderItems(Object list) {
        ArrayList<ComponentName> result = new ArrayList<ComponentName>();
        for (Object entry : toList(list == null ? null : list.toString())) {
            result.add(ComponentName.unflattenFromString((String) entry));
        }
        return result;
    }

    public static boolean isNonLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        char first = text.charAt(0);
        return !(first >= 'a' && first <= 'z' || first >= 'A' && first <= 'Z');
    }

    public static boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isChineseLocale() {
        return isChineseLanguage();
    }

    // ---- packages and versions ----

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isThemeInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Whether a package whose name starts with the prefix is installed.
     */
    public static boolean hasThemePackage(Context context, String prefix) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.packageName.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The launcher's own look is the default theme: no theme package, or this app's.
     */
    public static boolean isDefaultTheme(Context context, String themePackage) {
        return TextUtils.isEmpty(themePackage) || themePackage.equals(context.getPackageName());
    }

    public static boolean isPreloadedPackage(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getVersionCode(Context context) {
        return getVersion(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * On a start of an installed launcher: a new version is recorded with its install time.
     */
    public static void onExistingInstall(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int version = getVersion(context);
        if (prefs.getInt("key_primary_version", -1) != version) {
            prefs.edit().putInt("key_primary_version", version).putLong("key_current_version_install_time", System.currentTimeMillis())
                    .commit();
        }
    }

    /**
     * Remembers that the install of this package was dealt with.
     */
    public static void markPackageHandled(Context context, String packageName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        HashSet<String> handled = new HashSet<String>(prefs.getStringSet("handled_packages", new HashSet<String>()));
        handled.add(packageName);
        prefs.edit().putStringSet("handled_packages", handled).commit();
    }

    /**
     * Whether the launcher's home activity was switched off.
     */
    public static boolean isLauncherDisabled(Context context) {
        ComponentName launcher = new ComponentName(context.getPackageName(), "com.oplus.launcher.Launcher");
        return context.getPackageManager().getComponentEnabledSetting(launcher) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    public static boolean getBooleanFlag(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean isGestureEnabled(Context context, String key) {
        return getBooleanFlag(context, key);
    }

    /**
     * Keeps the JSON (of the desktop ads) in the launcher's preferences.
     */
    public static void saveValue(Context context, String json) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("saved_json", json).commit();
    }

    // ---- premium ----

    /**
     * The prime package holds the premium key when it is installed, signed like this app and
     * granted the key permission by the system.
     */
    public static boolean hasPremiumKey(Context context, String primePackage, String key) {
        PackageManager packageManager = context.getPackageManager();
        if (!isPackageInstalled(context, primePackage)) {
            return false;
        }
        if (packageManager.checkSignatures(context.getPackageName(), primePackage) != PackageManager.SIGNATURE_MATCH) {
            return false;
        }
        return packageManager.checkPermission(key, primePackage) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPrimeKey(Context context, String primePackage, String key) {
        return hasPremiumKey(context, primePackage, key);
    }

    public static boolean isPurchased(Context context, String primePackage, String key) {
        return hasPremiumKey(context, primePackage, key);
    }

    public static boolean isPrimeUser(Context context) {
        return hasPremiumKey(context, "com.launcher.nicelauncher.prime", "com.launcher.nicelauncher.PREMIUN_KEY");
    }

    /**
     * Logs whether the premium key is there when a prime feature is opened.
     */
    public static void checkPremiumKey(Context context, String primePackage, String key) {
        Slog.log("Premium", "premium key " + (hasPremiumKey(context, primePackage, key) ? "present" : "absent"));
    }

    /**
     * Prime settings and features stay locked for users without the premium key.
     */
    public static boolean isLocked(Context context, String key) {
        return !isPrimeUser(context);
    }

    public static boolean isFeatureLocked(Context context, String key) {
        return !isPrimeUser(context);
    }

    /**
     * Prime users see no ads.
     */
    public static boolean isAdDisabled(Context context) {
        return isPrimeUser(context);
    }

    public static boolean shouldSkipAds(Context context) {
        return isAdDisabled(context);
    }

    // ---- launching ----

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Starts the package's launch activity.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent);
        }
    }

    public static void launchApp(Context context, String packageName, String className) {
        launchActivity(context, packageName, className);
    }

    public static void launchActivity(Context context, String packageName, String className) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        start(context, intent);
    }

    public static void openApp(Context context, String packageName) {
        launchApp(context, packageName);
    }

    /**
     * Starts the installed package, or opens its store page.
     */
    public static void openPackage(Context context, String packageName) {
        if (isPackageInstalled(context, packageName)) {
            launchApp(context, packageName);
        } else {
            openAppStore(context, packageName);
        }
    }

    public static void launchCalculator(Context context) {
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
    }

    public static void launchCamera(Context context) {
        start(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
    }

    public static void launchClock(Context context) {
        start(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void launchPhone(Context context) {
        start(context, new Intent(Intent.ACTION_DIAL));
    }

    public static void openAppPage(Context context, String packageName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    /**
     * The package's page in the store app, or on the store's site when no store app is there.
     */
    public static void openAppStore(Context context, String packageName) {
        if (!start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URI + packageName)))) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URI + packageName)));
        }
    }

    public static void openMarket(Context context, String packageName) {
        openAppStore(context, packageName);
    }

    public static void openPlayStore(Context context, String packageName) {
        openAppStore(context, packageName);
    }

    public static void openRatePage(Context context, String packageName) {
        openAppStore(context, packageName);
    }

    public static void rateTheme(Context context, String packageName) {
        openAppStore(context, packageName);
    }

    public static void installApp(Context context, String packageName) {
        openAppStore(context, packageName);
    }

    /**
     * Opens the store at the link, a store id or an address.
     */
    public static void openInPlayStore(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (link.contains("://")) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            openAppStore(context, link);
        }
    }

    public static void openStore(Activity activity, String link) {
        openInPlayStore(activity, link);
    }

    public static void downloadUpdate(Activity activity, String link) {
        openInPlayStore(activity, link);
        activity.finish();
    }

    public static void dismissUpdate(Activity activity) {
        activity.finish();
    }

    public static void searchPlayStore(Activity activity, String query) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_SEARCH_URI + Uri.encode(query))));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB_URI + context.getPackageName());
        start(context, Intent.createChooser(intent, null));
    }

    public static void shareTheme(Context context, String themeName, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, themeName);
        intent.putExtra(Intent.EXTRA_TEXT, STORE_WEB_URI + packageName);
        start(context, Intent.createChooser(intent, null));
    }

    public static void uninstallTheme(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void sendEmail(Activity activity, String address, String subject, Object body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body == null ? "" : body.toString());
        start(activity, intent);
    }

    /**
     * An intent that opens one of the tools (battery, apps manager, data usage, help, T9 search,
     * round corner): the launcher's own screen, or the phone's settings for apps and data usage.
     * No screen in the launcher draws round corners: that tool's intent names none.
     */
    public static Intent createToolIntent(String packageName, String tool) {
        if ("kk_apps_manager".equals(tool)) {
            return new Intent(Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
        } else if ("kk_usage_data".equals(tool)) {
            return new Intent(Settings.ACTION_DATA_USAGE_SETTINGS);
        }
        String screen = "kk_battery".equals(tool) ? "com.oplus.kkwidget.toolbox.battery.BatterySaverActivity"
                : "kk_help".equals(tool) ? "com.oplus.launcher.util.HelpActivity"
                : "kk_t9_search".equals(tool) ? "com.oplus.search.SearchViewActionBar" : tool;
        return new Intent().setClassName(packageName, screen);
    }

    /**
     * Asks the sidebar overlay to hide.
     */
    public static void closeSidebar(Context context, String packageName) {
        Intent intent = new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY");
        intent.setPackage(packageName);
        context.sendBroadcast(intent);
    }

    /**
     * Clears the launcher's settings, so the defaults are applied again on the next start.
     */
    public static void performReset(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().putBoolean("key_new_install", true).commit();
    }

    // ---- wallpapers ----

    public static void setWallpaper(Context context, Resources resources, int resourceId) {
        InputStream stream = null;
        try {
            stream = resources.openRawResource(resourceId);
            WallpaperManager.getInstance(context).setStream(stream);
        } catch (IOException e) {
        } catch (Resources.NotFoundException e) {
        } finally {
            IoUtil.closeQuietly(stream);
        }
    }

    public static void setLiveWallpaper(Context context, Class service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
        if (!start(context, intent)) {
            start(context, new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        }
    }

    // ---- recent and favourite apps ----

    private static ResolveInfo resolveLauncherActivity(PackageManager packageManager, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        return infos.isEmpty() ? null : infos.get(0);
    }

    /**
     * The launch activities of the apps of the ';'-separated order (flattened components, as the
     * app picker answers, or packages) that are installed, in that order.
     */
    public static ArrayList getFavoriteApps(Context context, String order) {
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        PackageManager packageManager = context.getPackageManager();
        for (Object packageName : toList(order)) {
            ComponentName component = ComponentName.unflattenFromString((String) packageName);
            ResolveInfo info = component != null ? packageManager.resolveActivity(new Intent(Intent.ACTION_MAIN).setComponent(component), 0)
                    : resolveLauncherActivity(packageManager, (String) packageName);
            if (info != null) {
                apps.add(info);
            }
        }
        return apps;
    }

    /**
     * The launch activities of the apps used in the last day, the latest first (usage access
     * needed; without it, none).
     */
    public static ArrayList getRecentApps(Context context) {
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return apps;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats;
        try {
            stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24L * 60 * 60 * 1000, now);
        } catch (SecurityException e) {
            return apps;
        }
        if (stats == null) {
            return apps;
        }
        ArrayList<UsageStats> sorted = new ArrayList<UsageStats>(stats);
        Collections.sort(sorted, new Comparator<UsageStats>() {
            @Override
            public int compare(UsageStats lhs, UsageStats rhs) {
                return Long.compare(rhs.getLastTimeUsed(), lhs.getLastTimeUsed());
            }
        });
        PackageManager packageManager = context.getPackageManager();
        HashSet<String> seen = new HashSet<String>();
        for (UsageStats stat : sorted) {
            String packageName = stat.getPackageName();
            if (stat.getLastTimeUsed() > 0 && !packageName.equals(context.getPackageName()) && seen.add(packageName)) {
                ResolveInfo info = resolveLauncherActivity(packageManager, packageName);
                if (info != null) {
                    apps.add(info);
                }
            }
        }
        return apps;
    }

    /**
     * The launch activities of the recent tasks, the latest first.
     */
    public static ArrayList getRecentAppsLegacy(Context context) {
        ArrayList<ResolveInfo> apps = new ArrayList<ResolveInfo>();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        HashSet<String> seen = new HashSet<String>();
        for (ActivityManager.RecentTaskInfo task : manager.getRecentTasks(20, ActivityManager.RECENT_IGNORE_UNAVAILABLE)) {
            Intent intent = task.baseIntent;
            if (intent == null || intent.getComponent() == null) {
                continue;
            }
            String packageName = intent.getComponent().getPackageName();
            if (!packageName.equals(context.getPackageName()) && seen.add(packageName)) {
                ResolveInfo info = resolveLauncherActivity(packageManager, packageName);
                if (info != null) {
                    apps.add(info);
                }
            }
        }
        return apps;
    }

    // ---- switches ----

    public static int getFrontCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The ringer as the toggle counts it: 0 mute, 1 sound, 2 vibrate.
     */
    public static int getRingerMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return 0;
            case AudioManager.RINGER_MODE_VIBRATE:
                return 2;
            default:
                return 1;
        }
    }

    public static int ringerIndexToMode(int index) {
        switch (index) {
            case 0:
                return AudioManager.RINGER_MODE_SILENT;
            case 2:
                return AudioManager.RINGER_MODE_VIBRATE;
            default:
                return AudioManager.RINGER_MODE_NORMAL;
        }
    }

    public static void setRingerMode(Context context, int mode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            audioManager.setRingerMode(mode);
        } catch (SecurityException e) {
            start(context, new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
        }
    }

    /**
     * The system brightness, 0 to 255.
     */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /**
     * Sets the system brightness to the value, or switches to automatic brightness.
     */
    public static void setSystemBrightness(ContentResolver resolver, int value, boolean automatic) {
        if (automatic) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, Math.max(0, Math.min(255, value)));
        }
    }

    /**
     * Devices whose window brightness overrides stick after the sidebar closes skip them.
     */
    public static boolean shouldSkipWindowBrightness() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Apps may not switch airplane mode, so this opens its settings.
     */
    public static void setAirplaneMode(Context context, boolean on) {
        start(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.setWifiEnabled(enabled)) {
            openWifiSettings(context);
        }
    }

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Switches mobile data where the platform lets an app do it; elsewhere it opens the data
     * settings.
     */
    public static void setMobileDataEnabled(Context context, boolean enabled) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(manager, enabled);
        } catch (Exception e) {
            openWirelessSettings(context);
        }
    }

    public static void openWifiSettings(Context context) {
        start(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void openWirelessSettings(Context context) {
        start(context, new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
