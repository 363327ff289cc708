package com.oplus.launcher.theme.store.config;

import com.oplus.stubs.server.FileServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * A folder served by the local file server for the length of a test, with the app pointed at it
 * (StoreServer's property).
 */
public final class ServedFolder extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private FileServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = new FileServer(folder.getRoot(), 0);
        server.start();
        System.setProperty(StoreServer.PROPERTY, server.getUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(StoreServer.PROPERTY);
        server.stop();
        folder.delete();
    }

    /**
     * The URL of path on the server.
     */
    public String url(String path) {
        return server.getUrl() + "/" + path;
    }

    private File file(String path) {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        return file;
    }

    public void text(String path, String text) throws Exception {
        Files.write(file(path).toPath(), text.getBytes("UTF-8"));
    }

    /**
     * Takes path off the server: it answers 404 from now on.
     */
    public void delete(String path) {
        new File(folder.getRoot(), path).delete();
    }

    /**
     * A real PNG of the given size (written without Android's encoder).
     */
    public void png(String path, int width, int height) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file(path));
    }

    /**
     * A zip of the given entries, each name followed by its text.
     */
    public void zip(String path, String... namesAndTexts) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file(path)))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
    }
}
