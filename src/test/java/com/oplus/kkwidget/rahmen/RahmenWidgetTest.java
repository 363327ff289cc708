package com.oplus.kkwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.rahmen.util.RahmenConfig;
import com.oplus.kkwidget.rahmen.util.RahmenStore;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A photo frame added from edit mode in the heart shape; the photo picked for it is cropped
 * into the frame, saved, and the frame on the desktop shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RahmenWidgetTest {

    @Test
    public void thePhotoPutInTheFrameIsSavedAndShownOnTheDesktop() throws Exception {
        Launcher launcher = Start.startLauncher();
        Start.tapWidgetEntry(launcher, 8087);
        SelectRahmenActivity shapes = Robolectric.buildActivity(SelectRahmenActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) shapes.findViewById(R.id.rahmen_grid);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Start.idle();
        RahmenWidget widget = Start.findOnDesktop(launcher, RahmenWidget.class);
        ImageView frame = (ImageView) widget.findViewById(R.id.rahmen);
        assertEquals(R.drawable.photo_frame_heart_front, shadowOf(frame.getDrawable()).getCreatedFromResId());

        // The launcher opens the photo pick, which asks the phone's gallery.
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        SelectPhotoHideActivity hidden = Robolectric.buildActivity(SelectPhotoHideActivity.class, pick).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(hidden).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(launcher.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap red = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(hidden).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(hidden).getNextStartedActivity();
        assertTrue(hidden.isFinishing());

        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().visible().get();
        cropper.findViewById(R.id.action).performClick();
        Start.idle();
        RahmenConfig config = new RahmenStore(launcher).load(crop.getIntExtra(RahmenWidget.extraWidgetId, -1));
        assertEquals("Love", config.getType());
        assertEquals(1, config.getPhotos().size());
        assertTrue(new File(launcher.getFilesDir(), (String) config.getPhotos().get(0)).exists());
        // The saved picture, the red photo inside the heart.
        Bitmap shown = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
}
