/*
 * Runs as a started service that drives three features chosen by the action of each start intent:
 * a notification toolbar of tool shortcuts, a sidebar overlay fed by broadcasts and preferences,
 * and a keep-alive mode. onStartCommand dispatches on the action, then on an int extra for toolbar
 * commands, or on the intent's flags for sidebar and keep-alive commands. Building the toolbar
 * fills the per-tool view-id lists and binds click PendingIntents that restart this same service
 * with an operation code. updateToolbarViews repaints the toggle icons from the shared state
 * fields and reposts the notification. After each command except the keep-alive start, three
 * booleans are checked, and the service stops itself once no feature is active.
 */
package com.oplus.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.notificationtoolbar.CleanToastView;
import com.oplus.notificationtoolbar.NotificationToolbarMoreActivity;
import com.oplus.notificationtoolbar.ToolbarItem;
import com.oplus.sidebar.SidebarOverlayManager;
import com.oplus.sidebar.SidebarSettings;
import com.oplus.sidebar.monitor.ServiceStateMonitor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class LauncherService extends Service {
    /**
     * Action for every toolbar command; the operation code travels in
     * EXTRA_TOOLS_NOTIFY_OPERATION, and app slots also carry their flattened component in
     * EXTRA_TOOLS_NOTIFY_COMPONENT.
     */
    static final String ACTION_NOTIFICATION_TOOLBAR = "com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR";
    static final String EXTRA_TOOLS_NOTIFY_OPERATION = "extra_tools_notify_operation";
    static final String EXTRA_TOOLS_NOTIFY_COMPONENT = "extra_tools_notify_com";
    /**
     * Action sent to Launcher when opening or driving the camera for the torch throws a
     * RuntimeException.
     */
    static final String ACTION_CHECK_ACMERA = "com.oplus.launcher.CHECK_ACMERA_ACTION";
    static final String ACTION_SIDEBAR = "com.oplus.launcher.LauncherService.ACTION_SIDEBAR";
    static final String ACTION_NOT_BE_KILL = "com.oplus.launcher.LauncherService.ACTION_NOT_BE_KILL";
    /**
     * The five toucher actions are registered on RecentsReceiver while the sidebar is on, and each
     * one is handled there.
     */
    static final String ACTION_SHOW_OVERLAY = "com.oplus.launcher.toucher.ACTION_SHOW_OVERLAY";
    static final String ACTION_HIDE_OVERLAY = "com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY";
    static final String ACTION_HANDLE_SHOW = "com.oplus.launcher.toucher.ACTION_HANDLE_SHOW";
    static final String ACTION_HANDLE_HIDE = "com.oplus.launcher.toucher.ACTION_HANDLE_HIDE";
    static final String ACTION_TOGGLE_OVERLAY = "com.oplus.launcher.toucher.ACTION_TOGGLE_OVERLAY";

    /**
     * Created only by the toolbar build command (operation 100); before that, updateToolbarViews
     * returns early because remoteViews is still null.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Layout image-view ids of the slots holding each toggle tool, refilled by buildToolbarItems;
     * updateToolbarViews swaps the on/off drawable for every id listed.
     */
    private ArrayList wifiViewIds = new ArrayList();
    private ArrayList dataViewIds = new ArrayList();
    private ArrayList torchViewIds = new ArrayList();
    /**
     * Held open only while the torch is on; toggleTorch releases it and sets it to null when
     * turning off or when a step fails.
     */
    private Camera camera;
    private boolean torchOn;
    /**
     * Package-visible so the connectivity receiver can update them; together with torchOn they are
     * the state the toolbar icons show.
     */
    boolean wifiEnabled;
    boolean mobileDataEnabled;
    /**
     * Created once with the service; the same instance is unregistered and re-registered on every
     * toolbar rebuild.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    CleanToastView cleanToastView;

    /**
     * Closes the notification shade through reflection on the hidden StatusBarManager, first with
     * collapsePanels. If that lookup or call throws, it tries collapse; a second failure is only
     * printed. Callers use it before opening an activity or running cleanup, so the shade does not
     * cover the result.
     */
    private static void collapseStatusBar(Context context) {
        try {
            Class statusbarManager = Class.forName("android.app.StatusBarManager");
            Object statusbarService = context.getSystemService("statusbar");
            Method collapse =  statusbarManager.getMethod("collapsePanels");
            collapse.setAccessible(true);
            collapse.invoke(statusbarService);
        } catch(Exception ex) {
            // Older platforms only offer "collapse"
            try {
                Class statusbarManager = Class.forName("android.app.StatusBarManager");
                Object statusbarService = context.getSystemService("statusbar");
                statusbarManager.getMethod("collapse").invoke(statusbarService);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Logs one analytics event per toolbar tap; type names the tool, such as WIFI or TORCH.
     */
    private void reportToolbarClick(String type) {
        StatsReporter.reportEventType(getApplicationContext(), "click_notification_toolbar_type", type);
    }

    /**
     * Parses the semicolon-separated tool list into ToolbarItems appended to toolItems. Entry i
     * goes to layout slot i+1 for i up to 3, and entry 4 goes to slot 6; slot 5 is kept for the
     * More button bound separately. Known tool names map to fixed operation codes (boost 0, wifi
     * 2, network 3, flash 4, all apps 5). Any other entry is resolved as a component and gets code
     * 10; one that fails to resolve is dropped.
     */
    private void buildToolbarItems(String toolList,ArrayList toolItems) {
        ToolbarItem item;
        String[] tools = toolList.split(";");
        // All three id lists are reset on each build, so ids from an earlier layout are not
        // repainted by updateToolbarViews.
        if (this.wifiViewIds == null) {
            this.wifiViewIds = new ArrayList();
        } else {
            this.wifiViewIds.clear();
        }
        if (this.dataViewIds == null) {
            this.dataViewIds = new ArrayList();
        } else {
            this.dataViewIds.clear();
        }
        if (this.torchViewIds == null) {
            this.torchViewIds = new ArrayList();
        } else {
            this.torchViewIds.clear();
        }
        Resources res = getApplicationContext().getResources();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // Slot ids for entry i: indexes 0 to 3 use sets 1 to 4 and index 4 uses set 6; an entry at
        // index 5 or later keeps all three ids at 0.
        for (int i = 0; i < tools.length; i++) {
            int parentRes = 0;
            int imageRes = 0;
            int textRes = 0;
            if (i == 0) {
                parentRes = R.id.tools_notify_parent1;
                imageRes = R.id.tools_notify_image1;
                textRes = R.id.tools_notify_text1;
            } else if (i == 1) {
                parentRes = R.id.tools_notify_parent2;
                imageRes = R.id.tools_notify_image2;
                textRes = R.id.tools_notify_text2;
            } else if (i == 2) {
                parentRes = R.id.tools_notify_parent3;
                imageRes = R.id.tools_notify_image3;
                textRes = R.id.tools_notify_text3;
            } else if (i == 3) {
                parentRes = R.id.tools_notify_parent4;
                imageRes = R.id.tools_notify_image4;
                textRes = R.id.tools_notify_text4;
            } else if (i == 4) {
                parentRes = R.id.tools_notify_parent6;
                imageRes = R.id.tools_notify_image6;
                textRes = R.id.tools_notify_text6;
            }
            item = null;
            if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.ITEM_ALL_APPS)) {
                item = new ToolbarItem(this,((BitmapDrawable) res.getDrawable(R.drawable.tool_app)).getBitmap(), res.getString(R.string.kk_switch_all_apps), 5, tools[i], parentRes, imageRes, textRes);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.ITEM_WIFI)) {
                item = new ToolbarItem(this,((BitmapDrawable) res.getDrawable(R.drawable.switch_wifi_off)).getBitmap(), res.getString(R.string.switcher_wifi), 2, tools[i], parentRes, imageRes, textRes);
                // The image id is remembered so the icon can later switch to the on drawable;
                // every toggle starts with its off icon.
                this.wifiViewIds.add(imageRes);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.ITEM_NETWORK)) {
                item = new ToolbarItem(this,((BitmapDrawable) res.getDrawable(R.drawable.switch_network_off)).getBitmap(), res.getString(R.string.kk_switch_apnswitch), 3, tools[i], parentRes, imageRes, textRes);
                this.dataViewIds.add(imageRes);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.ITEM_FLASH)) {
                item = new ToolbarItem(this,((BitmapDrawable) res.getDrawable(R.drawable.switch_flash_light_state_off)).getBitmap(), res.getString(R.string.kk_switch_torch), 4, tools[i], parentRes, imageRes, textRes);
                this.torchViewIds.add(imageRes);
            } else if (TextUtils.equals(tools[i], NotificationToolbarMoreActivity.ITEM_BOOST)) {
                item = new ToolbarItem(this,((BitmapDrawable) res.getDrawable(R.drawable.notification_toolbar_clean_large_icon)).getBitmap(), res.getString(R.string.kk_switch_boost), 0, tools[i], parentRes, imageRes, textRes);
            } else {
                // Any other entry is a flattened component name of an app shortcut
                try {
                    ComponentName component = ComponentName.unflattenFromString(tools[i]);
                    Intent intent = new Intent();
                    intent.setComponent(component);
                    // Title and icon come from the resolved activity through the model's icon
                    // cache; any exception here leaves item null, so the entry is skipped.
                    AppInfo appInfo = new AppInfo(packageManager.resolveActivity(intent, 0), model.iconCache);
                    item = new ToolbarItem(this,appInfo.iconBitmap, appInfo.title.toString(), 10, tools[i], parentRes, imageRes, textRes);
                } catch (Exception e) {
                }
            }
            // Only resolved entries are added, so toolItems can be shorter than tools, and
            // unfilled slots keep what the layout itself defines.
            if (item != null) {
                toolItems.add(item);
            }
        }
    }

    /**
     * Copies each item's icon and title into remoteViews and wires a click PendingIntent that
     * restarts this service with ACTION_NOTIFICATION_TOOLBAR and the item's operation, which
     * onStartCommand then handles. remoteViews must already be created, since every call writes
     * into it. The More slot (parent 5) always gets operation 1 with request code 1.
     */
    private void bindToolbarItems(ArrayList toolItems) {
        RemoteViews remoteViews = this.remoteViews;
        int moreParentId = R.id.tools_notify_parent5;
        Context applicationContext = getApplicationContext();
        Intent moreIntent = new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(getApplicationContext(), LauncherService.class).putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, 1);
        remoteViews.setOnClickPendingIntent(moreParentId, PendingIntent.getService(applicationContext, 1, moreIntent, PENDING_INTENT_FLAGS));
        Iterator iterator = toolItems.iterator();
        while (iterator.hasNext()) {
            ToolbarItem toolbarItem = (ToolbarItem) iterator.next();
            this.remoteViews.setImageViewBitmap(toolbarItem.imageId, toolbarItem.icon);
            this.remoteViews.setTextViewText(toolbarItem.textId, toolbarItem.title);
            if (toolbarItem.operation != 10) {
                // The slot's parent view id is used as the request code so each slot keeps its own
                // PendingIntent; extras are not part of intent matching, so a shared code with
                // FLAG_UPDATE_CURRENT would overwrite another slot's operation.
                this.remoteViews.setOnClickPendingIntent(toolbarItem.parentId, PendingIntent.getService(getApplicationContext(), toolbarItem.parentId, new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(getApplicationContext(), LauncherService.class).putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, toolbarItem.operation), PENDING_INTENT_FLAGS));
            } else {
                // App slots also carry the flattened component, so case 10 knows what to launch.
                this.remoteViews.setOnClickPendingIntent(toolbarItem.parentId, PendingIntent.getService(getApplicationContext(), toolbarItem.parentId, new Intent(ACTION_NOTIFICATION_TOOLBAR).setClass(getApplicationContext(), LauncherService.class).putExtra(EXTRA_TOOLS_NOTIFY_OPERATION, toolbarItem.operation).putExtra(EXTRA_TOOLS_NOTIFY_COMPONENT, toolbarItem.component), PENDING_INTENT_FLAGS));
            }
        }
    }
    /**
     * Reports the torch as on only when the device has a flash, this service currently holds a
     * camera, and its flash mode reads "torch"; an error while reading the parameters counts as
     * off.
     */
    private boolean isTorchOn() {
        boolean flashEnabled = false;;
        if (getPackageManager().hasSystemFeature("android.hardware.camera.flash") && this.camera != null) {
            try {
                Camera.Parameters params = this.camera.getParameters();
                if (params != null && "torch".equals(params.getFlashMode())) {
                    flashEnabled = true;
                }
            } catch(Exception e) {
            }
        }
        return flashEnabled;
    }

    /**
     * Turns the torch on by opening the camera if needed, setting the torch flash mode and
     * starting a preview, or off by stopping the preview and releasing the camera; torchOn records
     * which. It does nothing on devices without a flash feature.
     */
    private void toggleTorch() {
        if (getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            try {
                if (this.camera == null) {
                    this.camera = Camera.open();
                }
                if (this.torchOn) {
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                    this.torchOn = false;
                } else {
                    Camera.Parameters params = this.camera.getParameters();
                    params.setFlashMode("torch");
                    this.camera.setParameters(params);
                    this.camera.setPreviewTexture(new SurfaceTexture(0));
                    this.camera.startPreview();
                    this.torchOn = true;
                }
                // Repaints only when the toggle succeeded; the failure path below leaves the
                // repaint to the caller.
                updateToolbarViews();
            } catch (Exception e) {
                if (this.camera != null) {
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                    this.torchOn = false;
                }
                // For a RuntimeException, such as Camera.open failing to connect, the shade is
                // closed and Launcher is started with ACTION_CHECK_ACMERA.
                if (e instanceof RuntimeException) {
                    collapseStatusBar(getApplicationContext());
                    Intent launcherIntent = new Intent(ACTION_CHECK_ACMERA);
                    launcherIntent.setComponent(new ComponentName(getApplicationContext(), Launcher.class));
                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launcherIntent);
                }
            }
        }
    }
    /**
     * Non-null only while the toolbar is shown; case 101 sets it to null, and updateToolbarViews
     * treats null as "nothing to repaint".
     */
    private RemoteViews remoteViews;
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    /**
     * toolbarActive, sidebarRegistered and foregroundRunning are the three flags whose joint false
     * state stops the service.
     */
    private boolean toolbarActive = false;
    /**
     * Created lazily in onCreate or by any command, and updated after each state change.
     */
    private ServiceStateMonitor helper;
    private boolean sidebarRegistered = false;
    private RecentsReceiver recentsReceiver;
    private SharedPreferences prefs;
    SidebarOverlayManager overlayManager;
    SidebarSettings sidebarSettings;
    /**
     * Read by RecentsReceiver.
     */
    static boolean debugLogging = false;
    private boolean foregroundRunning = false;
    public static int REQUEST_CODE = 49;
    /**
     * Id under which the toolbar is posted, reposted and cancelled.
     */
    private static int NOTIFICATION_ID = 110;
    static final String TOOLBAR_CHANNEL_ID = "notification_toolbar";
    /** FLAG_UPDATE_CURRENT; targetSdk 31 and later also needs the mutability said. */
    private static final int PENDING_INTENT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    /**
     * Static and set by the first sidebar registration; nothing in this class sets it back to
     * false, so onConfigurationChanged still refreshes the layout after a 301 teardown.
     */
    private static boolean sidebarWasRegistered = false;
    /**
     * Written by RecentsReceiver when handle show or hide broadcasts arrive.
     */
    boolean handleVisible = true;

    /**
     * Settings are reloaded before the overlay is told, so it sees the new values. changedKey is
     * the changed key, or null on first registration.
     */
    public final void applySidebarSettings(Context context, SharedPreferences sharedPreferences, String changedKey) {
        sidebarSettings.load(context, sharedPreferences);
        overlayManager.onPreferenceChanged(changedKey);
    }

     /**
      * Reads the mobile data switch through reflection on ConnectivityManager.getMobileDataEnabled
      * and parses the returned object's string as a boolean. It returns false without asking when
      * the network operator name is null or empty, below API 9, or when the reflective call fails.
      */
     public final boolean isMobileDataEnabled() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        boolean enabled = false;
        boolean reported = false;
        String networkOperatorName = telephonyManager.getNetworkOperatorName();
        if (!(networkOperatorName == null || networkOperatorName.length() == 0) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            try {
                Method method = connectivityManager.getClass().getMethod("getMobileDataEnabled");
                if (method != null) {
                    Object result = method.invoke(connectivityManager);
                    if (result != null) {
                        // Boolean.valueOf(String) is true only for "true", ignoring case; a null
                        // result leaves reported false.
                        reported = Boolean.valueOf(result.toString()).booleanValue();
                    }
                    enabled = reported;
                }
            } catch (Exception e) {
                e.printStackTrace();
                enabled = reported;
            }
        }
        return enabled;
    }

    /**
     * Sets every remembered toggle image from torchOn, mobileDataEnabled and wifiEnabled, then
     * reposts under the same id so the shown notification is replaced. The builder holds this same
     * remoteViews via setContent, so the new images appear in the rebuilt notification. It does
     * nothing when remoteViews is null, and any error from build or notify is ignored.
     */
    public final void updateToolbarViews() {
        int i = 0;
        if (this.remoteViews != null) {
            for (int torchSlot = 0; torchSlot < this.torchViewIds.size(); torchSlot++) {
                if (this.torchOn) {
                    this.remoteViews.setImageViewResource(((Integer) this.torchViewIds.get(torchSlot)).intValue(), R.drawable.switch_flash_light_state_on);
                } else {
                    this.remoteViews.setImageViewResource(((Integer) this.torchViewIds.get(torchSlot)).intValue(), R.drawable.switch_flash_light_state_off);
                }
            }
            for (int dataSlot = 0; dataSlot < this.dataViewIds.size(); dataSlot++) {
                if (this.mobileDataEnabled) {
                    this.remoteViews.setImageViewResource(((Integer) this.dataViewIds.get(dataSlot)).intValue(), R.drawable.switch_network_on);
                } else {
                    this.remoteViews.setImageViewResource(((Integer) this.dataViewIds.get(dataSlot)).intValue(), R.drawable.switch_network_off);
                }
            }

            // i and wifiSlot advance together, so each wifi id is visited once.
            int wifiSlot = 0;
            while (i < this.wifiViewIds.size()) {
                if (this.wifiEnabled) {
                    this.remoteViews.setImageViewResource(((Integer) this.wifiViewIds.get(wifiSlot)).intValue(), R.drawable.switch_wifi_on);
                } else {
                    this.remoteViews.setImageViewResource(((Integer) this.wifiViewIds.get(wifiSlot)).intValue(), R.drawable.switch_wifi_off);
                }
                i++;
                wifiSlot++;
            }
            try {
                this.notificationManager.notify(NOTIFICATION_ID, this.notificationBuilder.build());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binding returns no interface; clients drive the service only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Hides an open overlay, then refreshes the layout if the sidebar was ever registered. The
     * first step is wrapped because overlayManager and recentsReceiver stay null until the sidebar
     * command runs, and the exception from that case is swallowed.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        try {
            if (this.overlayManager.isShowing()) {
                this.recentsReceiver.hideOverlay();
            }
        } catch (Exception e) {
        }
        if (sidebarWasRegistered && this.overlayManager != null) {
            this.overlayManager.refreshLayout();
        }
    }

    /**
     * Creates the state monitor once and reports the initial state; later commands reuse it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (this.helper == null) {
            this.helper = new ServiceStateMonitor(this);
            this.helper.update(this);
        }
    }

    /**
     * A null intent skips every branch and the stop check and returns the default result. For the
     * others, toolbar commands are chosen by the operation extra, and sidebar and keep-alive
     * commands by the intent flags.
     */
    @Override
    public int onStartCommand(Intent intent, int startFlags, int startId) {
        if (intent != null) {
            // Sidebar and keep-alive commands are passed as intent flags
            int flags = intent.getFlags();
            String action = intent.getAction();
            if (ACTION_NOTIFICATION_TOOLBAR.equals(action)) {
                // A missing extra gives -1, which matches no case and goes straight to the stop
                // check.
                switch (intent.getIntExtra(EXTRA_TOOLS_NOTIFY_OPERATION, -1)) {
                    case 100:
                        // Operation 100 builds and posts the toolbar; sending it again rebuilds it
                        // from the current tool list.
                        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // From API 26 on a notification is posted only on a channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            this.notificationManager.createNotificationChannel(new NotificationChannel(TOOLBAR_CHANNEL_ID,
                                    getString(R.string.sidebar_toolbar_channel), NotificationManager.IMPORTANCE_LOW));
                        }
                        this.notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), TOOLBAR_CHANNEL_ID);
                        this.notificationBuilder.setAutoCancel(true);
                        // Ongoing keeps the toolbar from being swiped away.
                        this.notificationBuilder.setOngoing(true);
                        this.notificationBuilder.setContentText("Hello");
                        this.notificationBuilder.setContentTitle("Notification");
                        // One device brand gets a different small icon.
                        if (Build.BRAND.equals("Xiaomi")) {
                            this.notificationBuilder.setSmallIcon(R.drawable.ic_pageindicator_current);
                        } else {
                            this.notificationBuilder.setSmallIcon(R.drawable.notification_toolbar_samll_icon);
                        }
                        this.notificationBuilder.setWhen(System.currentTimeMillis());
                        String toolList = SettingsPrefs.getNotificationToolbarTools(getApplicationContext());
                        this.remoteViews = new RemoteViews(getPackageName(), R.layout.notify_tools);
                        ArrayList toolItems = new ArrayList();
                        buildToolbarItems(toolList,toolItems);
                        // Order matters: building fills the id lists, binding writes icons and
                        // clicks into remoteViews, and only then is the view handed to the builder
                        // and state loaded for the repaint.
                        bindToolbarItems(toolItems);
                        this.notificationBuilder.setContent(this.remoteViews);
                        // The connectivity receiver is registered only when a wifi slot exists,
                        // and both actions share the one receiver. A rebuild drops the earlier
                        // registration first, ignoring the error if there was none.
                        if (this.wifiViewIds.size() > 0) {
                            try {
                                unregisterReceiver(this.connectivityReceiver);
                            } catch (Exception e) {
                            }
                            try {
                                registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                            } catch (Exception e) {
                            }
                            try {
                                registerReceiver(this.connectivityReceiver, new IntentFilter("con.kk.launcher.ACTION_MOBILE_STATE"));
                            } catch (Exception e) {
                            }
                        }
                        // Initial states are read only for tools that are present; wifiEnabled is
                        // not read here and keeps its current value.
                        if (this.torchViewIds.size() > 0) {
                            this.torchOn = isTorchOn();
                        }
                        if (this.dataViewIds.size() > 0) {
                            this.mobileDataEnabled = isMobileDataEnabled();
                        }
                        updateToolbarViews();
                        // Marked active only after posting, so the stop check below keeps the
                        // service alive.
                        this.toolbarActive = true;
                        if (this.helper == null) {
                            this.helper = new ServiceStateMonitor(this);
                        }
                        this.helper.update(this);
                        break;
                    case 101:
                        // Cancels the notification and unregisters the receiver, ignoring the
                        // error if it was never registered. If the torch is on, it is toggled off
                        // so the camera is released.
                        // Cleared first so no later refresh reposts the removed toolbar.
                        this.remoteViews = null;
                        if (this.notificationManager != null) {
                            this.notificationManager.cancel(NOTIFICATION_ID);
                        }
                        if (this.connectivityReceiver != null) {
                            try {
                                unregisterReceiver(this.connectivityReceiver);
                            } catch (Exception e) {
                            }
                        }
                        if (this.torchOn) {
                            toggleTorch();
                        }
                        // The three lists are created together at field init and in
                        // buildToolbarItems, so checking one stands for all.
                        if (this.wifiViewIds != null) {
                            this.wifiViewIds.clear();
                            this.dataViewIds.clear();
                            this.torchViewIds.clear();
                        }
                        this.toolbarActive = false;
                        if (this.helper == null) {
                            this.helper = new ServiceStateMonitor(this);
                        }
                        this.helper.update(this);
                        break;
                    // Operation 0 (boost tool): the shade closes and memory cleanup runs as an
                    // async task.
                    case 0:
                        reportToolbarClick("CLEAN");
                        collapseStatusBar(getApplicationContext());
                        new MemoryCleanupTask(this).execute(new Integer[0]);
                        break;
                    // Operation 1 comes only from the More slot and opens the tool picker.
                    case 1:
                        reportToolbarClick("MORE");
                        collapseStatusBar(getApplicationContext());
                        NotificationToolbarMoreActivity.start(getApplicationContext());
                        break;
                    // The local flag flips before the WifiManager call, and the icon follows that
                    // flag rather than the call's result.
                    case 2:
                        reportToolbarClick("WIFI");
                        boolean wifiOn = !this.wifiEnabled;
                        this.wifiEnabled = wifiOn;
                        ((WifiManager) getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifiOn);
                        updateToolbarViews();
                        break;
                    case 3:
                        reportToolbarClick("DATA");
                        // Flipped locally first; LauncherUtils is handed the new value, and the
                        // icon follows the flag.
                        this.mobileDataEnabled = !this.mobileDataEnabled;
                        LauncherUtils.setMobileDataEnabled(getApplicationContext(), this.mobileDataEnabled);
                        updateToolbarViews();
                        break;
                    case 4:
                        reportToolbarClick("TORCH");
                        toggleTorch();
                        // Repaints again because toggleTorch skips its own repaint on failure,
                        // where it resets the torch to off.
                        updateToolbarViews();
                        break;
                    // Opens Launcher with the all-apps extra, tells other receivers through a
                    // broadcast, then closes the shade.
                    case 5:
                        reportToolbarClick("ALL_APPS");
                        Intent allAppsIntent = new Intent(getApplicationContext(), Launcher.class);
                        allAppsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        allAppsIntent.putExtra("EXTRA_IS_START_ALL_APPS", true);
                        startActivity(allAppsIntent);
                        sendBroadcast(new Intent("com.oplus.launcher.ACTION_ALL_APPS"));
                        collapseStatusBar(getApplicationContext());
                        break;
                    case 10:
                        reportToolbarClick("APP");
                        collapseStatusBar(getApplicationContext());
                        // The component was put in the PendingIntent by bindToolbarItems; a launch
                        // failure, such as an app that was removed, is ignored.
                        String componentString = intent.getStringExtra(EXTRA_TOOLS_NOTIFY_COMPONENT);
                        Intent appIntent = new Intent(Intent.ACTION_MAIN);
                        appIntent.addCategory("android.intent.category.LAUNCHER");
                        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        appIntent.setComponent(ComponentName.unflattenFromString(componentString));
                        try {
                            getApplicationContext().startActivity(appIntent);
                            break;
                        } catch (Exception e) {
                            break;
                        }
                }
            }
            else if (ACTION_SIDEBAR.equals(action)) {
                // Flag 300 registers the sidebar and 301 tears it down; any other flag only
                // reaches the stop check.
                switch (flags) {
                    case 300:
                        // Guarded so repeated 300 commands neither create a second overlay nor
                        // register the receiver twice.
                        if (!this.sidebarRegistered) {
                            this.sidebarSettings = SidebarSettings.getInstance(this);
                            this.overlayManager = new SidebarOverlayManager(this);
                            this.recentsReceiver = new RecentsReceiver(this);
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction(ACTION_SHOW_OVERLAY);
                            intentFilter.addAction(ACTION_HIDE_OVERLAY);
                            intentFilter.addAction(ACTION_HANDLE_HIDE);
                            intentFilter.addAction(ACTION_HANDLE_SHOW);
                            intentFilter.addAction(ACTION_TOGGLE_OVERLAY);
                            intentFilter.addAction(Intent.ACTION_SHUTDOWN);
                            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                            // From API 33 on a receiver of the app's own actions says it is not exported.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                registerReceiver(this.recentsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                registerReceiver(this.recentsReceiver, intentFilter);
                            }
                            this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
                            // Current settings are applied with a null key before the listener
                            // starts reporting single changes.
                            applySidebarSettings(this,this.prefs,null);
                            this.prefListener = new SidebarPrefsListener(this);
                            this.prefs.registerOnSharedPreferenceChangeListener(this.prefListener);
                            sidebarWasRegistered = true;
                            this.sidebarRegistered = true;
                        }
                        if (this.helper == null) {
                            this.helper = new ServiceStateMonitor(this);
                        }
                        this.helper.update(this);
                        break;
                    case 301:
                        // Teardown is skipped when nothing is registered; the receiver unregister
                        // error is ignored in case it is already gone.
                        if (this.sidebarRegistered) {
                            if (this.recentsReceiver != null) {
                                try {
                                    unregisterReceiver(this.recentsReceiver);
                                } catch (Exception e) {
                                }
                            }
                            if (this.overlayManager != null) {
                                this.overlayManager.hide();
                                this.overlayManager.release();
                                // Only runs when overlayManager exists, which holds whenever
                                // sidebarRegistered is true because both are set in the same
                                // branch.
                                this.prefs.unregisterOnSharedPreferenceChangeListener(this.prefListener);
                            }
                            this.sidebarRegistered = false;
                        }
                        if (this.helper == null) {
                            this.helper = new ServiceStateMonitor(this);
                        }
                        this.helper.update(this);
                        break;
                }
            }
            else if (ACTION_NOT_BE_KILL.equals(action)) {
                switch (flags) {
                    case 200:
                        // Below API 18 it starts foreground with an empty Notification; from 18 on
                        // only the flag is set.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            startForeground(42, new Notification());
                        }
                        this.foregroundRunning = true;
                        // Returns 1 (START_STICKY) at once, skipping the log and the stop check.
                        return 1;
                    case 201:
                        stopForeground(true);
                        this.foregroundRunning = false;
                        break;
                }
            }
            // A log entry for each handled command, tagged with the action, showing the three
            // feature flags.
            StringBuilder logTag = new StringBuilder();
            logTag.append(">>>>>>>>>>>>>>>>>>");
            logTag.append(action);
            Log.e(logTag.toString(), "laucherservice的个数" + this.toolbarActive + this.sidebarRegistered + this.foregroundRunning);
            // Stop once no feature needs the service any more
            if (!this.toolbarActive && !this.sidebarRegistered && !this.foregroundRunning) {
                stopSelf();
            }
        }
        // Every path except the keep-alive start uses Service's default result.
        return super.onStartCommand(intent, startFlags, startId);
    }
}
