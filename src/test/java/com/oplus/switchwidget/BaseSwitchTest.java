package com.oplus.switchwidget;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.provider.Settings;

import com.oplus.switchwidget.util.SwitchFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The switches as the switch widget makes them (SwitchFactory): each toggle changes its setting
 * through the platform, and the state read back follows.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSwitchTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BaseSwitch create(String name) {
        return SwitchFactory.createSwitch(activity, name);
    }

    @Test
    public void onOffSwitchesChangeTheirSettingAndReadItBack() {
        for (String name : new String[] {"Wifi", "Bluetooth", "Autosync"}) {
            BaseSwitch item = create(name);
            boolean before = item.isOn();
            item.toggle();
            assertEquals(name, !before, item.isOn());
            item.toggle();
            assertEquals(name, before, item.isOn());
        }
        assertEquals(ContentResolver.getMasterSyncAutomatically(), create("Autosync").isOn());
    }

    @Test
    public void soundGoesFromRingToVibrateToSilentAndBack() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        BaseSwitch sound = create("Sound");
        sound.toggle();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
        sound.toggle();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        sound.toggle();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
        assertEquals(2, sound.getState());
    }

    @Test
    public void systemSettingsSwitchesStepThroughTheirValues() {
        ContentResolver resolver = activity.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        BaseSwitch brightness = create("Brightness");
        assertEquals(0, brightness.getState());
        brightness.toggle();
        assertEquals(128, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        brightness.toggle();
        brightness.toggle();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        assertEquals(3, brightness.getState());

        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 45000);
        BaseSwitch timeout = create("ScreenTimeout");
        assertEquals(1, timeout.getState());
        timeout.toggle();
        assertEquals(60000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));
        timeout.toggle();
        timeout.toggle();
        assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));

        BaseSwitch rotation = create("Tiltlock");
        boolean before = rotation.isOn();
        rotation.toggle();
        assertEquals(!before, rotation.isOn());
    }

    @Test
    public void flashlightLightsTheCameraTorch() {
        CameraManager cameraManager = (CameraManager) activity.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        BaseSwitch flashlight = create("FlashLight");
        boolean before = flashlight.isOn();
        flashlight.toggle();
        assertEquals(!before, shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(!before, flashlight.isOn());
        flashlight.toggle();
        assertEquals(before, shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void settingsAppsMayNotChangeOpenTheirScreen() {
        String[][] expected = {
                {"AirPlane", Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {"GPS", Settings.ACTION_LOCATION_SOURCE_SETTINGS},
                {"Data", Settings.Panel.ACTION_INTERNET_CONNECTIVITY},
        };
        for (String[] pair : expected) {
            create(pair[0]).toggle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(pair[0], pair[1], started.getAction());
        }
        assertTrue(SwitchFactory.createSwitch(activity, "Unknown") == null);
    }
}
