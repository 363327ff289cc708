package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;

import com.launcher.o.plus.R;
import com.oplus.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.setting.pref.DrawerSortingPrefActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.current;
import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer screen (S4) as the drawer's menu opens it: grid, hide apps; and the sorting screen,
 * whose custom order is taken only once the drag screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPreFragmentTest {

    @Test
    public void drawerGridAndHiddenApps() {
        SettingsActivity activity = open("Draw");
        DrawerPreFragment drawer = (DrawerPreFragment) current(activity);

        click(drawer, "pref_drawer_grid_size");
        inDialog(NumberPicker.class, 0).setValue(6);
        inDialog(NumberPicker.class, 1).setValue(5);
        press(R.string.confirm);
        assertEquals(6, SettingsPrefs.getDrawerRows(activity));
        assertEquals(5, SettingsPrefs.getDrawerColumns(activity));
        assertEquals(6, drawer.mProfile.drawerRows);
        assertEquals(5, drawer.mProfile.drawerColumns);

        SettingsPrefs.saveHiddenApps(activity, "com.android.mms/com.android.mms.ui.ConversationList;");
        click(drawer, "pref_hide_apps");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoseAppsActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(String.valueOf(picker.getStringExtra("extra_selected_apps")).contains("com.android.mms"));
    }

    @Test
    public void customOrderIsTakenAfterTheDragScreen() {
        open(null);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        DrawerSortingPrefActivity.launch(launcher);
        DrawerSortingPrefActivity activity = Robolectric.buildActivity(DrawerSortingPrefActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        DrawerSortingPreFragment sorting = (DrawerSortingPreFragment) current(activity);
        assertTrue(sorting.quickAzPref.isEnabled());

        click(sorting, "pref_apps_sort_new_second");
        chooseRow(3);
        ShadowActivity.IntentForResult drag = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DraggableGridViewPagerTestActivity.class.getName(), drag.intent.getComponent().getClassName());
        assertEquals(0, SettingsPrefs.getSortMode(activity));

        shadowOf(activity).receiveResult(drag.intent, Activity.RESULT_OK, null);
        assertEquals(3, SettingsPrefs.getSortMode(activity));
        assertFalse(sorting.quickAzPref.isEnabled());
    }
}
