/*
 * Full-screen activity that shows the front camera preview on a SurfaceView. onCreate sets up the
 * window and registers this activity as the surface callback. The camera is opened and starts its
 * preview in surfaceCreated, and it is stopped and released in surfaceDestroyed, so it is held
 * only while the surface exists.
 */
package com.oplus.slidingmenu;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.util.LauncherUtils;
import com.analytics.agent.ActivityTracker;

@SuppressWarnings({"deprecation"})
public class KKtoolsMirrorActivity extends Activity implements SurfaceHolder.Callback {
    private Camera camera;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_KEEP_SCREEN_ON keeps the screen on while the mirror is open.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        // Window features must be requested before the content is set, so this comes after
        // requestWindowFeature.
        setContentView(R.layout.activity_kktools_mirror);

        previewView = (SurfaceView) findViewById(R.id.kktools_mirror_surfaceview);
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        int cameraId = LauncherUtils.getFrontCameraId();
        try {
            // With no front camera, camera stays null and the next call throws; that case and any
            // failure from open or preview end in the unsupport toast.
            if (cameraId != -1) {
                camera = Camera.open(cameraId);
                camera.setDisplayOrientation(90);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception ex) {
            Toast.makeText(this, R.string.unsupport, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing frees the camera for other apps and resets the field, so the next
        // surfaceCreated opens it again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewView = null;
    }
}
