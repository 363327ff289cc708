package com.oplus.slidingmenu;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.launcher.o.plus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B5: the KK tools' mirror tile starts the mirror by its action; the mirror shows the front
 * camera's preview, upright, and lets the camera go when its surface goes. Without a front camera
 * it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class KKtoolsMirrorActivityTest {
    private static final String ACTION = "com.oplus.slidingmenu.KKtoolsMirrorActivity";

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static ShadowSurfaceView.FakeSurfaceHolder startMirror(ActivityController<KKtoolsMirrorActivity> controller) {
        controller.setup();
        SurfaceView preview = (SurfaceView) controller.get().findViewById(R.id.kktools_mirror_surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return holder;
    }

    @Test
    public void mirrorShowsTheFrontCameraUpright() {
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(new Intent(ACTION), 0);
        assertEquals(KKtoolsMirrorActivity.class.getName(), resolved.activityInfo.name);
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);

        ActivityController<KKtoolsMirrorActivity> controller = Robolectric.buildActivity(KKtoolsMirrorActivity.class, new Intent(ACTION));
        ShadowSurfaceView.FakeSurfaceHolder holder = startMirror(controller);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        Camera camera = ReflectionHelpers.getField(controller.get(), "camera");
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        assertEquals(90, shadowCamera.getDisplayOrientation());
        assertEquals(holder, shadowCamera.getPreviewDisplay());

        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertTrue(shadowCamera.isReleased());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutAFrontCameraTheMirrorSaysItIsUnsupported() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        startMirror(Robolectric.buildActivity(KKtoolsMirrorActivity.class, new Intent(ACTION)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unsupport), ShadowToast.getTextOfLatestToast());
    }
}
