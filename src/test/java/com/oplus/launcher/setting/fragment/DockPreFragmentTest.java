package com.oplus.launcher.setting.fragment;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.CellLayout;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.SearchBarShapeDrawable;
import com.oplus.launcher.setting.DockBgSettingActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dock screen: icon count and size, and the dock background screen it opens; the launcher
 * shows the dock with them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DockPreFragmentTest {

    @Test
    public void dockSizeAndBackgroundShowOnTheLauncher() {
        SettingsActivity activity = open(null);
        DockPreFragment dock = (DockPreFragment) openRow(activity, "pref_dock");

        click(dock, "pref_dock_icon_size");
        inDialog(SeekBar.class, 0).setProgress(30);
        press(R.string.confirm);
        assertEquals("80%", dock.iconSizePref.getSummary());

        SettingsPrefs.setDockEnabled(activity, true);
        click(dock, "pref_dock_icons");
        chooseRow(4);
        assertEquals(7, SettingsPrefs.getDockSize(activity));
        // Seven cells leave no room for the dock background.
        assertFalse(SettingsPrefs.isDockEnabled(activity));

        click(dock, "pref_dock_background");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<DockBgSettingActivity> controller = Robolectric.buildActivity(DockBgSettingActivity.class, intent).setup();
        DockBgSettingActivity background = controller.get();
        background.findViewById(R.id.dock_bg_enable).performClick();
        background.findViewById(R.id.shape_round).performClick();
        ((SeekBar) background.findViewById(R.id.dock_alpha_seekBar)).setProgress(40);
        controller.pause().stop();

        // The launcher: dock icons at 80% of the desktop's, on a round background 40% clear.
        Launcher launcher = Start.startLauncher();
        TextView onDesktop = (TextView) ((CellLayout) launcher.getWorkspace().getChildAt(0)).getChildAt(0, 4);
        CellLayout hotseat = (CellLayout) launcher.findViewById(R.id.hotseat);
        assertEquals((int) (onDesktop.getCompoundDrawables()[1].getBounds().width() * 0.8f),
                ((TextView) hotseat.getChildAt(0, 0)).getCompoundDrawables()[1].getBounds().width());
        SearchBarShapeDrawable dockBackground = (SearchBarShapeDrawable) hotseat.getBackground();
        assertEquals(3, (int) ReflectionHelpers.getField(dockBackground, "shape"));
        assertEquals(153, (int) ReflectionHelpers.getField(dockBackground, "alpha"));
    }
}
