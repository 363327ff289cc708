package com.oplus.launcher;

import com.launcher.o.plus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.oplus.launcher.AppsCustomizePagedViewTest.chooseDrawerMenu;
import static com.oplus.launcher.Start.idle;
import static com.oplus.launcher.AppsCustomizePagedViewTest.installApp;
import static com.oplus.launcher.AppsCustomizePagedViewTest.startLauncher;
import static com.oplus.launcher.AppsCustomizePagedViewTest.titles;
import static com.oplus.launcher.HideAppsShowActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChoseAppsActivityTest {

    @Test
    public void drawerMenuNewFolderMovesTheChosenAppsIntoADrawerFolder() {
        installApp("org.test.camera", "Camera");
        installApp("org.test.browser", "Browser");
        installApp("org.test.calendar", "Calendar");
        Launcher launcher = startLauncher();
        int before = LauncherModel.drawerFolders.size();

        chooseDrawerMenu(launcher, 302);
        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(34, choose.requestCode);
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, choose.intent).setup().get();
        pick(picker, "Camera");
        pick(picker, "Browser");
        picker.findViewById(R.id.drawer_select_ok).performClick();
        idle();

        assertEquals(before + 1, LauncherModel.drawerFolders.size());
        FolderInfo folder = LauncherModel.drawerFolders.get(before);
        assertEquals(-200L, folder.container);
        assertEquals(2, folder.contents.size());
        assertTrue(titles(launcher.appsCustomizeContent.apps).contains("Calendar"));
        assertTrue(!titles(launcher.appsCustomizeContent.apps).contains("Camera"));
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        page.reloadItems();
        assertTrue(Arrays.asList(page.sectionAdapter.getSections()).size() > 0);
        boolean listed = false;
        for (int i = 0; i < page.sectionAdapter.getSections().length; i++) {
            listed |= page.sectionAdapter.getSectionItem(i) == folder;
        }
        assertTrue(listed);
    }
}
