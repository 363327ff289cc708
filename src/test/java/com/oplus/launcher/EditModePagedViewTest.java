package com.oplus.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.toolbox.battery.BatterySaverActivity;
import com.oplus.launcher.util.HelpActivity;
import com.oplus.search.SearchViewActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static com.oplus.launcher.Start.idle;
import static com.oplus.launcher.AppsCustomizePagedViewTest.installApp;
import static com.oplus.launcher.AppsCustomizePagedViewTest.startLauncher;
import static com.oplus.launcher.HideAppsShowActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditModePagedViewTest {

    /** Taps the launcher menu's edit entry. */
    static EditModeTabHost startEditMode(Launcher launcher) {
        launcher.findViewById(R.id.menu_app_layout1).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        EditModeTabHost tabHost = (EditModeTabHost) launcher.findViewById(R.id.edit_mode_tab_host);
        assertEquals(View.VISIBLE, tabHost.getVisibility());
        return tabHost;
    }

    static void showTab(EditModeTabHost tabHost, String tag) {
        tabHost.setCurrentTabByTag(tag);
        ShadowLooper.idleMainLooper();
    }

    /** The edit mode tile or app icon of that action type (0 = an app of that title). */
    static PagedViewIcon findTile(View view, int actionType) {
        if (view instanceof PagedViewIcon && view.getTag() instanceof AppInfo
                && ((AppInfo) view.getTag()).actionType == actionType) {
            return (PagedViewIcon) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PagedViewIcon found = findTile(((ViewGroup) view).getChildAt(i), actionType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static FolderInfo folderTitled(String title) {
        for (Object item : LauncherModel.folders.values()) {
            FolderInfo folder = (FolderInfo) item;
            if (folder.title != null && title.equals(folder.title.toString())) {
                return folder;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void folderTileMakesADesktopFolderOfChosenApps() {
        installApp("org.test.camera", "Camera");
        installApp("org.test.browser", "Browser");
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "APPLICATIONS");

        findTile(tabHost, 256).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(35, choose.requestCode);
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, choose.intent).setup().get();
        pick(picker, "Camera");
        pick(picker, "Browser");
        picker.findViewById(R.id.drawer_select_ok).performClick();
        shadowOf(launcher).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        FolderInfo folder = folderTitled(launcher.getString(R.string.folder_name));
        assertNotNull(folder);
        assertEquals(-100L, folder.container);
        assertEquals(2, folder.contents.size());

        // Opened from the desktop, the folder is renamed, and the name is saved.
        launcher.onBackPressed();
        ShadowLooper.idleMainLooper();
        FolderIcon icon = findFolderIcon(launcher.workspace, folder);
        icon.performClick();
        ShadowLooper.idleMainLooper();
        EditText name = (EditText) ((ViewGroup) launcher.folderAnimView).getChildAt(0);
        // Its name reads plainly on its box.
        shadowOf(launcher.getMainLooper()).idleFor(Duration.ofMillis(200));
        View root = launcher.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        name.getLocationInWindow(at);
        int box = shot.getPixel(at[0] + name.getWidth() / 8, at[1] + name.getHeight() / 2);
        assertTrue(Math.abs(gray(box) - gray(name.getCurrentTextColor())) > 128);
        name.setText("Tools");
        launcher.onBackPressed();
        idle();
        assertEquals("Tools", folder.title.toString());
        Cursor row = launcher.getContentResolver().query(LauncherContract.CONTENT_URI, new String[] {"title"},
                "_id=?", new String[] {String.valueOf(folder.id)}, null);
        assertTrue(row.moveToFirst());
        assertEquals("Tools", row.getString(0));
        row.close();
    }

    static int gray(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }

    static FolderIcon findFolderIcon(View view, FolderInfo folder) {
        if (view instanceof FolderIcon && ((FolderIcon) view).getFolderInfo() == folder) {
            return (FolderIcon) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FolderIcon found = findFolderIcon(((ViewGroup) view).getChildAt(i), folder);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mostUsedFolderTileAddsTheFolderOnce() {
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "APPLICATIONS");
        String title = launcher.getString(R.string.editmode_mostuse_folder_title);

        findTile(tabHost, 259).performClick();
        idle();
        FolderInfo folder = folderTitled(title);
        assertNotNull(folder);
        // Without launches yet, the dock's apps fill it.
        assertTrue(folder.contents.size() > 0);

        findTile(tabHost, 259).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.mostuse_folder_ishave_dialog_msg),
                shadowOf(notice).getMessage().toString());
    }

    @Test
    public void privateFolderTileAsksToEnableTheFeatureFirst() {
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "APPLICATIONS");

        findTile(tabHost, 258).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.private_folder_enable_dialog_msg), shadowOf(notice).getMessage().toString());
        assertEquals(null, shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void superFolderTileFirstExplainsThenStaysLockedWithoutPrime() {
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "APPLICATIONS");

        findTile(tabHost, 257).performClick();
        AlertDialog intro = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(launcher.getString(R.string.super_folder_intro_text), shadowOf(intro).getMessage().toString());
        intro.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(null, shadowOf(launcher).getNextStartedActivityForResult());

        findTile(tabHost, 257).performClick();
        assertEquals(null, shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void toolBoxOpensTheScreenOfEachTool() {
        // The phone's settings app has the apps and data usage screens.
        ComponentName settings = Start.installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        for (String action : new String[] {Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS, Settings.ACTION_DATA_USAGE_SETTINGS}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, filter);
        }
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "APPLICATIONS");
        // Battery, manage apps, data, help, T9 search.
        String[] screens = { BatterySaverActivity.class.getName(), "com.android.settings.Settings", "com.android.settings.Settings",
                HelpActivity.class.getName(), SearchViewActionBar.class.getName() };
        for (int i = 0; i < screens.length; i++) {
            findTile(tabHost, 261).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i], launcher.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        }
    }

    @Test
    public void systemShortcutTileAddsThePickedShortcutWithItsIntentNameAndIcon() {
        Launcher launcher = startLauncher();
        Start.tapWidgetEntry(launcher, -1001);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        Intent creator = new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("com.android.contacts", "com.android.contacts.DirectCall");
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, creator);
        ShadowActivity.IntentForResult create = shadowOf(launcher).getNextStartedActivityForResult();
        // A direct-dial shortcut: an intent with data and no component.
        Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(launcher).receiveResult(create.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call)
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Mum").putExtra(Intent.EXTRA_SHORTCUT_ICON, picture));
        idle();

        BubbleTextView mum = null;
        for (View view : launcher.workspace.getAllItemViews()) {
            if (view instanceof BubbleTextView && "Mum".contentEquals(((BubbleTextView) view).getText())) {
                mum = (BubbleTextView) view;
            }
        }
        assertNotNull(mum);
        assertEquals(8, ((ShortcutInfo) mum.getTag()).getIcon(null).getWidth());
        shadowOf(launcher).clearNextStartedActivities();
        mum.performClick();
        idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:5550100", started.getDataString());
    }

    @Test
    public void colourWallpaperTileSetsAWallpaperOfThatColour() {
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "WALLPAPERS");
        EditModePagedView pager = (EditModePagedView) tabHost.findViewById(R.id.edit_mode_paged_view);
        // The third tile, 50: a colour picker.
        pager.findViewWithTag(pager.wallpaperList.get(2)).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Start.find(picker.getWindow().getDecorView(), EditText.class).setText("FFFF0000");
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.graphics.Bitmap wallpaper = shadowOf(android.app.WallpaperManager.getInstance(launcher))
                .getBitmap(android.app.WallpaperManager.FLAG_SYSTEM);
        assertEquals(android.graphics.Color.RED, wallpaper.getPixel(0, 0));
    }

    @Test
    public void tabsSwitchTheEditModeContent() {
        Launcher launcher = startLauncher();
        EditModeTabHost tabHost = startEditMode(launcher);
        showTab(tabHost, "APPLICATIONS");
        EditModePagedView pager = (EditModePagedView) tabHost.findViewById(R.id.edit_mode_paged_view);
        assertEquals(ContentType.APPLICATIONS, pager.contentType);
        assertNotNull(findTile(pager, 256));

        showTab(tabHost, "WIDGETS");
        assertEquals(ContentType.WIDGETS, pager.contentType);
        assertTrue(pager.widgetList.size() > 0);
        showTab(tabHost, "WALLPAPERS");
        assertEquals(ContentType.WALLPAPERS, pager.contentType);
        assertTrue(pager.wallpaperList.size() > 0);
        showTab(tabHost, "SETTINGS");
        assertEquals(ContentType.SETTINGS, pager.contentType);
        assertNotNull(pager.findViewById(R.id.menu_app_layout1));
    }
}
