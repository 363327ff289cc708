/*
 * Wallpaper service that owns one Camera, shared by the engines it creates. openCamera opens the
 * camera on first use and returns the same instance until releaseCamera releases it and clears the
 * field. onDestroy stops the preview and releases the camera before the service goes away.
 */
package com.oplus.wallpaper;

import android.hardware.Camera;
import android.service.wallpaper.WallpaperService;

public class TransparentWpaperService extends WallpaperService {
    private Camera camera;

    final void releaseCamera() {
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
    }

    final Camera openCamera() {
        if (this.camera == null) {
            this.camera = Camera.open();
        }
        return this.camera;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new LiveEngine(this);
    }

    @Override
    public void onDestroy() {
        try {
            if (openCamera() != null) {
                openCamera().stopPreview();
                releaseCamera();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
