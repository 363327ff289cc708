package com.oplus.kkwidget.freestyle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.freestyle.util.WidgetPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a free-style widget as the launcher's widget list does: pick a shape, set it up, and
 * the launcher is told to add the widget whose settings are now stored.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeStyleSelectStyleActivityTest {

    @Test
    public void aHeartSetUpAndConfirmedIsStoredAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher, dropping the widget, hands its new id and true.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        FreeStyleSelectStyleActivity.start(launcher, 42, true);
        Intent startIntent = shadowOf(launcher).getNextStartedActivity();
        FreeStyleSelectStyleActivity select = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, startIntent).setup().get();
        select.findViewById(R.id.heart_style).performClick();

        ShadowActivity.IntentForResult forResult = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(42, forResult.requestCode);
        FreeStyleSettingActivity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, forResult.intent).setup().get();
        // New widgets start with as many apps as the shape takes.
        assertEquals(setting.widgetStyle.getMaxCount(), setting.widgetStyle.getAppCount());
        ((SeekBar) setting.findViewById(R.id.application_count)).setProgress(1);
        ((SeekBar) setting.findViewById(R.id.widget_size)).setProgress(50);
        setting.findViewById(R.id.ok).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        assertEquals(102, WidgetPreferences.getStyleType(app, 42));
        assertEquals(setting.widgetStyle.getMinCount() + 2, WidgetPreferences.getAppCount(app, 42));
        assertEquals(80, WidgetPreferences.getScale(app, 42));

        shadowOf(select).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent create = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE", create.getAction());
        assertEquals(42, create.getIntExtra("appWidgetId", -1));
        assertTrue(create.getBooleanExtra(WidgetPreferences.extraIsDropWidget, false));
        assertTrue(select.isFinishing());
    }

    /** The settings screen of a new free-style widget with the id. */
    private static FreeStyleSettingActivity newWidgetSettings(Application app, int widgetId) {
        Intent intent = new Intent(app, FreeStyleSettingActivity.class).putExtra("appWidgetId", widgetId).putExtra("widget_style", 0)
                .putExtra(WidgetPreferences.EXTRA_IS_NEW_WIDGET, true);
        return Robolectric.buildActivity(FreeStyleSettingActivity.class, intent).setup().get();
    }

    @Test
    public void cancelStoresNothing() {
        Application app = RuntimeEnvironment.getApplication();
        FreeStyleSettingActivity setting = newWidgetSettings(app, 7);
        setting.findViewById(R.id.cancel).performClick();
        assertTrue(setting.isFinishing());
        assertEquals(0, WidgetPreferences.getStyleType(app, 7));
        assertFalse(shadowOf(setting).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void theSizeSetIsShownAgainWhenTheSettingsReopen() {
        Application app = RuntimeEnvironment.getApplication();
        FreeStyleSettingActivity setting = newWidgetSettings(app, 9);
        ((SeekBar) setting.findViewById(R.id.column_size)).setProgress(0);
        ((SeekBar) setting.findViewById(R.id.row_size)).setProgress(1);
        ViewGroup.LayoutParams size = setting.findViewById(R.id.widget).getLayoutParams();
        setting.findViewById(R.id.ok).performClick();

        FreeStyleSettingActivity.start(setting, 9);
        FreeStyleSettingActivity again = Robolectric.buildActivity(FreeStyleSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        ViewGroup.LayoutParams shown = again.findViewById(R.id.widget).getLayoutParams();
        assertEquals(size.width, shown.width);
        assertEquals(size.height, shown.height);
    }
}
