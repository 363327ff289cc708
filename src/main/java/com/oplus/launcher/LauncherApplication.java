/*
 * Application object for the launcher process. It owns one background loader thread shared through
 * postToLoader, holds in-memory item, shortcut and widget collections for other components, and
 * runs startup. onCreate imports asset settings first. Then, only in the main process (the one
 * whose name equals the package name), it starts the charging and ad services, sets the
 * small-phone flag from the physical screen diagonal, writes first-install defaults and queues the
 * init task on the loader thread. DeviceIdUtil.initDeviceId runs in every process. The
 * key_new_install preference drives the first-install path; it is read here but cleared only
 * through markNotNewInstall.
 */
package com.oplus.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.analytics.agent.ActivityTracker;
import com.charging.manager.ChargingManager;
import com.charging.model.BoostAdManager;
import com.charging.model.ChargingModelManager;
import com.charging.model.ChargingSetup;
import com.charging.model.MobiOfferService;
import com.charging.util.DeviceIdUtil;
import com.example.search.SearchAppsProvider;
import com.launcher.o.plus.R;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdLoader;
import com.oplus.ad.AdDeviceInfo;
import com.oplus.ad.AdMobLoader;
import com.oplus.analytics.StatsReporter;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.debug.DebugLog;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.ProcessUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LauncherApplication extends Application implements SearchAppsProvider {
    /**
     * Created and started once, when the class loads. postToLoader runs every task on this single
     * thread, one after another in posting order.
     */
    private static final HandlerThread loaderThread;
    private static final Handler loaderHandler;
    public static String appName;
    /**
     * Set in onCreate after super.onCreate, so getAppContext returns null before that.
     */
    static Context appContext;
    private ArrayList items;
    private Map shortcutMap;
    private Map widgetMap;

    static {
        loaderThread = new HandlerThread("launcher-loader");
        loaderThread.start();
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    public LauncherApplication() {
        items = new ArrayList();
        widgetMap = new HashMap();
        shortcutMap = new HashMap();
    }

    /**
     * Defaults to true, so a device with no stored value counts as a new install until
     * markNotNewInstall writes false.
     */
    public static Boolean isNewInstall(Context context) {
        return Boolean.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_new_install", true));
    }

    public static void postToLoader(Runnable task) {
        loaderHandler.post(task);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void markNotNewInstall(Context context) {
        // commit blocks until the value is written and returns whether it succeeded; that result
        // is dropped here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_new_install", false).commit();
    }

    @Override
    public final ArrayList getItems() {
        return items;
    }

    /**
     * Replaces the contents in place, so the list returned by getItems stays the same object.
     * newItems must be a different list: clear runs first, so passing items itself leaves it
     * empty.
     */
    public final void setItems(ArrayList newItems) {
        if (items != null) {
            items.clear();
            items.addAll(newItems);
        }
    }

    /**
     * Empties the previous map before replacing the reference, so code still holding the old map
     * from getShortcutMap sees it empty. A null newMap is stored, but the next call then throws on
     * size().
     */
    public final void setShortcutMap(Map newMap) {
        if (shortcutMap.size() != 0)
            shortcutMap.clear();
        shortcutMap = newMap;
    }

    /**
     * Same clear-then-replace rule as setShortcutMap, applied to the map returned by getWidgetMap.
     */
    public final void setWidgetMap(Map newMap) {
        if (widgetMap.size() != 0)
            widgetMap.clear();
        widgetMap = newMap;
    }

    public final Map getShortcutMap() {
        return shortcutMap;
    }

    public final Map getWidgetMap() {
        return widgetMap;
    }

    @Override
    public void onCreate()
    {
        try
        {
            // Loads the AsyncTask class on the thread running onCreate, before any other startup
            // code touches it; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        }
        catch (Throwable ignore)
        {
        }
        try {
            // Imports only while the provider's EMPTY_DATABASE_CREATED flag is set. IO and JSON
            // errors are swallowed, so startup continues with the existing preferences.
            LauncherProvider.importSettingsFromAssets(this, false);
        } catch (Exception e) {
        }

        super.onCreate();
        appContext = this;
        ChargingVersionService.setControlVersionUrl("http://cloud-config.example/cloud_cfg.txt");
        MobiOfferService.init("YOUR_MOBI_KEY", "YOUR_MOBI_APP_ID",
                "YOUR_MOBI_STARTUP_OFFER_ID", "YOUR_MOBI_FULL_OFFER_ID",
                "YOUR_MOBI_MIDDLE_OFFER_ID", "YOUR_MOBI_TIMEOUT_OFFER_ID");
        // Name of the process this instance runs in, used to limit most startup work to the main
        // process.
        String processName = ProcessUtils.getProcessName(this, android.os.Process.myPid());

        // Other processes of the app skip this whole block and only initialize the device id
        // below.
        if (getPackageName().equals(processName)) {
            if (ChargingVersionService.isLoadVersionData(appContext))
                ChargingVersionService.startService(appContext);
            if (MobiOfferService.isEnabled(appContext))
                MobiOfferService.start(appContext, AdDeviceInfo.getDeviceInfo(appContext));
            // init runs before setListener below, on the same singleton.
            ChargingManager.getInstance(appContext).init(appContext);


            if (ChargingVersionService.isLoadFacebookReboot(appContext)) {
                FacebookAdLoader.load(appContext);
            }

            ChargingSetup.init(appContext);
            ChargingManager.getInstance(appContext).setListener(new LauncherChargingListener(this));
            LauncherAppState.init(this);
            LauncherAppState.getInstance();
            StatsReporter.reportEvent(getApplicationContext(), "launcher_process_start");
            HashMap eventParams = new HashMap();
            eventParams.put("type0", Build.MODEL);
            eventParams.put("type1", MemoryUtils.formatSize(MemoryUtils.getTotalMemory()));
            ActivityTracker.trackEvent(appContext, "launcher_process_start_para", eventParams);
            // Diagonal inches = pixel diagonal / densityDpi. Example: 480x800 at 240 dpi gives
            // sqrt(870400) ≈ 933, / 240 ≈ 3.89, so small phone; 720x1280 at 320 dpi gives ≈ 1469,
            // / 320 ≈ 4.59, so normal layout.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            // Screens with a diagonal of 4 inches or less use the small-phone layout.
            if ((float) Math.sqrt(displayMetrics.heightPixels * displayMetrics.heightPixels + displayMetrics.widthPixels * displayMetrics.widthPixels) / densityDpi <= 4.0F) {
                // Set before the grid defaults below, which read it; LauncherProvider also reads
                // it to pick the default workspace layout.
                Launcher.isSmallPhone = true;
            } else {
                Launcher.isSmallPhone = false;
            }
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            boolean newInstall = prefs.getBoolean("key_new_install", true);
            if (newInstall) {
                // Records the current version as both primary and default primary version, plus
                // the install time in milliseconds.
                int version = LauncherUtils.getVersion(appContext);
                prefs.edit().putInt("key_primary_version", version).putInt("key_default_primary_version", version).putLong("key_current_version_install_time", System.currentTimeMillis()).commit();
                // Small phones get 4 rows whatever the resource says; columns always come from the
                // resource.
                int gridRows = Launcher.isSmallPhone ? 4 : getResources().getInteger(R.integer.config_desktop_grid_new_row);
                SettingsPrefs.setGridRows(this, gridRows);
                SettingsPrefs.setGridColumns(this, getResources().getInteger(R.integer.config_desktop_grid__new_column));
                SettingsPrefs.initLayoutDefaults(this);
                SettingsPrefs.initFolderDefaults(this);
                SettingsPrefs.initIconDefaults(this);
                SettingsPrefs.initDockDefaults(this);
            }
            if (newInstall) {
                ChargingVersionService.saveChargingFBSlideTime(this);
                SettingsPrefs.setFirstLaunch(this, true);
                SettingsPrefs.initGuideDefaults(this);
                SettingsPrefs.initThemeDefaults(this);
                // MODE_MULTI_PROCESS, so other processes of the app that read store_pref_file see
                // the first launch time.
                getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS).edit()
                        .putLong("launcher_first_launch_time", System.currentTimeMillis()).commit();
            } else {
                // Runs only when key_new_install is false.
                LauncherUtils.onExistingInstall(this);
            }
            // Queued after the synchronous commits above, so the init task reads defaults that are
            // already written.
            postToLoader(new LauncherInitTask(this));
            // Turns on debug logging when the user preference asks for it and it is not already
            // on; a failure only prints its stack trace.
            if ((PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_help_to_debug", false)) && (!DebugLog.isEnabled()))
                try {
                    DebugLog.enable(this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            FavoriteStore.getInstance(this);
            if (!TextUtils.isEmpty("YOUR_SDK_KEY")) {
                ChargingModelManager.initialize(appContext, "YOUR_SDK_KEY", "YOUR_PLACEMENT_ID_1",
                        "YOUR_PLACEMENT_ID_2", "YOUR_PLACEMENT_ID_1");
            }
            String yeahSdkId = ChargingVersionService.getWuGanYeahSDK(this);
            // An empty id or "0" means the feature is off; the boost id below follows the same
            // rule.
            if ((!TextUtils.isEmpty(yeahSdkId)) && (!TextUtils.equals("0", yeahSdkId))) {
                com.cloudtech.ads.core.n.a(this, yeahSdkId);
            }
            String boostId = ChargingVersionService.getYeahSDKBoostId(this);
            if ((!TextUtils.isEmpty(boostId)) && (!TextUtils.equals("0", boostId)))
                BoostAdManager.getInstance(this).init(boostId, "", boostId);
            AdMobLoader.initMobileAds(appContext);
        }
        // Outside the process check, so every process of the app runs it.
        DeviceIdUtil.initDeviceId(getApplicationContext());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The platform calls onTerminate only in emulated process environments, never on
        // production devices, so this cleanup may never run.
        LauncherAppState.getInstance().close();

        ChargingManager.getInstance(getApplicationContext()).release();
    }

    @Override
    public void startActivity(Intent intent) {
        // A non-empty browser application id extra marks a browser launch and notifies
        // ChargingManager first. A null intent still goes on to super.
        if ((intent != null) && (!TextUtils.isEmpty(intent.getStringExtra("com.android.browser.application_id"))))
            ChargingManager.getInstance(this).onBrowserStarted();
        super.startActivity(intent);
    }
}
