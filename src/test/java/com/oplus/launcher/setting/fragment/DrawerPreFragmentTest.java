package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.launcher.o.plus.R;
import com.oplus.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.oplus.launcher.AppsCustomizePagedViewTest;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.PagedViewIcon;
import com.oplus.launcher.Start;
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
 * The drawer screen as the drawer's menu opens it: grid, icon and label sizes, A-Z bar and hidden
 * apps as the running launcher's drawer shows them; and the sorting screen,
 * whose custom order is taken only once the drag screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerPreFragmentTest {

    @Test
    public void drawerGridSizesAzBarAndHiddenApps() {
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
        // Icons at 80 %, labels at 150 %, icon background alpha 200 of 255, no A-Z bar.
        click(drawer, "pref_drawer_icon_scale");
        inDialog(SeekBar.class, 0).setProgress(30);
        press(R.string.confirm);
        click(drawer, "pref_drawer_text_size");
        inDialog(SeekBar.class, 0).setProgress(150);
        press(R.string.confirm);
        click(drawer, "pref_iconbg_transparent");
        inDialog(SeekBar.class, 0).setProgress(55);
        press(R.string.confirm);
        click(drawer, "pref_drawer_enable_quick_A_Z_bar");
        Launcher launcher = Start.startLauncher();

        SettingsPrefs.saveHiddenApps(activity, "com.android.mms/com.android.mms.ui.ConversationList;");
        click(drawer, "pref_hide_apps");
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoseAppsActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(String.valueOf(picker.getStringExtra("extra_selected_apps")).contains("com.android.mms"));
        // Calendar, first of the list, is hidden too: it leaves the running launcher's drawer.
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, picker).setup().get();
        ((ListView) chooser.findViewById(R.id.drawer_select_list)).performItemClick(null, 0, 0);
        chooser.findViewById(R.id.drawer_select_ok).performClick();
        Start.idle();

        AppsCustomizePagedViewTest.openDrawer(launcher);
        assertEquals(View.GONE, launcher.findViewById(R.id.ruler_view).getVisibility());
        PagedViewIcon icon = Start.find(launcher.findViewById(R.id.apps_customize_pane), PagedViewIcon.class);
        assertEquals("Camera", icon.getText().toString());
        Drawable image = icon.getCompoundDrawables()[1];
        assertEquals((int) (activity.getResources().getDimensionPixelSize(R.dimen.app_icon_size) * 0.8f), image.getBounds().width());
        assertEquals(200, image.getAlpha());
        assertEquals(18 * activity.getResources().getDisplayMetrics().scaledDensity, icon.getTextSize(), 0.5f);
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
