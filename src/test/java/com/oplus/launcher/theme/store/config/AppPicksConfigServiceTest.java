package com.oplus.launcher.theme.store.config;

import android.app.Application;
import android.content.Intent;

import com.oplus.launcher.update.InfoCenterConfigService;
import com.oplus.stubs.server.FileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppPicksConfigServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FileServer server;

    @Before
    public void startServer() throws Exception {
        server = new FileServer(folder.getRoot(), 0);
        server.start();
        System.setProperty(StoreServer.PROPERTY, server.getUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(StoreServer.PROPERTY);
        server.stop();
    }

    private void serve(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private void servePng(String path) throws Exception {
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), path));
    }

    @Test
    public void thePicksConfigAndItsIconsAreFetchedAndAnnounced() throws Exception {
        String config = "{\"config_version\":3,\"picks\":[{\"pkg_name\":\"com.example.mail\",\"title\":\"Mail\","
                + "\"icon\":\"" + server.getUrl() + "/mail.png\",\"top_tag\":1,\"is_icon_changed\":0},"
                + "{\"pkg_name\":\"com.example.maps\",\"title\":\"Maps\",\"icon\":\"" + server.getUrl() + "/maps.png\","
                + "\"top_tag\":0,\"is_icon_changed\":0}]}";
        serve("app_picks_config.txt", config);
        servePng("mail.png");
        servePng("maps.png");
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
    public void theInformationCentreConfigAndItsImageAreFetched() throws Exception {
        String config = "{\"message_version\":2,\"content_image\":\"" + server.getUrl() + "/news.png\"}";
        serve("kklauncher/message_notify/message_config.txt", config);
        servePng("news.png");
        Application application = RuntimeEnvironment.getApplication();

        InfoCenterConfigService.requestConfig(application, 1);
        Intent request = shadowOf(application).getNextStartedService();
        Robolectric.buildIntentService(InfoCenterConfigService.class, request).create().handleIntent();

        assertEquals(config, InfoCenterConfigService.readConfigFile());
        assertTrue(new File(InfoCenterConfigService.getImageCachePath()).length() > 0);
    }
}
