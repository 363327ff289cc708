package com.oplus.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.oplus.launcher.data.ComponentGroupStore;
import com.oplus.launcher.data.DrawerItem;
import com.oplus.launcher.data.DrawerStore;
import com.oplus.launcher.data.GroupComponent;
import com.oplus.launcher.setting.SettingsScreens;
import com.oplus.launcher.setting.pref.DrawerSortingPrefActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.widget.RulerView;
import com.oplus.launcher.widget.SimpleSpinner;
import com.oplus.launcher.widget.SpinnerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppsCustomizePagedViewTest {
    private static final long DAY = 86400000L;

    static ComponentName installApp(String packageName, String label) {
        return Start.installApp(packageName, packageName + ".Main", label);
    }

    /** Starts the launcher and lets its loader bind the desktop and the drawer. */
    static Launcher startLauncher() {
        Start.stopPreviousLoader();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        Start.idle();
        return launcher;
    }

    /** Taps the dock's all-apps shortcut. */
    public static void openDrawer(Launcher launcher) {
        launcher.allAppsButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the drawer, taps its menu button (which shows) and picks the entry of that id. */
    static void chooseDrawerMenu(Launcher launcher, int id) {
        openDrawer(launcher);
        SimpleSpinner menu = (SimpleSpinner) launcher.findViewById(R.id.menu_button);
        // The menu button and the voice button beside it show an image.
        assertNotNull(menu.getDrawable());
        assertNotNull(((ImageView) launcher.findViewById(R.id.mic_button)).getDrawable());
        menu.performClick();
        ShadowLooper.idleMainLooper();
        ListPopupWindow popup = ReflectionHelpers.getField(menu, "popup");
        ListView list = popup.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((SpinnerItem) list.getItemAtPosition(i)).id == id) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no drawer menu entry " + id);
    }

    static AppInfo app(String title, long installTime) {
        AppInfo app = new AppInfo();
        app.title = title;
        app.componentName = new ComponentName("org.test." + title.hashCode(), "Main");
        app.installTime = installTime;
        return app;
    }

    static List<String> titles(List<AppInfo> apps) {
        List<String> titles = new ArrayList<>();
        for (AppInfo app : apps) {
            titles.add(app.title.toString());
        }
        return titles;
    }

    @Test
    public void drawerListsTheAppsAToZInSections() {
        installApp("org.test.camera", "Camera");
        installApp("org.test.browser", "Browser");
        installApp("org.test.alarm", "Alarm");
        installApp("org.test.chat", "微信");
        installApp("org.test.yandex", "Яндекс");
        Launcher launcher = startLauncher();

        openDrawer(launcher);

        AppsCustomizeTabHost drawer = (AppsCustomizeTabHost) launcher.findViewById(R.id.apps_customize_pane);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        assertEquals(Arrays.asList("A", "B", "C", "O", "W", "Y"), Arrays.asList(page.sectionAdapter.getSections()));
        assertEquals("Alarm", ((AppInfo) page.sectionAdapter.getSectionItem(0)).title.toString());
        assertEquals("微信", ((AppInfo) page.sectionAdapter.getSectionItem(4)).title.toString());
        assertEquals("Яндекс", ((AppInfo) page.sectionAdapter.getSectionItem(5)).title.toString());
    }

    @Test
    public void anOrderChosenFromTheDrawerMenuShowsWhenTheDrawerIsShownAgain() {
        Start.stopPreviousLoader();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        Start.idle();
        // Sort: newest first, on the screen the drawer's menu opens.
        chooseDrawerMenu(launcher, 305);
        controller.pause();
        DrawerSortingPrefActivity sorting = Robolectric.buildActivity(DrawerSortingPrefActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        SettingsScreens.click(SettingsScreens.current(sorting), "pref_apps_sort_new_second");
        SettingsScreens.chooseRow(1);
        controller.resume();
        ShadowLooper.idleMainLooper();
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        assertEquals(launcher.getString(R.string.category_installed_long_ago), page.sectionAdapter.getSections()[0]);
        // The drawer looks as it was left: the desktop search bar stays hidden under it, with the pages
        // in their place below it, and the A-Z ruler leaves with the A-Z order.
        assertEquals(View.INVISIBLE, launcher.searchBar.getVisibility());
        assertTrue(((ViewGroup.MarginLayoutParams) launcher.getWorkspace().getLayoutParams()).topMargin > 0);
        assertEquals(View.GONE, launcher.findViewById(R.id.ruler_view).getVisibility());
        // The custom order, saved on the drag screen: pages of icons.
        controller.pause();
        SettingsScreens.chooseRow(3);
        Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get().findViewById(R.id.done).performClick();
        controller.resume();
        ShadowLooper.idleMainLooper();
        assertFalse(launcher.appsCustomizeContent.getPageAt(0) instanceof AppsPinnedHeaderPage);
    }

    @Test
    public void sortModesOrderTheApps() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(app("Beta", now - 2 * DAY), app("alpha", now),
                app("Delta", now - DAY), app("Gamma", now - 3 * DAY)));

        SettingsPrefs.setDrawerSortMode(context, 0);
        AppsCustomizePagedView.sortApps(context, apps);
        assertEquals(Arrays.asList("alpha", "Beta", "Delta", "Gamma"), titles(apps));

        SettingsPrefs.setDrawerSortMode(context, 1);
        AppsCustomizePagedView.sortApps(context, apps);
        assertEquals(Arrays.asList("alpha", "Delta", "Beta", "Gamma"), titles(apps));

        SettingsPrefs.setDrawerSortMode(context, 2);
        AppsCustomizePagedView.sortApps(context, apps);
        assertEquals(Arrays.asList("Gamma", "Beta", "Delta", "alpha"), titles(apps));

        // The custom order: saved apps by their saved place, unsaved ones after them.
        ReflectionHelpers.setStaticField(DrawerStore.class, "instance", null);
        DrawerStore store = DrawerStore.getInstance(context);
        String[] saved = {"Gamma", "alpha", "Beta"};
        for (int i = 0; i < saved.length; i++) {
            for (AppInfo app : apps) {
                if (app.title.equals(saved[i])) {
                    DrawerItem item = new DrawerItem();
                    item.componentName = app.componentName.flattenToString();
                    item.appName = saved[i];
                    item.index = i;
                    store.addItem(item);
                }
            }
        }
        SettingsPrefs.setDrawerSortMode(context, 3);
        AppsCustomizePagedView.sortApps(context, apps);
        assertEquals(Arrays.asList("Gamma", "alpha", "Beta", "Delta"), titles(apps));
    }

    @Test
    public void installTimeOrdersGroupAppsByAge() {
        Launcher launcher = startLauncher();
        long now = System.currentTimeMillis();
        ArrayList<AppInfo> apps = new ArrayList<>(Arrays.asList(app("Old", now - 100 * DAY), app("New", now - 1000),
                app("Week", now - 3 * DAY), app("Month", now - 10 * DAY)));
        String today = launcher.getString(R.string.category_installed_today);
        String week = launcher.getString(R.string.category_installed_one_week);
        String month = launcher.getString(R.string.category_installed_one_month);
        String longAgo = launcher.getString(R.string.category_installed_long_ago);

        SettingsPrefs.setDrawerSortMode(launcher, 1);
        launcher.appsCustomizeContent.setApps(apps);
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        assertEquals(Arrays.asList(today, week, month, longAgo), Arrays.asList(page.sectionAdapter.getSections()));

        SettingsPrefs.setDrawerSortMode(launcher, 2);
        launcher.appsCustomizeContent.setApps(apps);
        page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        assertEquals(Arrays.asList(longAgo, month, week, today), Arrays.asList(page.sectionAdapter.getSections()));

        // The custom order shows pages of icons instead.
        SettingsPrefs.setDrawerSortMode(launcher, 3);
        launcher.appsCustomizeContent.setApps(apps);
        assertFalse(launcher.appsCustomizeContent.getPageAt(0) instanceof AppsPinnedHeaderPage);
        assertTrue(launcher.appsCustomizeContent.getPageAt(0) instanceof BaseAppsPage);
    }

    @Test
    public void hiddenAppsAndDrawerFolderAppsLeaveTheList() {
        Launcher launcher = startLauncher();
        AppInfo mail = app("Mail", 0);
        AppInfo maps = app("Maps", 0);
        AppInfo music = app("Music", 0);
        SettingsPrefs.saveHiddenApps(launcher, maps.componentName.flattenToString() + ";");
        FolderInfo folder = new FolderInfo();
        folder.title = "Tools";
        ShortcutInfo inFolder = new ShortcutInfo();
        inFolder.intent = new Intent(Intent.ACTION_MAIN).setComponent(music.componentName);
        folder.add(inFolder);
        LauncherModel.addItemToDatabase(launcher, folder, -200L, 0L, 0, 0);

        launcher.appsCustomizeContent.setApps(new ArrayList<>(Arrays.asList(mail, maps, music)));

        assertEquals(Arrays.asList("Mail"), titles(launcher.appsCustomizeContent.apps));
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        assertEquals(folder, page.sectionAdapter.getSectionItem(0));
    }

    @Test
    public void anUninstalledAppLeavesItsGroupPage() {
        Launcher launcher = startLauncher();
        AppInfo mail = app("Mail", 0);
        AppInfo maps = app("Maps", 0);
        ReflectionHelpers.setStaticField(ComponentGroupStore.class, "instance", null);
        ComponentGroupStore.getInstance(launcher).addGroupComponent(new GroupComponent("work", maps.componentName.flattenToString()));
        SettingsPrefs.setDrawerGroups(launcher, "work;Work;1;0;");
        launcher.appsCustomizeContent.setApps(new ArrayList<>(Arrays.asList(mail, maps)));
        launcher.appsCustomizeContent.refresh();
        assertEquals(Arrays.asList("Maps"), titles(launcher.appsCustomizeContent.sections.get(0).apps));

        launcher.appsCustomizeContent.updateApps(null, new ArrayList<>(Arrays.asList(maps.componentName)));
        assertTrue(launcher.appsCustomizeContent.sections.get(0).apps.isEmpty());
    }

    @Test
    public void rulerScrollsTheListToATouchedSection() {
        Launcher launcher = startLauncher();
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (char letter = 'A'; letter <= 'Z'; letter++) {
            for (int i = 0; i < 8; i++) {
                apps.add(app(letter + "pp" + i, 0));
            }
        }
        launcher.appsCustomizeContent.setApps(apps);
        openDrawer(launcher);
        AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) launcher.appsCustomizeContent.getPageAt(0);
        RulerView ruler = (RulerView) launcher.findViewById(R.id.ruler_view);
        int section = Arrays.asList(page.sectionAdapter.getSections()).indexOf("M");

        long time = SystemClock.uptimeMillis();
        float y = ruler.getPaddingTop() + (ruler.getHeight() - ruler.getPaddingTop() - ruler.getPaddingBottom())
                * (section + 0.5f) / page.sectionAdapter.getSections().length;
        ruler.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, ruler.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(page.sectionAdapter.getSectionPosition(section), page.listView.getFirstVisiblePosition());
    }
}
