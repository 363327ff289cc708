package com.oplus.sidebar.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.sidebar.SidebarSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edge handle's editor (B3) moves the handle by its middle at the same height, switches its
 * side and saves place, height and side (the live handle taking them: SidebarEverywherePrefFragmentTest);
 * the handle keeps inside the screen's margins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DragHandleControllerTest {
    private Application context;
    private SharedPreferences prefs;
    private ShadowWindowManagerImpl windows;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private String lastBroadcast() {
        List<Intent> intents = shadowOf(context).getBroadcastIntents();
        return intents.get(intents.size() - 1).getAction();
    }

    @Test
    public void handleMovedByItsMiddleKeepsItsHeightAndIsSavedWithItsSide() {
        SidebarSettings settings = SidebarSettings.getInstance(context);
        DragHandleController controller = new DragHandleController(context);
        controller.show();
        assertEquals(1, windows.getViews().size());
        View panel = windows.getViews().get(0);
        assertEquals("com.oplus.launcher.toucher.ACTION_HANDLE_HIDE", lastBroadcast());
        int top = controller.topBound;
        int height = controller.bottomBound - controller.topBound;
        assertEquals(settings.getDefaultTop(), top);

        touch(controller.centerHandle, MotionEvent.ACTION_DOWN, 500);
        touch(controller.centerHandle, MotionEvent.ACTION_MOVE, 600);
        touch(controller.centerHandle, MotionEvent.ACTION_UP, 600);
        assertEquals(top + 100, controller.topBound);
        assertEquals(height, controller.bottomBound - controller.topBound);
        // The handle starts on the left (location 1); the side button puts it on the right.
        touch(panel.findViewById(R.id.location_button), MotionEvent.ACTION_DOWN, 0);
        touch(panel.findViewById(R.id.ok_button), MotionEvent.ACTION_DOWN, 0);

        int percent = (top + 100) / (settings.getScreenHeight() / 100);
        assertEquals(percent, prefs.getInt("handle_pos_start_relative_port", -1));
        assertEquals(height, prefs.getInt("handle_height_port", -1));
        assertEquals(0, prefs.getInt("drag_handle_location_new", -1));
        assertFalse(controller.isShown());
        assertTrue(windows.getViews().isEmpty());
        assertEquals("com.oplus.launcher.toucher.ACTION_HANDLE_SHOW", lastBroadcast());
    }

    @Test
    public void handleKeepsInsideTheScreenMarginsAndTransparentMeansInvisible() {
        SidebarSettings settings = SidebarSettings.getInstance(context);
        prefs.edit().putInt("handle_pos_start_relative_port", 95).putInt("handle_height_port", 300)
                .putBoolean("pref_drag_handle_transparent", true).commit();
        settings.load(context, prefs);
        assertEquals(settings.getScreenHeight() - settings.verticalMargin, settings.getHandleBottom());
        assertEquals(300, settings.getHandleBottom() - settings.getHandleTop());
        assertEquals(0, settings.handleOpacity);

        prefs.edit().putBoolean("pref_drag_handle_transparent", false).putInt("pref_drag_handle_opacity", 70).commit();
        settings.load(context, prefs);
        SidebarHandle handle = new SidebarHandle(context);
        handle.show();
        assertEquals(0.7f, handle.handleView.getAlpha(), 0.001f);
        handle.hide();
    }
}
