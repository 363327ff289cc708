/*
 * Sidebar page with five shortcuts (phone, camera, clock, calculator, flashlight). A tap launches
 * the app stored in SettingsPrefs for that slot or the system default; a long press opens
 * ChoseNotificationAppActivity to pick another app; both send message 4097 to the callback
 * handler. The flashlight drives the camera's torch mode through the static camera and flashOn
 * fields, shared by every instance, and persists its state in SettingsPrefs. Light taps go through
 * FlashlightHandler to toggleFlashlight, which broadcasts the light-change action that
 * LightChangeReceiver is registered for; onInit releases the camera and unregisters that receiver.
 */
package com.oplus.slidingmenu;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.hide.ChoseNotificationAppActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.analytics.StatsReporter;

public final class PopularAppView extends BaseContainer implements SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {
    /**
     * Permission list passed to ActivityCompat.requestPermissions by
     * CameraPermissionClickListener.
     */
    static final String[] cameraPermissions = {"android.permission.CAMERA"};
    /**
     * Static, so the open camera outlives one view instance; any PopularAppView may use, release
     * or reopen this same camera.
     */
    public static Camera camera = null;
    public static boolean flashOn = false;
    private Handler callbackHandler;
    private LinearLayout cameraLayout;
    private LinearLayout calculatorLayout;
    private LinearLayout clockLayout;
    private Context context;
    private LinearLayout lightLayout;
    private LinearLayout phoneCallLayout;
    private ImageView lightImage;
    private View rootView;
    private SurfaceHolder surfaceHolder;

    /**
     * Registered in the constructor and unregistered in onInit.
     */
    private BroadcastReceiver lightChangeReceiver = new LightChangeReceiver(this);

    /**
     * FlashlightHandler uses the no-argument Handler constructor, so it binds to the looper of the
     * thread building this view, and toggleFlashlight runs there.
     */
    private Handler flashHandler = new FlashlightHandler(this);

    public PopularAppView(Context context, Handler callback) {
        super(context);
        this.context = context;
        this.callbackHandler = callback;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = inflater.inflate(R.layout.sliding_bar_popularapp_viewpager_fragment1, this);

        phoneCallLayout = (LinearLayout) rootView.findViewById(R.id.popularapp_layout_phonecall);
        lightLayout = (LinearLayout) rootView.findViewById(R.id.popularapp_layout_light);
        lightImage = (ImageView) rootView.findViewById(R.id.popularapp_img_light);
        clockLayout = (LinearLayout) rootView.findViewById(R.id.popularapp_layout_clock);
        calculatorLayout = (LinearLayout) rootView.findViewById(R.id.popularapp_layout_calculator);
        cameraLayout = (LinearLayout) rootView.findViewById(R.id.popularapp_layout_camera);
        // 1x1 transparent preview surface the camera draws into while the torch is on
        SurfaceView sfPreview = (SurfaceView) rootView.findViewById(R.id.sfPreview);
        ViewGroup.LayoutParams params = sfPreview.getLayoutParams();
        params.width = 1;
        params.height = 1;
        sfPreview.setLayoutParams(params);
        sfPreview.setZOrderOnTop(true);

        this.surfaceHolder = sfPreview.getHolder();
        // The surface callbacks below are empty; the holder is used only as the preview display
        // when the torch is switched on.
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        this.context.registerReceiver(this.lightChangeReceiver, new IntentFilter("com.oplus.laucnher.ACTION_SIDEBRA_LIGHT_CHANGE"));
        // Restores the torch after the view is rebuilt when the stored setting says it was on;
        // this is tried only on devices reporting a camera flash.
        if (this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            try {
                boolean stickOn = SettingsPrefs.isFlashlightOn(this.context);
                if (stickOn) {
                    if (camera == null) {
                        camera = Camera.open();
                    }
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setFlashMode("torch");
                    camera.setParameters(parameters);
                    camera.setPreviewDisplay(this.surfaceHolder);
                    camera.startPreview();
                    flashOn = true;
                }
            } catch (Exception e) {
                // On failure, it turns the flash off and releases the camera; if that also throws,
                // it only stops and releases. Then it clears flashOn and the stored setting so the
                // next start does not retry, and shows the unsupported toast.
                if (camera != null) {
                    try {
                        Camera.Parameters parameters2 = camera.getParameters();
                        parameters2.setFlashMode("off");
                        camera.setParameters(parameters2);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    } catch (Exception e2) {
                        if (camera != null) {
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                    }
                }
                flashOn = false;
                SettingsPrefs.setFlashlightOn(this.context, false);
                Toast.makeText(this.context, R.string.unsupport, Toast.LENGTH_SHORT).show();
            }
            // Sent on every construction on a flash-capable device, whether restoring the torch
            // worked or not.
            Intent broadcastIntent = new Intent("com.oplus.laucnher.ACTION_SIDEBRA_LIGHT_CHANGE");
            this.context.sendBroadcast(broadcastIntent);
        }

        // Every slot uses this view for both click and long click, and the handlers tell slots
        // apart by view identity.
        this.phoneCallLayout.setOnClickListener(this);
        this.lightLayout.setOnClickListener(this);
        this.clockLayout.setOnClickListener(this);
        this.calculatorLayout.setOnClickListener(this);
        this.cameraLayout.setOnClickListener(this);
        this.phoneCallLayout.setOnLongClickListener(this);
        this.lightLayout.setOnLongClickListener(this);
        this.clockLayout.setOnLongClickListener(this);
        this.calculatorLayout.setOnLongClickListener(this);
        this.cameraLayout.setOnLongClickListener(this);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
    }

    /**
     * Acts only on API 23 and later, and only while the camera permission is missing: it shows a
     * dialog whose Allow button runs CameraPermissionClickListener, while Deny is given no
     * listener.
     */
    public static void requestCameraPermission(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int permissionCheck = PermissionChecker.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                DialogBuilder dialog = new DialogBuilder(activity);
                dialog.setMessage(R.string.camera_permission_request).setPositiveButton(R.string.allow, new CameraPermissionClickListener(activity, dialog))
                        .setNegativeButton(R.string.deny, null)
                        .show();
            }
        }
    }

    /**
     * The stored value is split on ';' and its first two parts go to LauncherUtils.launchApp as
     * package and class name, e.g. "pkg;pkg.MainActivity"; the update message follows the launch.
     */
    private void openShortcut(String str) {
        String[] apps = str.split(";");
        if (apps != null && apps.length != 0) {
            LauncherUtils.launchApp(this.context, apps[0], apps[1]);
            sendUpdateMessage();
        }
    }

    private void chooseNotificationApp(String app, String key) {
        // Passes the slot's current value and its preference key to ChoseNotificationAppActivity,
        // with request code 68.
        ChoseNotificationAppActivity.startWithRequestCode(this.context, app, key, 68);
    }

    @Override
    public final void onInit() {
        super.onInit();
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
        }
        try {
            this.context.unregisterReceiver(this.lightChangeReceiver);
        } catch (Exception e2) {
        }
    }

    void setLightSelected(boolean b){
        // Looks the light icon up again if the field is unset; does nothing when neither the field
        // nor the root view is there.
        if (this.lightImage == null && this.rootView != null) {
            this.lightImage = (ImageView) this.rootView.findViewById(R.id.popularapp_img_light);
        }
        if (this.lightImage != null) {
            this.lightImage.setSelected(b);
        }
    }

    /**
     * The branch is chosen by the shared flashOn flag, not by the light icon's selected state.
     */
    protected final void toggleFlashlight() {
        boolean supportFlash = this.context.getPackageManager().hasSystemFeature("android.hardware.camera.flash");
        if (supportFlash) {
            try {
                // Turning off: if flashOn is set but no camera is held (e.g. after onInit released
                // it), it clears the state and kills its own process; otherwise it switches the
                // flash off, releases the camera and stores false.
                if (flashOn) {
                    if (camera == null) {
                        flashOn = false;
                        SettingsPrefs.setFlashlightOn(this.context, false);
                        Process.killProcess(Process.myPid());
                    } else {
                        Camera.Parameters parameters = camera.getParameters();
                        parameters.setFlashMode("off");
                        camera.setParameters(parameters);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                        flashOn = false;
                        SettingsPrefs.setFlashlightOn(this.context, false);
                    }
                } else {
                    // Turning on: opens the default camera if none is held, sets torch mode,
                    // starts the preview on the hidden 1x1 surface and stores true.
                    if (camera == null) {
                        camera = Camera.open();
                    }
                    Camera.Parameters params = camera.getParameters();
                    params.setFlashMode("torch");
                    camera.setParameters(params);
                    camera.setPreviewDisplay(this.surfaceHolder);
                    camera.startPreview();
                    flashOn = true;
                    SettingsPrefs.setFlashlightOn(this.context, true);
                }
            } catch (Exception e) {
                // Any failure on either path releases the camera. If the stored state says on, it
                // is cleared and the process is killed. Otherwise the permission dialog is offered
                // when the context is an Activity, or the unsupported toast is shown.
                if (camera != null) {
                    try {
                        Camera.Parameters params = camera.getParameters();
                        params.setFlashMode("off");
                        camera.setParameters(params);
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    } catch (Exception e2) {
                    }
                }
                boolean stickOn = SettingsPrefs.isFlashlightOn(this.context);
                if (stickOn) {
                    SettingsPrefs.setFlashlightOn(this.context, false);
                    Process.killProcess(Process.myPid());
                }
                if (this.context instanceof Activity) {
                    requestCameraPermission((Activity) this.context);
                } else {
                    Toast.makeText(this.context, R.string.unsupport, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // No flash hardware: a stored on state is cleared with the same process kill, then the
            // unsupported toast is shown.
            boolean stickOn = SettingsPrefs.isFlashlightOn(this.context);
            if (stickOn) {
                SettingsPrefs.setFlashlightOn(this.context, false);
                Process.killProcess(Process.myPid());
            }
            Toast.makeText(this.context, R.string.unsupport, Toast.LENGTH_SHORT).show();
        }
        // Each path ends with the same light-change broadcast the constructor sends.
        Intent intent = new Intent("com.oplus.laucnher.ACTION_SIDEBRA_LIGHT_CHANGE");
        this.context.sendBroadcast(intent);
    }

    /**
     * Message 4097 goes to the handler given at construction; nothing is sent when that handler is
     * null.
     */
    private void sendUpdateMessage() {
        if (this.callbackHandler != null) {
            Message msg = this.callbackHandler.obtainMessage(4097);
            msg.sendToTarget();
        }
    }

    @Override
    public final void onClick(View v) {
        // For each slot, an empty or missing stored app falls back to the LauncherUtils default
        // and notifies the callback. A stored app goes through openShortcut, which notifies too.
        // The stats event is reported either way.
        if (v == this.phoneCallLayout) {
            String phoneCallApp = SettingsPrefs.getSidebarPhoneApp(this.context);
            if (phoneCallApp == null || phoneCallApp.isEmpty()) {
                LauncherUtils.launchPhone(this.context);
                sendUpdateMessage();
            } else {
                openShortcut(phoneCallApp);
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "popular_phone");
        }
        if (v == this.cameraLayout) {
            String cameraApp = SettingsPrefs.getSidebarCameraApp(this.context);
            if (cameraApp == null || cameraApp.isEmpty()) {
                LauncherUtils.launchCamera(this.context);
                sendUpdateMessage();
            } else {
                openShortcut(cameraApp);
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "popular_camera");
        }
        if (v == this.clockLayout) {
            String clockApp = SettingsPrefs.getSidebarClockApp(this.context);
            if (clockApp == null || clockApp.isEmpty()) {
                LauncherUtils.launchClock(this.context);
                sendUpdateMessage();
            } else {
                openShortcut(clockApp);
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "popular_clock");
        }
        if (v == this.calculatorLayout) {
            String calculatorApp = SettingsPrefs.getSidebarCalculatorApp(this.context);
            if (calculatorApp == null || calculatorApp.isEmpty()) {
                LauncherUtils.launchCalculator(this.context);
                sendUpdateMessage();
            } else {
                openShortcut(calculatorApp);
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "popular_calculator");
        }
        if (v == this.lightLayout) {
            String flashLightApp = SettingsPrefs.getSidebarFlashlightApp(this.context);
            if (flashLightApp == null || flashLightApp.isEmpty()) {
                // Flips the icon at once, before the torch changes: a selected icon becomes
                // unselected, an unselected one becomes selected, and a null icon gets false.
                this.setLightSelected((this.lightImage == null || this.lightImage.isSelected()) ? false : true);
                // Removing any queued 1001 first means several taps made before the handler runs
                // produce one toggle, not one per tap.
                this.flashHandler.removeMessages(1001);
                this.flashHandler.sendEmptyMessage(1001);
            } else {
                openShortcut(flashLightApp);
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "popular_flash_light");
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returns true for the five slots, which consumes the long press so no click follows; any
        // other view gets false.
        boolean result = false;
        StatsReporter.reportEventType(this.context, "Sidebar", "popular_onLongClick");
        if (v == this.phoneCallLayout) {
            chooseNotificationApp(SettingsPrefs.getStringPref(this.context, "pref_sidebar_phone"), "pref_sidebar_phone");
            sendUpdateMessage();
            result = true;
        }
        if (v == this.cameraLayout) {
            chooseNotificationApp(SettingsPrefs.getStringPref(this.context, "pref_sidebar_camera"), "pref_sidebar_camera");
            sendUpdateMessage();
            result = true;
        }
        if (v == this.clockLayout) {
            chooseNotificationApp(SettingsPrefs.getStringPref(this.context, "pref_sidebar_clock"), "pref_sidebar_clock");
            sendUpdateMessage();
            result = true;
        }
        if (v == this.calculatorLayout) {
            chooseNotificationApp(SettingsPrefs.getStringPref(this.context, "pref_sidebar_calculator"), "pref_sidebar_calculator");
            sendUpdateMessage();
            result = true;
        }
        if (v == this.lightLayout) {
            chooseNotificationApp(SettingsPrefs.getStringPref(this.context, "pref_sidebar_flashlight"), "pref_sidebar_flashlight");
            sendUpdateMessage();
            // Returns directly with true, the same value result would hold.
            return true;
        }
        return result;
    }
}
