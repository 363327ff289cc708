/*
 * Runs an ongoing custom notification with up to five shortcut slots read from a
 * semicolon-separated preference, and carries out each slot's tap. Every tap comes back to this
 * service as a start intent with the toolbar action and an integer operation extra, which
 * onStartCommand dispatches on. Operation 8 rebuilds: loadItems turns the preference into
 * ToolbarItem objects and records which image views belong to wifi, mobile-data and flash slots,
 * bindItems writes icons, titles and pending intents into remoteViews, and refreshIcons swaps the
 * toggle icons from the cached state fields and posts the notification. The toggle operations 2 to
 * 4 flip those fields and call refreshIcons, which does nothing until operation 8 has created
 * remoteViews.
 */
package com.oplus.notificationtoolbar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public class NotificationToolbarService extends Service {

    /**
     * Single id for notify and cancel, so each rebuild or refresh replaces the one toolbar
     * notification.
     */
    private static int notificationId = 110;

    /**
     * Kept in a field so refreshIcons can call build() again after every icon change.
     */
    private NotificationCompat.Builder notificationBuilder;
    private RemoteViews remoteViews;

    /**
     * Held open only while the torch is on; operation 4 opens it and releases it again when
     * switching off.
     */
    private Camera camera;
    /**
     * Cached torch state; it picks the flash icon and decides in operation 4 whether to switch off
     * or on.
     */
    private boolean flashOn;
    CleanToastView cleanToastView;

    private NotificationManager notificationManager;
    /**
     * Image view ids (as Integer) of the slots holding the wifi toggle; refreshIcons sets the on
     * or off icon on each, and loadItems clears and refills the list on every rebuild.
     */
    private ArrayList wifiIconIds = new ArrayList();
    /**
     * Image view ids of the mobile-data slots, handled like wifiIconIds.
     */
    private ArrayList mobileIconIds = new ArrayList();
    /**
     * Image view ids of the flash slots, handled like wifiIconIds.
     */
    private ArrayList flashIconIds = new ArrayList();
    /**
     * Cached wifi state that both the wifi icon and the value passed to setWifiEnabled in
     * operation 2 come from; it starts false.
     */
    boolean wifiEnabled;
    boolean mobileDataEnabled;
    /**
     * One receiver object for the connectivity action and the mobile-state action;
     * receiverRegistered keeps it from being registered twice and is checked again in onDestroy
     * before unregistering.
     */
    private BroadcastReceiver receiver = new MobileStateReceiver(this);
    private boolean receiverRegistered;

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no operation, so it goes straight to the superclass.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if ("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR".equals(intent.getAction())) {
            // The default -1 matches no case, so an intent without the extra does nothing; the
            // cases used are 0 boost, 1 settings, 2 wifi, 3 mobile data, 4 flash, 5 all apps, 8
            // rebuild, 9 stop and 10 launch an app.
            switch (intent.getIntExtra("extra_tools_notify_operation", -1)) {

                case 8:
                    notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

                    notificationBuilder = new NotificationCompat.Builder(this.getApplicationContext());
                    notificationBuilder.setAutoCancel(true)
                            .setOngoing(true)
                            .setContentText("Hello")
                            .setContentTitle("Notification")
                            .setSmallIcon(R.drawable.notification_toolbar_samll_icon)
                            .setWhen(System.currentTimeMillis());
                    // Each entry of this string is either one of the fixed item keys or a
                    // flattened component name, in slot order.
                    String items = SettingsPrefs.getNotificationToolbarItems(this.getApplicationContext());
                    // A fresh RemoteViews starts with no actions, so slots left over from a
                    // previous item list lose their old bitmaps, texts and pending intents.
                    remoteViews = new RemoteViews(getPackageName(), R.layout.notify_tools);
                    ArrayList list = new ArrayList();
                    // loadItems must run before bindItems and refreshIcons, because it fills both
                    // the item list and the three icon id lists they read.
                    loadItems(items, list);
                    bindItems(list);
                    notificationBuilder.setContent(remoteViews);

                    // The receiver is registered once, when a wifi slot first exists, until onDestroy.
                    if (wifiIconIds.size() > 0 && !receiverRegistered) {
                        // Both filters are added for the same receiver object, so the single
                        // unregisterReceiver call in onDestroy drops both.
                        this.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                        this.registerReceiver(receiver, new IntentFilter("con.kk.launcher.ACTION_MOBILE_STATE"));
                        receiverRegistered = true;
                    }

                    if (flashIconIds.size() > 0) {
                        // The torch state is read back from the held camera; with no camera open,
                        // or no flash on the device, flashOn is reset to false.
                        if ((getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) && (camera != null)) {
                            Camera.Parameters parameters = camera.getParameters();
                            flashOn = (parameters != null) && (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode()));
                        } else {
                            flashOn = false;
                        }
                    }

                    if (mobileIconIds.size() > 0) {
                        // Mobile data is queried only on rebuild; afterwards operation 3 only
                        // flips the cached value.
                        mobileDataEnabled = isMobileDataEnabled();
                    }
                    refreshIcons();
                    break;
                case 9:
                    // stopSelf leads to onDestroy, which cancels the notification.
                    this.stopSelf();
                    break;

                case 0:
                    // Each action that leaves the shade collapses it first, except operation 5,
                    // which collapses it after starting the launcher.
                    collapseStatusBar(this.getApplicationContext());
                    new MemoryCleanupTask(this).execute();
                    break;
                case 1:
                    collapseStatusBar(this.getApplicationContext());
                    NotificationToolbarMoreActivity.start(this.getApplicationContext());
                    break;

                case 2:
                    // The new state comes from the cached field, not from WifiManager, and the
                    // icon is redrawn from the same field.
                    this.wifiEnabled = !this.wifiEnabled;
                    ((WifiManager) this.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(wifiEnabled);
                    this.refreshIcons();
                    break;

                case 3:
                    this.mobileDataEnabled = !this.mobileDataEnabled;
                    // As with wifi, the cached value is flipped and written, and refreshIcons
                    // redraws from it.
                    LauncherUtils.setMobileDataEnabled(this.getApplicationContext(), mobileDataEnabled);
                    this.refreshIcons();
                    break;

                case 4:
                    // Without a camera flash the operation only redraws the icons with the
                    // unchanged state.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                        try {
                            if (flashOn) {
                                // Switching off stops the preview and releases the camera, leaving
                                // camera null, so the next switch on opens it again.
                                camera.stopPreview();
                                camera.release();
                                camera = null;
                                flashOn = false;
                            } else {
                                if (camera == null) {
                                    // Camera.open can throw, for example when another app holds
                                    // the camera; the catch below handles it.
                                    camera = Camera.open();
                                }
                                Camera.Parameters parameters = camera.getParameters();
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                camera.setParameters(parameters);
                                // Torch mode takes effect once preview is started, which is why
                                // startPreview follows setParameters.
                                camera.startPreview();
                                flashOn = true;
                            }
                            this.refreshIcons();
                        } catch (Exception e) {
                            // On any failure the camera is released and flashOn cleared, so the
                            // refresh below shows the flash as off.
                            if (camera != null) {
                                camera.stopPreview();
                                camera.release();
                                camera = null;
                                flashOn = false;
                            }

                        }
                    }
                    this.refreshIcons();
                    break;

                case 5:
                    Intent allAppsIntent = new Intent(this.getApplicationContext(), Launcher.class);
                    allAppsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Besides starting the launcher activity with the all-apps extra, a broadcast
                    // with the all-apps action is sent.
                    allAppsIntent.putExtra("EXTRA_IS_START_ALL_APPS", true);
                    startActivity(allAppsIntent);
                    sendBroadcast(new Intent("com.oplus.launcher.ACTION_ALL_APPS"));
                    collapseStatusBar(this.getApplicationContext());
                    break;

                case 10:
                    collapseStatusBar(this.getApplicationContext());
                    String component = intent.getStringExtra("extra_tools_notify_com");
                    // Only components still listed in the preference are launched, so a tap on a
                    // pending intent left from an older item list does nothing.
                    if (!isToolbarItem(component)) {
                        break;
                    }
                    Intent launchIntent = new Intent("android.intent.action.MAIN");
                    launchIntent.addCategory("android.intent.category.LAUNCHER");
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    launchIntent.setComponent(ComponentName.unflattenFromString(component));
                    // Failures from startActivity, such as an app that no longer exists, are
                    // caught and ignored; the shade is already collapsed.
                    try {
                        getApplicationContext().startActivity(launchIntent);
                    } catch (Exception e) {

                    }
                    break;

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Returns true only when the component string equals one stored entry exactly; a null
     * component or a null preference gives false. Since split drops trailing empty strings, the
     * stored trailing ';' adds no empty entry.
     */
    private boolean isToolbarItem(String component) {
        if (component == null) {
            return false;
        }
        String items = SettingsPrefs.getNotificationToolbarItems(this.getApplicationContext());
        if (items == null) {
            return false;
        }
        for (String entry : items.split(";")) {
            if (component.equals(entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each preference entry into a ToolbarItem for the slot at the same position and records
     * toggle slots in the icon id lists. Positions 0 to 3 use layout ids 1 to 4 and position 4
     * uses ids 6; tools_notify_parent5 is bound to the settings operation in bindItems. Example:
     * the third entry (i = 2) gets parent3, image3 and text3, the fifth (i = 4) gets parent6,
     * image6 and text6.
     */
    private void loadItems(String items, ArrayList list) {
        String[] splits = items.split(";");
        if (wifiIconIds == null) {
            wifiIconIds = new ArrayList();
        } else {
            // Cleared on every rebuild so image ids from the previous item list don't keep getting
            // toggle icons.
            wifiIconIds.clear();
        }
        if (mobileIconIds == null) {
            mobileIconIds = new ArrayList();
        } else {
            mobileIconIds.clear();
        }
        if (flashIconIds == null) {
            flashIconIds = new ArrayList();
        } else {
            flashIconIds.clear();
        }

        Resources res = getApplicationContext().getResources();
        LauncherModel model = LauncherAppState.getInstance().getModel();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        for (int i = 0; i < splits.length; i++) {
            int parentId = 0;
            int imageId = 0;
            int textId = 0;
            if (i == 0) {
                parentId = R.id.tools_notify_parent1;
                imageId = R.id.tools_notify_image1;
                textId = R.id.tools_notify_text1;
            } else if (i == 1) {
                parentId = R.id.tools_notify_parent2;
                imageId = R.id.tools_notify_image2;
                textId = R.id.tools_notify_text2;
            } else if (i == 2) {
                parentId = R.id.tools_notify_parent3;
                imageId = R.id.tools_notify_image3;
                textId = R.id.tools_notify_text3;
            } else if (i == 3) {
                parentId = R.id.tools_notify_parent4;
                imageId = R.id.tools_notify_image4;
                textId = R.id.tools_notify_text4;
            } else if (i == 4) {
                parentId = R.id.tools_notify_parent6;
                imageId = R.id.tools_notify_image6;
                textId = R.id.tools_notify_text6;
            }
            ToolbarItem item = null;
            if (TextUtils.equals(splits[i], NotificationToolbarMoreActivity.ITEM_ALL_APPS)) {
                // The operation number stored in each ToolbarItem is the one onStartCommand
                // dispatches on when that slot is tapped, here 5 for all apps.
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.tool_app)).getBitmap(),
                        res.getString(R.string.kk_switch_all_apps),
                        5, splits[i], parentId, imageId, textId);
            } else if (TextUtils.equals(splits[i], NotificationToolbarMoreActivity.ITEM_WIFI)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.switch_wifi_off)).getBitmap(),
                        res.getString(R.string.switcher_wifi),
                        2, splits[i], parentId, imageId, textId);
                // Recording the image id lets refreshIcons replace this off bitmap with the
                // current wifi icon.
                wifiIconIds.add(imageId);
            } else if (TextUtils.equals(splits[i], NotificationToolbarMoreActivity.ITEM_NETWORK)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.switch_network_off)).getBitmap(),
                        res.getString(R.string.kk_switch_apnswitch),
                        3, splits[i], parentId, imageId, textId);
                mobileIconIds.add(imageId);
            } else if (TextUtils.equals(splits[i], NotificationToolbarMoreActivity.ITEM_FLASH)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.switch_flash_light_state_off)).getBitmap(),
                        res.getString(R.string.kk_switch_torch),
                        4, splits[i], parentId, imageId, textId);
                flashIconIds.add(imageId);
            } else if (TextUtils.equals(splits[i], NotificationToolbarMoreActivity.ITEM_BOOST)) {
                item = new ToolbarItem(this, ((BitmapDrawable) res.getDrawable(R.drawable.notification_toolbar_clean_large_icon)).getBitmap(),
                        res.getString(R.string.kk_switch_boost),
                        0, splits[i], parentId, imageId, textId);
            } else {
                // Any other entry is a flattened component name of an app to launch
                String component = splits[i];
                try {
                    ComponentName componentName = ComponentName.unflattenFromString(component);
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                    AppInfo info = new AppInfo(resolveInfo, model.iconCache);
                    item = new ToolbarItem(this, info.iconBitmap, info.title.toString(),
                            10, splits[i], parentId, imageId, textId);
                } catch (Exception e) {
                }
            }

            if (item != null) {
                list.add(item);
            }

        }
    }

    /**
     * Writes every item's icon and title into its slot and gives each slot a pending intent back
     * to this service. The slot's parentId serves as request code: PendingIntent equality ignores
     * extras, so with one shared request code FLAG_UPDATE_CURRENT would merge the slots into one
     * pending intent carrying the last operation.
     */
    private void bindItems(ArrayList list) {
        // Opens the toolbar settings screen
        remoteViews.setOnClickPendingIntent(R.id.tools_notify_parent5, PendingIntent.getService(getApplicationContext(), 1,
                new Intent(getApplicationContext(), NotificationToolbarService.class)
                        .setAction("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation",
                        1), PendingIntent.FLAG_UPDATE_CURRENT));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            ToolbarItem item = (ToolbarItem) iterator.next();
            remoteViews.setImageViewBitmap(item.imageId, item.icon);
            remoteViews.setTextViewText(item.textId, item.title);
            // Only app slots (operation 10) carry the component extra, which onStartCommand checks
            // with isToolbarItem before launching.
            if (item.operation != 10) {
                remoteViews.setOnClickPendingIntent(item.parentId, PendingIntent.getService(getApplicationContext(), item.parentId,
                        new Intent(getApplicationContext(), NotificationToolbarService.class)
                                .setAction("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", item.operation),
                        PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                remoteViews.setOnClickPendingIntent(item.parentId, PendingIntent.getService(getApplicationContext(), item.parentId,
                        new Intent(getApplicationContext(), NotificationToolbarService.class)
                                .setAction("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation",
                                item.operation).putExtra("extra_tools_notify_com", item.component), PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
    }

    /**
     * Redraws the three toggle kinds from the cached flags and posts the notification again under
     * the same id. Example: flashOn true with flash in the fourth slot sets image4 to the torch-on
     * drawable. Nothing happens until operation 8 has created remoteViews.
     */
    public final void refreshIcons() {
        if (remoteViews != null) {
            for (int i = 0; i < flashIconIds.size(); i++) {
                if (this.flashOn) {
                    remoteViews.setImageViewResource(((Integer) flashIconIds.get(i)).intValue(), R.drawable.switch_flash_light_state_on);
                } else {
                    remoteViews.setImageViewResource(((Integer) flashIconIds.get(i)).intValue(), R.drawable.switch_flash_light_state_off);
                }
            }
            for (int i = 0; i < mobileIconIds.size(); i++) {
                if (mobileDataEnabled) {
                    remoteViews.setImageViewResource(((Integer) mobileIconIds.get(i)).intValue(), R.drawable.switch_network_on);
                } else {
                    remoteViews.setImageViewResource(((Integer) mobileIconIds.get(i)).intValue(), R.drawable.switch_network_off);
                }
            }
            for (int i = 0; i < wifiIconIds.size(); i++) {
                if (wifiEnabled) {
                    remoteViews.setImageViewResource(((Integer) wifiIconIds.get(i)).intValue(), R.drawable.switch_wifi_on);
                } else {
                    remoteViews.setImageViewResource(((Integer) wifiIconIds.get(i)).intValue(), R.drawable.switch_wifi_off);
                }
            }
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    // Collapses the notification shade through the hidden StatusBarManager API
    private static void collapseStatusBar(Context context) {
        try {
            // StatusBarManager is not public API, so it is looked up and called through
            // reflection; any failure moves on to the fallback below.
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Object statusBarService = context.getSystemService("statusbar");
            Method collapsePanels = statusBarManager.getMethod("collapsePanels");
            collapsePanels.setAccessible(true);
            collapsePanels.invoke(statusBarService);
        } catch (Exception ex) {
            try {// Fallback for releases that only offer collapse()
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                Object statusBarService = context.getSystemService("statusbar");
                Method collapse = statusBarManager.getMethod("collapse");
                collapse.invoke(statusBarService);
            } catch (Exception ex2) {
                // If both collapse methods fail the shade stays open and the operation still goes
                // ahead.
                ex2.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The flag keeps unregisterReceiver from running for a receiver that was never registered.
        if (receiverRegistered) {
            this.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        // Only a toolbar built by operation 8 has a notification to cancel.
        if (notificationBuilder != null) {
            notificationManager.cancel(notificationId);
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Reports whether mobile data is on, through the hidden getMobileDataEnabled method called by
     * reflection. An empty or null network operator name returns false without asking, and so does
     * any reflection failure. The result is parsed from toString, so a returned Boolean true gives
     * true.
     */
    public final boolean isMobileDataEnabled() {
        boolean isEnabled = false;
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();
        if (operatorName != null && operatorName.length() != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                try {
                    Method getMobileDataEnabled = connectivityManager.getClass().getMethod("getMobileDataEnabled");
                    Object enabled = getMobileDataEnabled.invoke(connectivityManager);
                    isEnabled = enabled != null ? Boolean.valueOf(enabled.toString()).booleanValue() : false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return isEnabled;
    }

    /**
     * Binding is not supported; the service is used only through start intents.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }
}
