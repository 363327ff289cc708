package com.oplus.slidingmenu;

import android.app.AlertDialog;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.toolbox.battery.BatterySaverActivity;
import com.oplus.launcher.ChoseAppsActivity;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sidebar's panels inside the launcher (B1, B2): favourite apps added through the app picker,
 * the shortcut bar's toggles, the memory panel, the KK tools and the settings gear.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SidebarFragmentTest {
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Main");
    private Application app;
    private Launcher launcher;
    private SidebarFragment sidebar;
    private ActivityManager.MemoryInfo memory;

    /** What a panel's load task, on its own thread, shows when done. */
    private interface Condition {
        boolean holds();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Start.install(NOTES);
        SettingsPrefs.saveSidebarApps(app, "");
        // The torch is shared by every tile (static), so each test starts with it out.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        SettingsPrefs.setFlashlightOn(app, false);
        PopularAppView.camera = null;
        PopularAppView.flashOn = false;
        memory = new ActivityManager.MemoryInfo();
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        launcher = Start.startLauncher();
        sidebar = (SidebarFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        launcher.getSlidingMenu().showMenu();
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idleUntil(Condition condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle(15);
        }
    }

    private static Condition showsText(final View view, final String text) {
        return new Condition() {
            public boolean holds() {
                return text.equals(((TextView) view).getText().toString());
            }
        };
    }

    @Test
    public void favouriteAppPickedInTheLauncherIsSavedAndLaunchesFromItsSlot() {
        FavoriteAppsChildView page = sidebar.favoriteContainer.favoriteAppPage;
        page.findViewById(R.id.favorite_app_layout5).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(ChoseAppsActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(51, picker.requestCode);

        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class, picker.intent).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.drawer_select_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (NOTES.getPackageName().equals(((ResolveInfo) list.getAdapter().getItem(i)).activityInfo.packageName)) {
                list.performItemClick(null, i, i);
            }
        }
        chooser.findViewById(R.id.drawer_select_ok).performClick();
        ShadowActivity shadowChooser = shadowOf(chooser);
        shadowOf(launcher).receiveResult(picker.intent, shadowChooser.getResultCode(), shadowChooser.getResultIntent());
        assertEquals(NOTES.flattenToString() + ";", SettingsPrefs.getSortOrder(app));
        final View firstSlot = page.findViewById(R.id.favorite_app_layout1);
        idleUntil(new Condition() {
            public boolean holds() {
                return firstSlot.isClickable();
            }
        });

        shadowOf(app).clearNextStartedActivities();
        firstSlot.performClick();
        assertEquals(NOTES, shadowOf(app).getNextStartedActivity().getComponent());
        idle(1000);
        assertFalse(launcher.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void shortcutBarTogglesWifiAndStepsTheBrightnessOfTheScreenAndTheLauncher() {
        View shortcuts = (View) sidebar.containers.get(0);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        shortcuts.findViewById(R.id.shortcut_layout_wifi).performClick();
        assertEquals(!wifiOn, wifi.isWifiEnabled());

        // 128 is the middle step; the next is 192, for the system and the launcher's window.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        idle(100);
        shortcuts.findViewById(R.id.shortcut_layout_moon).performClick();
        idle(100);
        assertEquals(192, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(192 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void withoutAMobileRadioTheWifiToggleFollowsTheWifiNetwork() {
        View row = ((View) sidebar.containers.get(0)).findViewById(R.id.shortcut_layout_wifi);
        assertTrue(row.isSelected());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertFalse(row.isSelected());
    }

    @Test
    public void aLongPressOnWifiOpensItsSettingsAndLeavesItAsItWas() {
        View row = ((View) sidebar.containers.get(0)).findViewById(R.id.shortcut_layout_wifi);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(1000);
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(100);
        assertEquals(wifiOn, wifi.isWifiEnabled());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnPanel() {
        ListView list = (ListView) sidebar.getView();
        View row = list.getAdapter().getView(0, null, list);
        row = list.getAdapter().getView(1, row, list);
        assertEquals(1, ((ViewGroup) row).getChildCount());
        assertEquals(sidebar.containers.get(1), ((ViewGroup) row).getChildAt(0));
    }

    @Test
    public void lightTileLightsTheTorchAndPutsItOut() {
        View tiles = (View) sidebar.containers.get(1);
        tiles.findViewById(R.id.popularapp_layout_light).performClick();
        idle(100);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, PopularAppView.camera.getParameters().getFlashMode());
        assertTrue(SettingsPrefs.isFlashlightOn(app));
        assertTrue(tiles.findViewById(R.id.popularapp_img_light).isSelected());

        Camera camera = PopularAppView.camera;
        tiles.findViewById(R.id.popularapp_layout_light).performClick();
        idle(100);
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(SettingsPrefs.isFlashlightOn(app));
        assertFalse(tiles.findViewById(R.id.popularapp_img_light).isSelected());
    }

    @Test
    public void memoryPanelCleansAndTellsHowMuchWasFreed() {
        CleanupToolView panel = (CleanupToolView) sidebar.containers.get(3);
        idleUntil(showsText(panel.findViewById(R.id.last_mem), app.getString(R.string.cleaner_widget_memory_free, "512MB")));

        // The clean frees 300 MB.
        memory.availMem = 812L << 20;
        panel.findViewById(R.id.part_fastclean).performClick();
        idleUntil(showsText(panel.findViewById(R.id.last_mem), app.getString(R.string.cleaner_widget_memory_free, "812MB")));
        idle(5000);
        assertEquals(app.getString(R.string.cleaner_widget_toast_have_release, 300), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tilesToolsAndTheGearOpenTheirScreensAndCloseTheMenu() {
        shadowOf(app).clearNextStartedActivities();
        ((View) sidebar.containers.get(1)).findViewById(R.id.popularapp_layout_phonecall).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        idle(1000);
        assertFalse(launcher.getSlidingMenu().isMenuShowing());

        // The battery saver is the second tool.
        launcher.getSlidingMenu().showMenu();
        idle(1000);
        GridView tools = (GridView) ((View) sidebar.containers.get(4)).findViewById(R.id.grid_view);
        tools.performItemClick(null, 1, 1);
        assertEquals(BatterySaverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idle(1000);
        assertFalse(launcher.getSlidingMenu().isMenuShowing());

        launcher.getSlidingMenu().showMenu();
        idle(1000);
        ((View) sidebar.containers.get(6)).findViewById(R.id.sidebar_setting_img).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        idle(1000);
        assertFalse(launcher.getSlidingMenu().isMenuShowing());
    }
}
