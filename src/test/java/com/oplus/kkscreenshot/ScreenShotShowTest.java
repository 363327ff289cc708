package com.oplus.kkscreenshot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.util.ScreenshotStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotShowTest {

    @Test
    public void aDrawnScreenshotIsSavedAndSharedAndTheCaptureIsRemoved() throws Exception {
        File capture = new File(ScreenshotStorage.picturesDir, "kkscreenshot_test.png");
        capture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(capture)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScreenShotShow.class);
        intent.putExtra("filePath", capture.getPath());
        ActivityController<ScreenShotShow> controller = Robolectric.buildActivity(ScreenShotShow.class, intent).setup();
        ScreenShotShow show = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        View canvas = show.findViewById(R.id.canvas);
        long time = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 40, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 60, 60, 0));
        assertTrue(show.backButton.isEnabled());
        assertFalse(show.nextButton.isEnabled());

        show.findViewById(R.id.save).performClick();
        assertTrue(ScreenshotStorage.hasScreenshot(show.dirPath));

        show.findViewById(R.id.share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(show).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, share.intent.getAction());
        assertEquals(2, share.requestCode);
        File shared = new File(((Uri) share.intent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(shared.exists());
        shadowOf(show).receiveResult(share.intent, android.app.Activity.RESULT_OK, null);
        assertFalse(shared.exists());

        controller.pause().stop().destroy();
        assertFalse(capture.exists());
        assertTrue(ScreenshotStorage.hasScreenshot(show.dirPath));
    }
}
