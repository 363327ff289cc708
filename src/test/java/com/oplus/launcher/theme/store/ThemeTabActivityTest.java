package com.oplus.launcher.theme.store;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabHost;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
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
        shadowOf(Looper.getMainLooper()).idle();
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
        server.zip("Ocean.zip", "icon_camera.png", "camera", "theme.xml", "<theme/>");
        Application application = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        ThemeTabActivity tab = openThemeTab(application);
        Robolectric.buildIntentService(ThemeConfigService.class, shadowOf(application).getNextStartedService())
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) tab.findViewById(R.id.indicator_layout)).getChildAt(0).performClick();
        assertEquals("[Ocean]", titles(tab.onlineView).toString());

        ((GridView) tab.onlineView.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), tab.getString(R.string.download)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(SettingsPrefs.themeDir + "Ocean/icon_camera.png").exists());
        assertTrue(titles(tab.installedView).toString(), titles(tab.installedView).contains("Ocean"));
        assertEquals("[]", titles(tab.onlineView).toString());
    }
}
