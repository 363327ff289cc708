package com.oplus.draggablegridviewpager;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.data.DrawerItem;
import com.oplus.launcher.data.DrawerStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DraggableGridViewPagerTestActivityTest {

    @Test
    public void draggedOrderIsSavedAndUsedByTheDrawer() {
        Start.installApp("org.test.alpha", "org.test.alpha.Main", "Alpha");
        Start.installApp("org.test.beta", "org.test.beta.Main", "Beta");
        Start.installApp("org.test.gamma", "org.test.gamma.Main", "Gamma");
        ReflectionHelpers.setStaticField(DrawerStore.class, "instance", null);
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Start.idle();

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
        Start.idle();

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

    @Test
    public void appsInstalledSinceTheOrderWasSavedAreAllStored() {
        DrawerItem zed = new DrawerItem();
        zed.appName = "Zed";
        zed.componentName = Start.installApp("org.test.zed", "org.test.zed.Main", "Zed").flattenToString();
        Start.installApp("org.test.aa", "org.test.aa.Main", "Aa");
        Start.installApp("org.test.ab", "org.test.ab.Main", "Ab");
        ReflectionHelpers.setStaticField(DrawerStore.class, "instance", null);
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Start.idle();
        // The saved order knows Zed only; Aa and Ab were installed since.
        DrawerStore.getInstance(launcher).addItem(zed);

        Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup();
        List<String> stored = new ArrayList<>();
        for (Object row : DrawerStore.getInstance(launcher).getAllItems()) {
            stored.add(((DrawerItem) row).appName);
        }
        assertTrue(stored.toString(), stored.containsAll(Arrays.asList("Aa", "Ab")));
    }
}
