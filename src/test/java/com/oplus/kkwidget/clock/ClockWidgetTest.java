package com.oplus.kkwidget.clock;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analog clock, added from edit mode through its theme screen: the theme picked there
 * dresses the clock the launcher then adds, whose hands show the time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClockWidgetTest {

    @Test
    public void theThemePickedWhenAddingDressesTheClockThatShowsTheTime() {
        Launcher launcher = Start.startLauncher();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SettingsPrefs.setClockThemeKey(launcher, "kk_clock_theme_key_default_first");
        Start.tapWidgetEntry(launcher, 8090);
        Intent setup = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ClockSettingActivity.class.getName(), setup.getComponent().getClassName());
        assertNull(Start.findOnDesktop(launcher, ClockWidget.class));

        ClockSettingActivity screen = Robolectric.buildActivity(ClockSettingActivity.class, setup).setup().get();
        screen.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) screen.findViewById(R.id.kk_clock_grid_view)).performItemClick(null, 1, 1L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        // Leaving the screen tells the launcher, which adds the clock.
        screen.onWindowFocusChanged(false);
        Start.idle();

        ClockWidget clock = Start.findOnDesktop(launcher, ClockWidget.class);
        assertNotNull(clock);
        Drawable dial = launcher.getResources().getDrawable(R.drawable.clock_theme_default_second_dial);
        assertSame(dial.getConstantState(), clock.dialView.getDrawable().getConstantState());
        Calendar now = Calendar.getInstance();
        // The minute hand also moves with the seconds, up to 6 degrees a minute.
        assertEquals(now.get(Calendar.MINUTE) * 6 + 3, clock.minuteView.getRotation(), 3f);
        assertEquals(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) / 2f, clock.hourView.getRotation(), 1f);

        // Taken off the desktop, it stops following the time.
        ((ViewGroup) clock.getParent()).removeView(clock);
        assertFalse(clock.running);
    }
}
