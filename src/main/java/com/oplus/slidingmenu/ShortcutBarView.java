/*
 * Builds the sidebar's row of quick toggles for Wi-Fi, mobile data, ringer, brightness, airplane
 * mode and a "more" entry. The constructor inflates the layout, sets each toggle from current
 * system values, wires clicks, then registers three receivers and one content observer whose
 * callbacks write back into wifiLayout, dataLayout, airplaneLayout and ringerIndex or call
 * applyBrightness. Ringer and brightness each keep an index into parallel arrays that clicks cycle
 * through. Clicks change a setting directly where possible and otherwise open a system screen.
 * unregisterReceivers undoes the registrations made on the passed context.
 */
package com.oplus.slidingmenu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Slog;
import com.oplus.switchwidget.SettingSwitchActivity;

public final class ShortcutBarView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Order is low, middle, high, auto; brightnessLevels, brightnessIndex and the cycle in onClick
     * all rely on this same order of four entries.
     */
    private int[] brightnessIcons = new int[]{
            R.drawable.switch_brightness_low,
            R.drawable.switch_brightness_middle,
            R.drawable.switch_brightness_high,
            R.drawable.switch_brightness_auto
    };
    /**
     * Levels sent for indexes 0 to 3; the last one, -1, is the same value saveBrightness handles
     * on its separate branch.
     */
    private int[] brightnessLevels = new int[]{64, 128, 192, -1};
    /**
     * Index 0 to 3 into brightnessIcons and brightnessLevels; applyBrightness and moon clicks both
     * set it.
     */
    int brightnessIndex = 0;
    /**
     * ringerIcons and ringerLabels are parallel: one index picks both, and only index 0 draws its
     * label unselected.
     */
    private int[] ringerIcons = new int[]{
            R.drawable.switch_ringer_off_vibrate_off,
            R.drawable.switch_ringer_on_vibrate_off,
            R.drawable.switch_ringer_off_vibrate_on
    };
    private int[] ringerLabels = new int[]{
            R.string.ringer_mute,
            R.string.ringer_sound,
            R.string.ringer_vibrate
    };
    /**
     * Current ringer index, set from LauncherUtils.getRingerMode by the constructor and
     * RingerModeReceiver, and cycled 0, 1, 2, 0 by clicks, so both uses must share one numbering.
     */
    int ringerIndex = 0;
    /**
     * Listeners are created by field initializers, before the constructor body runs, but
     * registered only at its end, after every view they touch has been found.
     */
    private BroadcastReceiver ringerReceiver = new RingerModeReceiver(this);
    private BroadcastReceiver airplaneReceiver = new AirplaneModeReceiver(this);
    /**
     * A no-argument Handler binds to the constructing thread's looper, so this view must be built
     * on a looper thread; observer callbacks run there.
     */
    private ContentObserver brightnessObserver = new BrightnessObserver(this, new Handler());
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    Context context;
    private View rootView;
    /**
     * Optional handler; sendUpdate posts message 4097 to it only when it is set.
     */
    private Handler handler;

    LinearLayout wifiLayout;
    LinearLayout dataLayout;
    private LinearLayout ringerLayout;
    private LinearLayout moonLayout;
    LinearLayout airplaneLayout;
    private LinearLayout moreLayout;

    private ImageView ringerIcon;
    private ImageView moonIcon;
    private ImageView moreIcon;
    private TextView wifiText;
    private TextView dataText;
    private TextView ringerText;
    private TextView moonText;
    private TextView airplaneText;
    private TextView moreText;

    /**
     * Each system read below sits in its own try block, so one failing source leaves only its own
     * toggle at its layout default while the rest still load.
     */
    public ShortcutBarView(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.sliding_bar_shortcut_viewpager_fragment1, this);
        wifiLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_layout_wifi);
        dataLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_layout_data);
        ringerLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_layout_ringer);
        moonLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_layout_moon);
        airplaneLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_layout_airplane);
        moreLayout = (LinearLayout) rootView.findViewById(R.id.shortcut_layout_more);

        ringerIcon = (ImageView) rootView.findViewById(R.id.shortcut_img_ringer);
        moonIcon = (ImageView) rootView.findViewById(R.id.shortcut_img_moon);
        moreIcon = (ImageView) rootView.findViewById(R.id.shortcut_img_more);

        wifiText = (TextView) rootView.findViewById(R.id.shortcut_text_wifi);
        dataText = (TextView) rootView.findViewById(R.id.shortcut_text_data);
        ringerText = (TextView) rootView.findViewById(R.id.shortcut_text_ringer);
        moonText = (TextView) rootView.findViewById(R.id.shortcut_text_moon);
        airplaneText = (TextView) rootView.findViewById(R.id.shortcut_text_airplane);
        moreText = (TextView) rootView.findViewById(R.id.shortcut_text_more);
        // A custom typeface, when FontScanner returns one, is applied with its style to all six
        // labels; otherwise the layout's fonts stay.
        Typeface typeface = FontScanner.getTypeface(this.context);
        if (typeface != null) {
            int style = FontScanner.getTextStyle(context);
            wifiText.setTypeface(typeface, style);
            dataText.setTypeface(typeface, style);
            ringerText.setTypeface(typeface, style);
            moonText.setTypeface(typeface, style);
            airplaneText.setTypeface(typeface, style);
            moreText.setTypeface(typeface, style);
        }

        // Same reflective data-enabled check as ConnectivityReceiver; if reflection fails, the
        // data toggle is selected only when a mobile connection exists.
        try {
            ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean mobileDataEnabled = false; // Assume disabled
            try {
                Class cmClass = manager.getClass();
                Method method = cmClass.getMethod("getMobileDataEnabled");
                mobileDataEnabled = (Boolean) method.invoke(manager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataLayout.setSelected(mobileDataEnabled || LauncherUtils.isMobileConnected(context));
        } catch (Exception ex) {
        }
        try {
            // At start Wi-Fi reflects whether Wi-Fi is enabled, while ConnectivityReceiver later
            // sets it from whether Wi-Fi is connected.
            wifiLayout.setSelected(LauncherUtils.isWifiEnabled(context));
        } catch (Exception ex) {
        }
        try {
            // Applied with allowSilent false, so only the icon and label change and nothing is
            // written to the system.
            ringerIndex = LauncherUtils.getRingerMode(context);
            updateRinger(ringerIndex, false);
        } catch (Exception ex) {
        }
        try {
            // applyBrightness also broadcasts the value, so building this view sends one
            // brightness update intent.
            applyBrightness(LauncherUtils.getScreenBrightness(context));
            // moonText is marked selected regardless of the brightness index.
            moonText.setSelected(true);
        } catch (Exception ex) {
        }
        try {
            airplaneLayout.setSelected(LauncherUtils.isAirplaneModeOn(context));
        } catch (Exception ex) {
        }

        // All six toggles take short clicks; only Wi-Fi gets a long click.
        wifiLayout.setOnClickListener(this);
        ringerLayout.setOnClickListener(this);
        moonLayout.setOnClickListener(this);
        airplaneLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);

        wifiLayout.setOnLongClickListener(this);

        IntentFilter intentFilter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
        this.context.registerReceiver(ringerReceiver, intentFilter);
        this.context.registerReceiver(airplaneReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        // Both the brightness value and the brightness mode are observed, so switching mode also
        // refreshes the icon through applyBrightness.
        this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        this.context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE), true, brightnessObserver);
        this.context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Broadcasts the raw value, then maps it to an index: negative gives 3, up to 96 gives 0, up
     * to 160 gives 1, above 160 gives 2; for example, 130 gives 1. updateBrightness is then called
     * with false, so no change broadcast follows.
     */
    final void applyBrightness(int val) {
        Slog.log("brightness", "brightness2_1: " + val);
        Intent intent = new Intent("com.oplus.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS");
        intent.putExtra("extra_change_brightness_progress", val);
        context.sendBroadcast(intent);
        if (val < 0) {
            brightnessIndex = 3;
        } else if (val <= 96) {
            brightnessIndex = 0;
        } else if (val <= 160) {
            brightnessIndex = 1;
        } else if (val > 160) {
            brightnessIndex = 2;
        }
        Slog.log("brightness", "brightness2_3: " + brightnessIndex);
        updateBrightness(brightnessIndex, false);
    }

    /**
     * Applies a brightness progress to the window and the system setting; unless progress is -1 or
     * the window step is skipped, context must be an Activity or the cast throws. Progress -1
     * leaves the window alone and calls setSystemBrightness with true instead of false.
     */
    public static void saveBrightness(int progress, Context context) {
        Slog.log("brightness", "brightness4_1: " + progress);
        if (progress != -1) {
            if (!LauncherUtils.shouldSkipWindowBrightness()) {
                WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
                // Window brightness is a fraction from 0 to 1, so progress is divided by 255; for
                // example, 128 gives about 0.502.
                layoutParams.screenBrightness = (float) (progress / 255.0);
                ((Activity) context).getWindow().setAttributes(layoutParams);
            }
            try {
                Slog.log("brightness", "brightness4_2");
                // A failed system write is only logged, so the window change above still stands.
                LauncherUtils.setSystemBrightness(context.getContentResolver(), progress, false);
            } catch (Exception ex) {
                Slog.log("brightness", "brightness4_3");
            }
        } else {
            try {
                Slog.log("brightness", "brightness4_4");
                LauncherUtils.setSystemBrightness(context.getContentResolver(), progress, true);
            } catch (Exception ex) {
                Slog.log("brightness", "brightness4_5");
            }
        }
    }

    /**
     * Sets the brightness icon for index, which must be 0 to 3; with sendBroadcast true it also
     * broadcasts the matching level from brightnessLevels, so index 1 sends 128 and index 3 sends
     * -1.
     */
    private void updateBrightness(int index, boolean sendBroadcast) {
        Slog.log("brightness", "brightness3_1: " + index + "brightness3_2: " + sendBroadcast);
        moonIcon.setImageResource(brightnessIcons[index]);
        if (sendBroadcast) {
            Slog.log("brightness", "brightness3_2");
            Intent intent = new Intent("com.oplus.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS");
            intent.putExtra("extra_change_brightness_progress", brightnessLevels[index]);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Called after opening a system screen so the handler's owner is told.
     */
    private void sendUpdate() {
        if (handler != null) {
            handler.obtainMessage(4097).sendToTarget();
        }
    }

    /**
     * Same window step as in saveBrightness without touching the system setting; for example, 64
     * gives about 0.251. Context must be an Activity unless the step is skipped.
     */
    public static void setWindowBrightness(int val, Context context) {
        if (!LauncherUtils.shouldSkipWindowBrightness()) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.screenBrightness = val / 255f;
            Slog.log("brightness", "brightness2_2: " + params.screenBrightness);
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * A negative index does nothing; 0 to 2 updates icon and label. Only with allowSilent true is
     * the index turned back into a system mode and set, which the constructor and
     * RingerModeReceiver avoid so a mode read from the system is not written back.
     */
    void updateRinger(int index, boolean allowSilent) {
        if (index >= 0) {
            ringerIcon.setImageResource(ringerIcons[index]);
            ringerText.setText(ringerLabels[index]);
            if (index == 0) {
                ringerText.setSelected(false);
            } else {
                ringerText.setSelected(true);
            }
            if (allowSilent) {
                int mode = LauncherUtils.ringerIndexToMode(index);
                LauncherUtils.setRingerMode(context, mode);
            }
        }
    }

    /**
     * Undoes every registration made in the constructor; only the observer field is cleared
     * afterwards, so this is meant to run once, when the view is discarded.
     */
    public final void unregisterReceivers() {
        if (this.ringerReceiver != null) {
            this.context.unregisterReceiver(this.ringerReceiver);
        }
        if (this.airplaneReceiver != null) {
            this.context.unregisterReceiver(this.airplaneReceiver);
        }
        if (this.brightnessObserver != null) {
            this.context.getContentResolver().unregisterContentObserver(this.brightnessObserver);
            this.brightnessObserver = null;
        }
        if(this.connectivityReceiver != null) {
            this.context.unregisterReceiver(this.connectivityReceiver);
        }
    }

    @Override
    public final void onClick(View view) {
        // Below API 17 the airplane setting is toggled directly and the button flipped at once;
        // from API 17 apps cannot write it, so the wireless settings screen opens and the handler
        // is notified.
        if (view == airplaneLayout) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean isOn = airplaneLayout.isSelected();
                LauncherUtils.setAirplaneMode(context, !isOn);
                airplaneLayout.setSelected(!isOn);
            } else {
                LauncherUtils.openWirelessSettings(context);
                sendUpdate();
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "airPlant");
        } else if (view == wifiLayout) {
            try {
                // The new Wi-Fi state comes from the button, not the system, and the button flips
                // right after the request; ConnectivityReceiver may set it again on the next
                // connectivity broadcast.
                boolean isOpen = wifiLayout.isSelected();
                LauncherUtils.setWifiEnabled(context, !isOpen);
                wifiLayout.setSelected(!isOpen);
            } catch (Exception e) {
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "wifi");
        } else if (view == ringerLayout) {
            // Cycles 0, 1, 2, 0: at the last index it drops to -1 so the increment wraps, turning
            // 2 into 0; the new mode is then written to the system, and the event name carries the
            // new index.
            if (ringerIndex >= ringerIcons.length - 1) {
                ringerIndex = -1;
            }
            ringerIndex++;
            updateRinger(ringerIndex, true);
            StatsReporter.reportEventType(this.context,"Sidebar","setRingerChange"+ringerIndex);
        } else if (view == moonLayout) {
            // Same wrap over four entries, turning 3 into 0; updateBrightness then broadcasts the
            // new level, so moving to index 2 sends 192.
            if (brightnessIndex >= brightnessIcons.length - 1) {
                brightnessIndex = -1;
            }
            brightnessIndex++;
            updateBrightness(brightnessIndex, true);
            StatsReporter.reportEventType(context, "Sidebar", "brightness" + brightnessIndex);
        } else if (view ==dataLayout) {
            // The data toggle does not switch data itself; it opens a data usage screen, a vendor
            // activity on one device brand from Android 7.0 and the standard settings activity
            // elsewhere, and any launch failure is ignored.
            Intent traffic = new Intent();
            if (Build.BRAND.equals("Xiaomi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                traffic.setComponent(new ComponentName("com.miui.securitycenter","com.miui.networkassistant.ui.activity.TrafficSortedActivity"));
            } else {
                traffic.setComponent(new ComponentName("com.android.settings","com.android.settings.Settings$DataUsageSummaryActivity"));
            }
            try {
                this.context.startActivity(traffic);
            } catch (Exception ex) {
            }
            StatsReporter.reportEventType(context, "Sidebar", "data");
        } else if (view == moreLayout) {
            // The "more" entry opens the switch settings screen and reports no analytics event.
            SettingSwitchActivity.start(context);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only Wi-Fi has this listener, but the check keeps other views from opening Wi-Fi
        // settings.
        if (view == wifiLayout) {
            LauncherUtils.openWifiSettings(this.context);
            sendUpdate();
        }
        // Returning true consumes the press, so lifting the finger does not deliver onClick.
        return true;
    }
}
