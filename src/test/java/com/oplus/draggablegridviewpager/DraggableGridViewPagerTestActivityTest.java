package com.oplus.draggablegridviewpager;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherModel;
import com.oplus.launcher.data.DrawerItem;
import com.oplus.launcher.data.DrawerStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DraggableGridViewPagerTestActivityTest {

    static void install(String packageName, String label) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = packageName;
        info.name = packageName + ".Main";
        info.nonLocalizedLabel = label;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.exported = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(new android.content.ComponentName(packageName, info.name), filter);
    }

    @Test
    public void draggedOrderIsSavedAndUsedByTheDrawer() {
        install("org.test.alpha", "Alpha");
        install("org.test.beta", "Beta");
        install("org.test.gamma", "Gamma");
        ReflectionHelpers.setStaticField(DrawerStore.class, "instance", null);
        com.oplus.launcher.Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        com.oplus.launcher.Start.idle();

        DraggableGridViewPagerTestActivity screen = Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class)
                .setup().get();
        DraggableGridViewPager pager = (DraggableGridViewPager) screen.findViewById(R.id.draggable_grid_view_pager);
        ItemMoveListener mover = ReflectionHelpers.getField(pager, "itemMoveListener");
        int gamma = -1;
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            if (screen.adapter.getItemAt(i).title.toString().equals("Gamma")) {
                gamma = i;
            }
        }
        mover.onItemMoved(gamma, 0);
        screen.findViewById(R.id.done).performClick();
        com.oplus.launcher.Start.idle();

        // The drawer's custom order (sort mode 3) reads these rows.
        assertEquals(3, SettingsPrefs.getSortMode(launcher));
        String[] order = new String[3];
        for (Object row : DrawerStore.getInstance(screen).getAllItems()) {
            DrawerItem item = (DrawerItem) row;
            if (item.index < 3 && item.appName.length() > 0) {
                order[item.index] = item.appName;
            }
        }
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), Arrays.asList(order));
    }
}
