package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.gesture.AppChooserActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.current;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gestures screen as a double tap on the desktop opens it: a gesture's row opens the
 * chooser, the action picked there is stored under the gesture and shown on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class GesturePreFragmentTest {

    @Test
    public void chosenActionIsStoredAndShownForTheGesture() {
        SettingsActivity activity = open("gueture");
        GesturePreFragment gestures = (GesturePreFragment) current(activity);
        Workspace.swipeGestureEnabled = false;

        click(gestures, "pref_guesture_swipe_up");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, intent).setup().get();
        ListView actions = (ListView) chooser.findViewById(R.id.kk_shortcuts_list);
        actions.performItemClick(actions.getAdapter().getView(2, null, actions), 2, actions.getAdapter().getItemId(2));
        assertTrue(chooser.isFinishing());
        int action = SettingsPrefs.getSwipeUpAction(activity);
        assertTrue(action > 0);
        assertTrue(Workspace.swipeGestureEnabled);

        gestures.onPause();
        gestures.onResume();
        assertEquals(activity.getResources().getStringArray(R.array.pref_guesture_action_entries)[action],
                gestures.findPreference("pref_guesture_swipe_up").getSummary());
    }
}
