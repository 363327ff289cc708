package com.oplus.kkscreenshot;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.service.ScreenShotService;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KKScreenShotActivityTest {

    /**
     * The sidebar's screenshot tile opens this screen; Start runs the shake service, a shake
     * while the launcher is on top has the launcher capture itself behind a progress screen, Stop
     * ends the service.
     */
    @Test
    public void aShakeOverTheLauncherHasItCaptureItselfUntilTheServiceIsStopped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Launcher launcher = Start.startLauncher();
        // The services the launcher's start asked for (its configs) are not this screen's.
        shadowOf(app).clearStartedServices();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, Launcher.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        KKScreenShotActivity screen = Robolectric.buildActivity(KKScreenShotActivity.class,
                new Intent("com.oplus.kkscreenshot.KKScreenShotActivity")).setup().get();
        screen.findViewById(R.id.start).performClick();
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(ScreenShotService.class.getName(), started.getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stop).getVisibility());
        ServiceController<ScreenShotService> service = Robolectric.buildService(ScreenShotService.class, started).create();
        assertTrue(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean(ScreenShotService.PREF_KEY_OPEN, false));
        assertNotNull(shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(10));

        shake(app);
        assertTrue(Start.runUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.oplus.kkscreenshot.ACTION_PROGRESSBAR_DISMISS".equals(i.getAction()))));
        assertEquals(HidenActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The host has no wallpaper bitmap to draw under the capture: the failed capture frees the
        // service for the next shake.
        assertFalse(ScreenShotService.screenshotTaken);

        screen.findViewById(R.id.stop).performClick();
        assertEquals(ScreenShotService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getBoolean(ScreenShotService.PREF_KEY_OPEN, true));
    }

    /** Two accelerometer samples 100 ms apart, 60 m/s² different: a shake. */
    private static void shake(Application app) throws InterruptedException {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        for (float x : new float[] {0, 60}) {
            // The listener drops samples less than 70 ms apart by the wall clock.
            Thread.sleep(100);
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 0}).build());
        }
    }
}
