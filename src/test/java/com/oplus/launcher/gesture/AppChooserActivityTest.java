package com.oplus.launcher.gesture;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;
import com.oplus.launcher.BaseItemInfo;
import com.oplus.launcher.BubbleTextView;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

    @Test
    public void anAppChosenForAGestureIsStoredAndTurnsTheGestureOn() {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName camera = Start.install(new ComponentName("com.android.camera", "com.android.camera.CameraLauncher"));
        Workspace.swipeGestureEnabled = false;
        // The launcher runs and has loaded its apps; the gesture settings screen opens the chooser.
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Start.runUntil(() -> launcher.getLoadState() == 2);
        Start.idle();
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        AppChooserActivity.startChooserForKey(settings, "pref_guesture_swipe_up");
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();

        ListView appsList = (ListView) chooser.findViewById(R.id.apps_list);
        int position = -1;
        for (int i = 0; i < chooser.appsAdapter.items.size(); i++) {
            if (camera.equals(((AppInfo) chooser.appsAdapter.items.get(i)).componentName)) {
                position = i;
            }
        }
        appsList.performItemClick(null, position, position);

        assertEquals(6, SettingsPrefs.getSwipeUpAction(application));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(application).getString("pref_guesture_swipe_up_string", "")
                .startsWith("com.android.camera;com.android.camera.CameraLauncher;"));
        assertTrue(Workspace.swipeGestureEnabled);
        assertTrue(chooser.isFinishing());
    }

    /** The icon in the dock with the title, or null. */
    private static View dockIcon(View view, String title) {
        if (view instanceof BubbleTextView && title.contentEquals(((BubbleTextView) view).getText())
                && ((BaseItemInfo) view.getTag()).container == -101L) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = dockIcon(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aDockSwipeChosenAfterTheChooserIsTurnedIsKept() {
        Application application = RuntimeEnvironment.getApplication();
        Launcher launcher = Start.startLauncher();
        Start.runUntil(() -> launcher.getLoadState() == 2);
        Start.idle();
        // The Phone's Gestures dialog (its long-press menu in the dock), then its swipe-up button.
        View phone = dockIcon(launcher.getDragLayer(), "Phone");
        assertTrue(phone.performLongClick());
        int[] at = new int[2];
        int[] layer = new int[2];
        phone.getLocationOnScreen(at);
        launcher.getDragLayer().getLocationOnScreen(layer);
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] - layer[0] + phone.getWidth() / 2,
                at[1] - layer[1] + phone.getHeight() / 2, 0);
        launcher.getDragLayer().dispatchTouchEvent(up);
        up.recycle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(107));
        launcher.gestureDialogHelper.swipeUpButton.performClick();
        ActivityController<AppChooserActivity> controller = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(application).getNextStartedActivity()).setup();

        // The screen turns, then the drawer is chosen.
        AppChooserActivity chooser = controller.recreate().get();
        ListView actions = (ListView) chooser.findViewById(R.id.kk_shortcuts_list);
        for (int i = 0; i < actions.getCount(); i++) {
            if (actions.getItemAtPosition(i) != null && application.getString(R.string.shortcut_appdrawer)
                    .contentEquals(((BaseItemInfo) actions.getItemAtPosition(i)).title)) {
                actions.performItemClick(null, i, actions.getItemIdAtPosition(i));
            }
        }

        assertTrue(chooser.isFinishing());
        assertEquals(4, launcher.gestureDialogHelper.swipeUpAction);
    }
}
