package com.oplus.cropper;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    @Test
    public void aLockedWindowKeepsItsRatioAndCropsThePictureBelowIt() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        view.setImageBitmap(picture);
        view.setAspectRatio(2, 1);
        view.lockAspectRatio();
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);

        Bitmap cropped = view.getCroppedImage();
        assertEquals(400, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        // Dragging the bottom right corner in by 100 px of the view keeps 2:1.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 199, 149, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 99, 149, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 99, 149, 0));
        cropped = view.getCroppedImage();
        assertEquals(2f, (float) cropped.getWidth() / cropped.getHeight(), 0.05f);
        assertEquals(198, cropped.getWidth(), 4);
    }
}
