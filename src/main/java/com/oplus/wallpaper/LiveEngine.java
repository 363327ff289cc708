/*
 * Wallpaper engine that shows the device camera preview as the wallpaper. It uses the Camera that
 * its TransparentWpaperService opens lazily through openCamera and frees through releaseCamera.
 * When the surface is created or the wallpaper becomes visible, the preview is rotated 90 degrees
 * and attached to the engine's surface; offset and surface-size changes start the preview again.
 * Hiding the wallpaper, destroying the surface or destroying the engine stops the preview and
 * releases the camera, so the next openCamera call opens a fresh one.
 */
package com.oplus.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

final class LiveEngine extends WallpaperService.Engine {
    final TransparentWpaperService service;

    LiveEngine(TransparentWpaperService service) {
        // Engine is an inner class of WallpaperService, so its constructor needs the enclosing
        // service instance. service.super() supplies that instance.
        service.super();
        this.service = service;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.service.openCamera() != null) {
                this.service.openCamera().stopPreview();
                this.service.releaseCamera();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        try {
            if (this.service.openCamera() != null) {
                // The rotation is set before the preview is attached to this engine's surface, and
                // both happen before startPreview below.
                this.service.openCamera().setDisplayOrientation(90);
                this.service.openCamera().setPreviewDisplay(getSurfaceHolder());
            }
            if (this.service.openCamera() != null) {
                this.service.openCamera().startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            if (this.service.openCamera() != null) {
                this.service.openCamera().startPreview();
            }
        } catch (Exception e) {
        }
        super.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        // There is no null check here. Any exception from opening or configuring the camera is
        // caught, and super.onSurfaceCreated still runs.
        try {
            this.service.openCamera().setDisplayOrientation(90);
            this.service.openCamera().setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
        }
        super.onSurfaceCreated(surfaceHolder);
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        try {
            if (this.service.openCamera() != null) {
                this.service.openCamera().stopPreview();
                this.service.releaseCamera();
            }
        } catch (Exception e) {
            super.onSurfaceDestroyed(surfaceHolder);
        }
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        new StringBuilder().append(visible);
        // Becoming visible reacquires the camera through openCamera if an earlier hide released
        // it, then attaches it to the current surface.
        if (visible) {
            try {
                this.service.openCamera().setDisplayOrientation(90);
                this.service.openCamera().setPreviewDisplay(getSurfaceHolder());
                if (this.service.openCamera() != null) {
                    this.service.openCamera().startPreview();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Releasing on hide leaves the camera free while the wallpaper is not shown.
            // releaseCamera nulls the field, so the next visible call reopens the camera.
            try {
                if (this.service.openCamera() != null) {
                    this.service.openCamera().stopPreview();
                    this.service.releaseCamera();
                }
            } catch (Exception e2) {
            }
        }
    }
}
