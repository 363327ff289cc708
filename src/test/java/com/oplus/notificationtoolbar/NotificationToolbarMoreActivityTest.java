package com.oplus.notificationtoolbar;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherService;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B4's "more" screen (opened by the toolbar's more slot): an app picked for a slot is saved in
 * that slot's place, and with the toolbar on the service rebuilds it with the app's slot, which
 * opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarMoreActivityTest {
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Main");
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherAppState.init(app);
        Start.install(NOTES);
    }

    @Test
    public void appPickedForASlotIsSavedThereAndTheToolbarRebuilt() {
        SettingsPrefs.setNotificationToolbarEnabled(app, true);
        NotificationToolbarMoreActivity activity = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        ListView firstSlot = (ListView) activity.findViewById(R.id.toolbar_more_list1);
        int notesRow = -1;
        for (int i = 0; i < firstSlot.getAdapter().getCount(); i++) {
            if (NOTES.equals(((AppInfo) firstSlot.getAdapter().getItem(i)).componentName)) {
                notesRow = i;
            }
        }
        assertTrue(notesRow >= 5);
        firstSlot.performItemClick(null, notesRow, notesRow);
        TextView tab = (TextView) ((ViewGroup) activity.findViewById(R.id.toolbar_more_tabs)).getChildAt(0).findViewById(R.id.tab_text);
        assertEquals(((AppInfo) firstSlot.getAdapter().getItem(notesRow)).title.toString(), tab.getText().toString());

        activity.findViewById(R.id.toolbar_more_save).performClick();
        assertEquals(NOTES.flattenToString() + ";tool_wifi;tool_mobile_data;tool_torch;tool_boost;",
                SettingsPrefs.getNotificationToolbarItems(app));
        Intent rebuild = shadowOf(app).getNextStartedService();
        assertEquals("com.oplus.launcher.LauncherService", rebuild.getComponent().getClassName());
        assertEquals(100, rebuild.getIntExtra("extra_tools_notify_operation", -1));
        assertTrue(activity.isFinishing());

        // The rebuilt toolbar's first slot opens the app.
        Robolectric.buildService(LauncherService.class, rebuild).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        View toolbar = shadowOf(manager).getNotification(110).contentView.apply(app, new FrameLayout(app));
        toolbar.findViewById(R.id.tools_notify_parent1).performClick();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(10, tap.getIntExtra("extra_tools_notify_operation", -1));
        Robolectric.buildService(LauncherService.class, tap).create().startCommand(0, 2);
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
