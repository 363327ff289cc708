package com.oplus.launcher.hide;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChoseCustomItemActivityTest {

    @Test
    public void tickingAToolAddsItToTheSavedItemsInIdOrder() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ChoseCustomItemActivity.start(launcher, "104;101;", "KK tools");
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        ChoseCustomItemActivity activity = Robolectric.buildActivity(ChoseCustomItemActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.appList);
        // Row 1 is the battery tool, 102.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.mark)).isChecked());
        activity.findViewById(R.id.done).performClick();

        assertEquals("101;102;104;", SettingsPrefs.getKkToolsItems(activity));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("101;102;104;", shadowOf(activity).getResultIntent().getStringExtra("result_save_string"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aToolTickedAndUntickedAfterAllWereClearedIsNotSaved() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ChoseCustomItemActivity.start(launcher, "", "KK tools");
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        ChoseCustomItemActivity activity = Robolectric.buildActivity(ChoseCustomItemActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.appList);
        // Row 1 is the battery tool, 102: ticked, then unticked again.
        list.performItemClick(list.getChildAt(1), 1, 1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        activity.findViewById(R.id.done).performClick();

        assertEquals("", SettingsPrefs.getKkToolsItems(activity));
    }
}
