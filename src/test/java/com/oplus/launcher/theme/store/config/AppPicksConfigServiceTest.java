package com.oplus.launcher.theme.store.config;

import android.app.Application;
import android.content.Intent;

import com.oplus.launcher.update.InfoCenterConfigService;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppPicksConfigServiceTest {
    @Rule
    public ServedFolder server = new ServedFolder();

    @Test
    public void thePicksConfigAndItsIconsAreFetchedAndAnnounced() throws Exception {
        String config = "{\"config_version\":3,\"picks\":[{\"pkg_name\":\"com.example.mail\",\"title\":\"Mail\","
                + "\"icon\":\"" + server.url("mail.png") + "\",\"top_tag\":1,\"is_icon_changed\":0},"
                + "{\"pkg_name\":\"com.example.maps\",\"title\":\"Maps\",\"icon\":\"" + server.url("maps.png") + "\","
                + "\"top_tag\":0,\"is_icon_changed\":0}]}";
        server.text("app_picks_config.txt", config);
        server.png("mail.png", 48, 48);
        server.png("maps.png", 48, 48);
        Application application = RuntimeEnvironment.getApplication();

        AppPicksConfigService.requestConfig(application);
        Intent request = shadowOf(application).getNextStartedService();
        Robolectric.buildIntentService(AppPicksConfigService.class, request).create().handleIntent();

        assertEquals(config, AppPicksConfigService.readCachedConfig());
        assertTrue(new File(AppPicksConfigService.iconPath("com.example.mail")).length() > 0);
        assertTrue(new File(AppPicksConfigService.iconPath("com.example.maps")).length() > 0);
        List<String> sent = new ArrayList<>();
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            sent.add(intent.getAction());
        }
        assertTrue(sent.toString(), sent.contains("com.oplus.launcher.ACTION_UPDATE_APP_PICKS"));
    }

    @Test
    public void theThemeConfigIsFetchedWhenTheTestModeConfigIsMissing() throws Exception {
        server.text("cfg/get_cfg.php", "{\"theme_cfg\":\"" + server.url("theme_cfg.txt") + "\"}");
        server.text("theme_cfg.txt", "{\"config_version\":7,\"themes\":[]}");
        Application application = RuntimeEnvironment.getApplication();

        ThemeConfigService.requestConfig(application);
        Intent request = shadowOf(application).getNextStartedService();
        Robolectric.buildIntentService(ThemeConfigService.class, request).create().handleIntent();

        assertEquals(7, new JSONObject(ThemeConfigService.readThemeConfig()).getInt("config_version"));
    }

    @Test
    public void theInformationCentreConfigAndItsImageAreFetched() throws Exception {
        String config = "{\"message_version\":2,\"content_image\":\"" + server.url("news.png") + "\"}";
        server.text("kklauncher/message_notify/message_config.txt", config);
        server.png("news.png", 48, 48);
        Application application = RuntimeEnvironment.getApplication();

        InfoCenterConfigService.requestConfig(application, 1);
        Intent request = shadowOf(application).getNextStartedService();
        Robolectric.buildIntentService(InfoCenterConfigService.class, request).create().handleIntent();

        assertEquals(config, InfoCenterConfigService.readConfigFile());
        assertTrue(new File(InfoCenterConfigService.getImageCachePath()).length() > 0);
    }
}
