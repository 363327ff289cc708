package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.launcher.o.plus.R;
import com.oplus.launcher.Start;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.ColorThemeConfigActivity;
import com.oplus.launcher.theme.store.config.ServedFolder;
import com.oplus.launcher.theme.store.config.ThemeConfigService;
import com.oplus.launcher.theme.store.model.WallpaperData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeTabActivityTest {
    @Rule
    public ServedFolder server = new ServedFolder();

    /**
     * Opens the store as the launcher's menu does and starts its theme tab from the intent the tab
     * host holds (Robolectric's TabHost starts no embedded activity itself).
     */
    static ThemeTabActivity openThemeTab(Application application) {
        KKStoreTabHostActivity.start(application, false);
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        // The tabs are added by an AsyncTask's result.
        Start.runUntil(() -> store.tabHost != null);
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(store.tabHost)).getSpecByTag("THEME");
        Intent themeTab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
        return Robolectric.buildActivity(ThemeTabActivity.class, themeTab).setup().get();
    }

    static List<String> titles(TabView page) {
        GridView grid = (GridView) page.findViewById(R.id.grid_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            titles.add(((WallpaperData) grid.getAdapter().getItem(i)).title);
        }
        return titles;
    }

    static int position(TabView page, String url) {
        GridView grid = (GridView) page.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (url.equals(((WallpaperData) grid.getAdapter().getItem(i)).url)) {
                return i;
            }
        }
        throw new AssertionError(url + " not listed");
    }

    /**
     * Taps a theme of the installed tab, then the row of the action list that opens.
     */
    static void chooseAction(ThemeTabActivity tab, String url, int action) {
        ((GridView) tab.installedView.findViewById(R.id.grid_view)).performItemClick(null, position(tab.installedView, url), 0);
        ListView actions = Start.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        actions.performItemClick(actions.getAdapter().getView(action, null, actions), action, 0);
    }

    static Intent lastBroadcast(Application application, String action) {
        Intent last = null;
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anOnlineThemeIsFetchedDownloadedUnzippedAndListedAsInstalled() throws Exception {
        String config = "{\"config_version\":1,\"themes\":[{\"package_name\":\"com.oplus.launcher.Ocean\","
                + "\"theme_name_en\":\"Ocean\",\"theme_name_cn\":\"Ocean\",\"theme_preview\":\"" + server.url("ocean.png")
                + "\",\"new_hot_tag\":1,\"apk_url\":\"" + server.url("Ocean.zip") + "\"}]}";
        server.text("theme/uploadfile/theme_config.txt", "{\"config_version\":1,\"themes\":[]}");
        server.text("cfg/get_cfg.php", "{\"theme_cfg\":\"" + server.url("theme_cfg.txt")
                + "\",\"wallpaper_cfg\":\"" + server.url("wallpaper_cfg.txt") + "\"}");
        server.text("theme_cfg.txt", config);
        server.png("ocean.png", 120, 200);
        server.zip("Ocean.zip", "icon_camera.png", "camera", "theme.xml", "<theme/>", "wallpaper.jpg", "jpg");
        Application application = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ThemeTabActivity tab = openThemeTab(application);
        Robolectric.buildIntentService(ThemeConfigService.class, shadowOf(application).getNextStartedService())
                .create().handleIntent();
        // The service made this test's theme folder; SettingsPrefs keeps the first test's (a static).
        new File(SettingsPrefs.themeDir).mkdirs();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) tab.findViewById(R.id.indicator_layout)).getChildAt(0).performClick();
        assertEquals("[Ocean]", titles(tab.onlineView).toString());

        ((GridView) tab.onlineView.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), tab.getString(R.string.download)).performClick();
        // The download runs on the thread pool.
        Start.runUntil(() -> titles(tab.installedView).contains("Ocean"));

        assertTrue(new File(SettingsPrefs.themeDir + "Ocean/icon_camera.png").exists());
        assertTrue(titles(tab.installedView).toString(), titles(tab.installedView).contains("Ocean"));
        assertEquals("[]", titles(tab.onlineView).toString());

        // Applied, it sets its wallpaper and the progress goes.
        chooseAction(tab, "com.oplus.launcher.Ocean", 0);
        // The wallpaper is loaded on the thread pool.
        Start.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aThemeWithoutADownloadAddressDoesNotStopTheStore() throws Exception {
        server.text("cfg/get_cfg.php", "{\"theme_cfg\":\"" + server.url("theme_cfg.txt") + "\"}");
        server.text("theme_cfg.txt", "{\"config_version\":1,\"themes\":[{\"package_name\":\"com.oplus.launcher.Ocean\","
                + "\"theme_name_en\":\"Ocean\",\"theme_name_cn\":\"Ocean\",\"apk_url\":\"\"}]}");
        Application application = RuntimeEnvironment.getApplication();
        ThemeTabActivity tab = openThemeTab(application);
        Robolectric.buildIntentService(ThemeConfigService.class, shadowOf(application).getNextStartedService())
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) tab.findViewById(R.id.indicator_layout)).getChildAt(0).performClick();

        ((GridView) tab.onlineView.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.download)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Ocean]", titles(tab.onlineView).toString());
    }

    @Test
    public void anInstalledIconPackIsAppliedFromItsActionList() {
        Application application = RuntimeEnvironment.getApplication();
        ComponentName pack = new ComponentName("com.example.iconpack", "com.example.iconpack.Main");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(pack);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));

        ThemeTabActivity tab = openThemeTab(application);
        chooseAction(tab, "com.example.iconpack", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent applied = lastBroadcast(application, "com.oplus.launcher.ACTION_APPLY_THEME");
        assertNotNull(applied);
        assertEquals("com.example.iconpack", applied.getStringExtra("EXTRA_THEME_PKG"));
        assertEquals("com.example.iconpack", SettingsPrefs.getThemePackage(application));
    }

    @Test
    public void aPremiumThemeIsNotAppliedWhileNoSponsoredAppIsInstalled() throws Exception {
        server.text("theme/uploadfile/theme_config.txt", "{\"config_version\":1,\"themes\":[]}");
        server.text("cfg/get_cfg.php", "{\"theme_cfg\":\"" + server.url("theme_cfg.txt") + "\"}");
        server.text("theme_cfg.txt", "{\"config_version\":1,\"themes\":[{\"package_name\":\"com.oplus.launcher.Gold.premium\","
                + "\"theme_name_en\":\"Gold\",\"theme_name_cn\":\"Gold\",\"apk_url\":\"" + server.url("Gold.zip") + "\"}]}");
        Application application = RuntimeEnvironment.getApplication();
        ThemeTabActivity tab = openThemeTab(application);
        Robolectric.buildIntentService(ThemeConfigService.class, shadowOf(application).getNextStartedService())
                .create().handleIntent();
        new File(SettingsPrefs.themeDir + "Gold").mkdirs();
        shadowOf(Looper.getMainLooper()).idle();
        tab.installedView.refresh(false);
        String before = SettingsPrefs.getThemePackage(application);

        chooseAction(tab, "com.oplus.launcher.Gold.premium", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(tab.getString(R.string.premium_theme_title),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(null, lastBroadcast(application, "com.oplus.launcher.ACTION_APPLY_THEME"));
        assertEquals(before, SettingsPrefs.getThemePackage(application));
    }

    @Test
    public void anEditedColourThemeBecomesTheThemeOnOk() {
        Application application = RuntimeEnvironment.getApplication();
        ThemeTabActivity tab = openThemeTab(application);
        ((GridView) tab.installedView.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        ColorThemeConfigActivity config = Robolectric.buildActivity(ColorThemeConfigActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();

        ((CheckBoxPreference) config.findPreference("pref_color_theme_color_random")).setChecked(true);
        config.findViewById(R.id.button_ok).performClick();

        assertNotNull(lastBroadcast(application, "com.oplus.launcher.ACTION_COLOR_THEME_SETTING"));
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals("com.oplus.launcher.colortheme", SettingsPrefs.getThemePackage(application));
    }
}
