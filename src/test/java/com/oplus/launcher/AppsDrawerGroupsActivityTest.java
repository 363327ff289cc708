package com.oplus.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.ComponentGroupStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.oplus.launcher.AppsCustomizePagedViewTest.chooseDrawerMenu;
import static com.oplus.launcher.Start.idle;
import static com.oplus.launcher.AppsCustomizePagedViewTest.installApp;
import static com.oplus.launcher.AppsCustomizePagedViewTest.startLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppsDrawerGroupsActivityTest {

    @Test
    public void drawerMenuAddsAGroupOfChosenApps() {
        installApp("org.test.camera", "Camera");
        installApp("org.test.browser", "Browser");
        installApp("org.test.calendar", "Calendar");
        ReflectionHelpers.setStaticField(ComponentGroupStore.class, "instance", null);
        Launcher launcher = startLauncher();

        chooseDrawerMenu(launcher, 306);
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppsDrawerGroupsActivity.class.getName(), open.getComponent().getClassName());
        AppsDrawerGroupsActivity groups = Robolectric.buildActivity(AppsDrawerGroupsActivity.class, open).setup().get();
        groups.findViewById(R.id.drawer_groups_add).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(ask).setText("Work;");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, groups.groups.size());
        DrawerGroup group = groups.groups.get(1);
        assertEquals("Work", group.title);

        Intent choose = shadowOf(groups).getNextStartedActivity();
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        AppsDrawerGroupSelectAppsActivity select = Robolectric.buildActivity(AppsDrawerGroupSelectAppsActivity.class, choose)
                .setup().get();
        loader.runAll();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) select.findViewById(R.id.drawer_select_list);
        for (int i = 0; i < list.getCount(); i++) {
            String title = ((AppInfo) list.getItemAtPosition(i)).title.toString();
            if (title.equals("Camera") || title.equals("Calendar")) {
                list.performItemClick(null, i, i);
            }
        }
        select.findViewById(R.id.drawer_select_ok).performClick();
        idle();

        // The drawer has a page for the group, with just its apps.
        AppsCustomizePagedView drawer = launcher.appsCustomizeContent;
        assertEquals(2, drawer.getChildCount());
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) drawer.getPageAt(1);
        page.reloadItems();
        assertEquals(Arrays.asList("C"), Arrays.asList(page.sectionAdapter.getSections()));
        assertEquals(1, drawer.sections.size());
        assertEquals(Arrays.asList("Calendar", "Camera"), AppsCustomizePagedViewTest.titles(drawer.sections.get(0).apps));

        // Hiding the group takes its page away again.
        ListView rows = (ListView) groups.findViewById(R.id.drawer_groups_list);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.group_icon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, group.shown);
        assertEquals(1, drawer.getChildCount());
        assertTrue(drawer.sections.isEmpty());
    }

    static EditText findEditText(AlertDialog dialog) {
        return (EditText) ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mView");
    }
}
