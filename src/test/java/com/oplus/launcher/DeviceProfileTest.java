package com.oplus.launcher;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The grid the launcher lays out: fitted to a phone until the settings choose one, then theirs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceProfileTest {
    private DeviceProfile profile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new DeviceProfile(context, metrics.widthPixels, metrics.heightPixels, metrics.widthPixels, metrics.heightPixels,
                metrics.widthPixels, metrics.heightPixels);
    }

    @Test
    public void phoneGridUntilTheSettingsChooseOne() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceProfile fitted = profile(context);
        assertEquals(5, fitted.numRows);
        assertEquals(4, fitted.numColumns);
        assertEquals(5, fitted.dockIconCount);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_desktop_grid_rows", 6)
                .putInt("pref_desktop_grid_columns", 5).putInt("pref_drawer_grid_cloumn_size", 3).putString("pref_dock_icons", "4").commit();
        DeviceProfile chosen = profile(context);
        assertEquals(6, chosen.numRows);
        assertEquals(6, chosen.rows);
        assertEquals(5, chosen.numColumns);
        assertEquals(3, chosen.drawerColumns);
        assertEquals(3, chosen.iconsPerRow);
        assertEquals(4, chosen.dockIconCount);
    }
}
