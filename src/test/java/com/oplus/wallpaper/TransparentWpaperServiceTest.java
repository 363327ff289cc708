package com.oplus.wallpaper;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransparentWpaperServiceTest {

    @Test
    public void theCameraShowsBehindTheDesktopOnlyWhileTheWallpaperIsSeen() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        TransparentWpaperService service = Robolectric.buildService(TransparentWpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();

        engine.onVisibilityChanged(true);
        Camera camera = service.openCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        // Hidden (an app over the desktop): the camera is let go, and taken again when seen.
        engine.onVisibilityChanged(false);
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
        engine.onVisibilityChanged(true);
        assertNotSame(camera, service.openCamera());
        assertTrue(shadowOf(service.openCamera()).isPreviewing());
    }
}
