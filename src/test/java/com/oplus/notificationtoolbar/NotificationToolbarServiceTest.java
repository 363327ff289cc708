package com.oplus.notificationtoolbar;

import android.app.Application;
import android.content.Intent;

import com.oplus.launcher.LauncherAppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The toolbar service: building the toolbar (operation 8) with its default items, wifi among them.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationToolbarServiceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherAppState.init(app);
    }

    private int stateReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof MobileStateReceiver) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aRebuiltToolbarListensOnceAndStopsListeningWhenTheServiceGoes() {
        Intent build = new Intent(app, NotificationToolbarService.class)
                .setAction("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").putExtra("extra_tools_notify_operation", 8);
        ServiceController<NotificationToolbarService> service = Robolectric.buildService(NotificationToolbarService.class, build).create();
        service.startCommand(0, 1);
        service.startCommand(0, 2);
        // One registration for each of its two actions.
        assertEquals(2, stateReceivers());
        service.destroy();
        assertEquals(0, stateReceivers());
    }
}
