package com.oplus.kkwidget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The digital clock widget, added from edit mode, shows the time in digit images and the
 * date, follows the minute ticks and opens the clock app; the weather clock shows the time too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DigitalClockWidgetTest {

    private static boolean showsDigit(DigitalClockWidget widget, ImageView view, int digit) {
        Drawable expected = widget.getResources().getDrawable(DigitalClockWidget.digitResIds[digit]);
        return expected.getConstantState() == view.getDrawable().getConstantState();
    }

    private static boolean shows(DigitalClockWidget widget, Calendar now) {
        int hour = DateFormat.is24HourFormat(widget.getContext()) ? now.get(Calendar.HOUR_OF_DAY) : (now.get(Calendar.HOUR) + 11) % 12 + 1;
        return showsDigit(widget, widget.hourDigit, hour % 10)
                && showsDigit(widget, widget.minuteTens, now.get(Calendar.MINUTE) / 10)
                && showsDigit(widget, widget.minuteDigit, now.get(Calendar.MINUTE) % 10)
                && new SimpleDateFormat("E, dd MMM", Locale.ENGLISH).format(now.getTime())
                        .equals(((TextView) widget.findViewById(R.id.digital_date)).getText().toString());
    }

    /** The widget read the wall clock between before and now: it shows one of the two. */
    private static void assertShowsTimeSince(DigitalClockWidget widget, Calendar before) {
        assertTrue(shows(widget, before) || shows(widget, Calendar.getInstance()));
    }

    @Test
    public void theClockShowsTheTimeFollowsTheTicksAndOpensTheClockApp() {
        Launcher launcher = Start.startLauncher();
        ComponentName alarms = new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmsActivity");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(alarms);
        IntentFilter filter = new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(alarms, filter);

        Calendar before = Calendar.getInstance();
        Start.tapWidgetEntry(launcher, 8093);
        DigitalClockWidget widget = Start.findOnDesktop(launcher, DigitalClockWidget.class);
        assertShowsTimeSince(widget, before);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        before = Calendar.getInstance();
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsTimeSince(widget, before);

        widget.findViewById(R.id.digital_parent).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());

        Date start = new Date();
        Start.tapWidgetEntry(launcher, 8094);
        ClockWidget weather = Start.findOnDesktop(launcher, ClockWidget.class);
        String time = ((TextView) ((android.view.ViewGroup) weather.getChildAt(0)).getChildAt(0)).getText().toString();
        assertTrue(time.equals(DateFormat.getTimeFormat(launcher).format(start))
                || time.equals(DateFormat.getTimeFormat(launcher).format(new Date())));
    }
}
