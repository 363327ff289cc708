package com.oplus.kkwidget;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppItem;
import com.oplus.launcher.CellLayout;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * W9: the user guide and import-desktop tiles, as the launcher binds their desktop rows: the guide
 * plays the teaching overlay, the import tile offers the launchers to import from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserGuideWidgetTest {

    private static AppItem tile(Launcher launcher, int kind) {
        AppItem item = new AppItem(kind, 5);
        CellLayout page = (CellLayout) launcher.getWorkspace().getPageAt(launcher.getWorkspace().getCurrentPage());
        int[] cell = new int[2];
        assertTrue(page.findCellForSpan(cell, 2, 1));
        item.container = -100L;
        item.screenId = launcher.getWorkspace().getIdForScreen(page);
        item.cellX = cell[0];
        item.cellY = cell[1];
        item.spanX = 2;
        item.spanY = 1;
        return item;
    }

    @Test
    public void theGuidePlaysTheTeachingAndTheImportOffersTheOtherLaunchers() {
        Launcher launcher = Start.startLauncher();
        ArrayList items = new ArrayList();
        items.add(tile(launcher, 8085));
        launcher.bindItems(items);
        items.clear();
        items.add(tile(launcher, 8084));
        launcher.bindItems(items);
        Start.idle();

        UserGuideWidget guide = Start.findOnDesktop(launcher, UserGuideWidget.class);
        assertFalse(launcher.findViewById(R.id.teaching_container).isShown());
        guide.findViewById(R.id.user_guide).performClick();
        Start.idle();
        assertTrue(launcher.findViewById(R.id.teaching_container).isShown());

        // The phone's own launcher, whose desktop can be imported.
        ComponentName home = new ComponentName("com.android.launcher", "com.android.launcher2.Launcher");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(home, filter);
        ImportDesktopWidget importTile = Start.findOnDesktop(launcher, ImportDesktopWidget.class);
        importTile.findViewById(R.id.import_desktop).performClick();
        Start.idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
