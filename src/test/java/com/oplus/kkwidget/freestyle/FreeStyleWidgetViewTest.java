package com.oplus.kkwidget.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A free-style widget created from edit mode shows as many apps as set up; its item menu opens
 * its settings, whose change the widget on the desktop takes (WidgetStyleTest taps its icons).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeStyleWidgetViewTest {

    @Test
    public void theWidgetCreatedShowsItsAppsAndTakesItsEdits() {
        Launcher launcher = Start.startLauncher();
        Start.tapWidgetEntry(launcher, 8091);
        FreeStyleSelectStyleActivity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.ring_style).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(select).getNextStartedActivityForResult();
        FreeStyleSettingActivity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, forResult.intent).setup().get();
        setting.findViewById(R.id.ok).performClick();
        shadowOf(select).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        Start.idle();

        FreeStyleWidgetView widget = Start.findOnDesktop(launcher, FreeStyleWidgetView.class);
        assertNotNull(widget);
        assertEquals(101, widget.widgetStyle.getStyleType());
        assertEquals(widget.widgetStyle.getMaxCount(), widget.widgetStyle.getAppCount());

        // The widget's item menu: its settings, with fewer apps.
        widget.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(108));
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FreeStyleSettingActivity.class.getName(), edit.getComponent().getClassName());
        FreeStyleSettingActivity editing = Robolectric.buildActivity(FreeStyleSettingActivity.class, edit).setup().get();
        ((SeekBar) editing.findViewById(R.id.application_count)).setProgress(0);
        editing.findViewById(R.id.ok).performClick();
        Start.idle();
        assertEquals(widget.widgetStyle.getMinCount(), widget.widgetStyle.getAppCount());
    }
}
