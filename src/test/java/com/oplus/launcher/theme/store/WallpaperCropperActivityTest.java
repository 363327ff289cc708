package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.launcher.o.plus.R;
import com.oplus.launcher.Start;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.theme.store.download.ThemeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperCropperActivityTest {

    /**
     * Runs the main looper until the activity finishes; the crop runs on a thread of its own.
     */
    static void idleUntilFinishing(Activity activity) {
        Start.runUntil(activity::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A real PNG file (the pictures a phone holds), written without Android's encoder.
     */
    static void writePng(File file, int width, int height) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void theCroppedPictureBecomesTheWallpaperAndJoinsTheLocalWallpapers() throws Exception {
        // What the store's host screen does as it opens, before any wallpaper screen.
        ScreenMetrics.loadMetrics(RuntimeEnvironment.getApplication());
        ThemeStore.initStore();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.png");
        writePng(picture, 1600, 1200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class);
        intent.setData(Uri.fromFile(picture));
        WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.static_type).performClick();
        activity.findViewById(R.id.wallpaperset).performClick();
        idleUntilFinishing(activity);

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(ScreenMetrics.heightPixels, wallpaper.getHeight());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("finish", shadowOf(activity).getResultIntent().getStringExtra("order"));
        assertTrue(ThemeStore.isSavedInPrimary("/sea.png"));
        assertTrue(ThemeStore.loadWallpaperFiles().toString(), ThemeStore.loadWallpaperFiles().toString().contains("sea.png"));
    }

    @Test
    public void aPictureWithoutAnExtensionJoinsTheLocalWallpapers() throws Exception {
        ThemeStore.initStore();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hill");
        writePng(picture, 720, 1280);

        assertTrue(WallpaperCropperActivity.saveWallpaper(RuntimeEnvironment.getApplication(), Uri.fromFile(picture), false));
        assertTrue(ThemeStore.loadWallpaperFiles().toString(), ThemeStore.loadWallpaperFiles().toString().contains("hill.png"));
    }
}
