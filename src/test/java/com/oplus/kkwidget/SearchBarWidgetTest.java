package com.oplus.kkwidget;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search bar widget, added from edit mode: the bar starts the phone's search, the mic a
 * voice search; the date style shows today and opens the calendar, the box style opens the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchBarWidgetTest {

    @Test
    public void theBarSearchesAndTheMicStartsAVoiceSearch() {
        Launcher launcher = Start.startLauncher();
        Start.tapWidgetEntry(launcher, 8081);
        SearchBarWidget widget = Start.findOnDesktop(launcher, SearchBarWidget.class);

        ShadowLog.clear();
        widget.findViewById(R.id.search_widget_button_container).performClick();
        // No global search app here: the platform's search says so.
        assertTrue(ShadowLog.getLogsForTag("SearchManager").toString().contains("No global search activity"));

        widget.findViewById(R.id.voice_widget_button_container).performClick();
        Intent voice = shadowOf(launcher).getNextStartedActivity();
        assertEquals("android.speech.action.WEB_SEARCH", voice.getAction());
    }

    @Test
    public void theDateStyleOpensTheCalendarAndTheBoxStyleTheDrawer() {
        Launcher launcher = Start.startLauncher();
        SettingsPrefs.setSearchBarBgStyle(launcher, 3);
        Start.tapWidgetEntry(launcher, 8081);
        SearchBarWidget dated = Start.findOnDesktop(launcher, SearchBarWidget.class);
        Calendar today = Calendar.getInstance();
        assertTrue(((TextView) dated.findViewById(R.id.day)).getText().toString().contains(String.valueOf(today.get(Calendar.DAY_OF_MONTH))));
        assertTrue(((TextView) dated.findViewById(R.id.year)).getText().toString().contains(String.valueOf(today.get(Calendar.YEAR))));
        dated.findViewById(R.id.search_widget_date).performClick();
        Intent calendar = shadowOf(launcher).getNextStartedActivity();
        assertTrue(calendar.getData().toString().startsWith(CalendarContract.CONTENT_URI + "/time/"));

        ((ViewGroup) dated.getParent()).removeView(dated);
        SettingsPrefs.setSearchBarBgStyle(launcher, 5);
        Start.tapWidgetEntry(launcher, 8081);
        SearchBarWidget boxed = Start.findOnDesktop(launcher, SearchBarWidget.class);
        assertTrue(boxed.findViewById(R.id.search_no_bg_box).isShown());
        assertFalse(launcher.findViewById(R.id.apps_customize_pane).isShown());
        boxed.findViewById(R.id.search_no_bg_box).performClick();
        Start.idle();
        assertTrue(launcher.findViewById(R.id.apps_customize_pane).isShown());
    }
}
