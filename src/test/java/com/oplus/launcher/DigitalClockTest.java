package com.oplus.launcher;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertTrue;

/**
 * The text clock of the layouts: the time in the phone's format, redrawn for the new format when
 * the setting changes and the screen comes on.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalClockTest {

    @Test
    public void showsTheTimeInThePhonesFormat() {
        ShadowSettings.set24HourTimeFormat(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DigitalClock clock = new DigitalClock(activity);
        activity.setContentView(clock);
        ShadowLooper.idleMainLooper();
        String text = clock.getText().toString();
        assertTrue(text, text.matches("\\d{1,2}:\\d{2} (AM|PM)"));

        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        ShadowLooper.idleMainLooper();
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        text = clock.getText().toString();
        assertTrue(text, text.matches("\\d{2}:\\d{2}"));
    }
}
