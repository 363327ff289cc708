/*
 * Lets the user crop an image, passed as the intent's data URI, for use as wallpaper. It also
 * offers static helpers that scale a bitmap to screen height and store a copy of an image through
 * ThemeStore. onCreate decodes the image, subsampling it when memory is low, then locks the crop
 * window to twice the screen width by the screen height. Finally it wires the crop-type group, the
 * apply button and the back and fresh buttons to listener classes that are given this activity.
 */
package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.cropper.CropImageView;
import com.oplus.launcher.theme.store.config.ScreenMetrics;
import com.oplus.launcher.theme.store.download.ThemeStore;

public class WallpaperCropperActivity extends Activity{

    Bitmap bitmap = null;
    private String imagePath;
    Uri imageUri;
    CropImageView cropImageView;
    WallpaperManager wallpaperManager;
    RadioGroup cropTypeGroup;

    private RadioGroup.OnCheckedChangeListener checkedListener = new WallpaperTypeListener(this);

    private View.OnClickListener setClickListener = new WallpaperApplyClickListener(this);

    private View.OnClickListener backClickListener = new CancelClickListener(this);

    private View.OnClickListener freshClickListener = new ApplyClickListener(this);

    SetWallpaperErrorHandler cropCallback;


    /**
     * Scales to exactly screen height while keeping the aspect ratio: a 1000x2000 source on a
     * 1920-pixel-tall screen gives a scale of about 1.042 and a result of about 960x1920. A null
     * source returns null.
     */
    public static Bitmap scaleBitmap(Bitmap source) {
        Bitmap scaledBitmap = null;
        if (source != null) {
            float scale = 1.0F * (float) source.getHeight() / (float) ScreenMetrics.heightPixels;
            int width = (int) ((float) source.getWidth() / scale);
            int height = (int) ((float) source.getHeight() / scale);
            scaledBitmap = Bitmap.createScaledBitmap(source, width, height, false);
        }

        return scaledBitmap;
    }


    /**
     * Returns true only when the image is not yet stored under its suffix in the store chosen by
     * flag, and the copy and save steps have run. It returns false for a null uri, an unresolved
     * path or an existing copy.
     */
    public static boolean saveWallpaper(Context context, Uri uri, boolean flag) {
        boolean hasSucessed = false;
        if (uri != null) {
            String imagePath = ThemeStore.getPathFromUri(context, uri);
            if (imagePath != null) {
                // Without a dot after its last slash the name is the whole suffix. For
                // "/sdcard/a/sky.jpg" the name is "/sky" and the suffix is "/sky.jpg", both keeping
                // the slash; the bitmap is saved as "/sky.png".
                int slashIndex = imagePath.lastIndexOf("/");
                int dotIndex = imagePath.lastIndexOf(".");
                String imageName = dotIndex > slashIndex ? imagePath.substring(slashIndex, dotIndex) : imagePath.substring(slashIndex);
                String suffix = imagePath.substring(slashIndex);
                boolean exist = !flag ? ThemeStore.isSavedInPrimary(suffix) : ThemeStore.isSavedInAlternate(suffix);
                if (!exist) {
                    Bitmap bitmap = ThemeStore.decodeBitmap(imagePath);
                    ThemeStore.copyImage(context, uri, suffix, flag);
                    ThemeStore.saveBitmap(bitmap, imageName + ".png", flag);
                    hasSucessed = true;
                }
            }
        }

        return hasSucessed;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_wallpaper_cropper_activity);
        wallpaperManager = WallpaperManager.getInstance(this);
        cropImageView = findViewById(R.id.CropImageView);
        ImageView imageView = findViewById(R.id.back);
        ImageView imageView1 = findViewById(R.id.fresh);
        cropCallback = new SetWallpaperErrorHandler(this);
        try {
            imageUri = getIntent().getData();
            imagePath = ThemeStore.getPathFromUri(this, imageUri);
            // Below that memory figure, the image is first measured with inJustDecodeBounds and
            // then decoded with a sample size equal to the larger of its width and height ratios.
            // For example, 4000x3000 on a 1080x1920 screen gives max(3, 1) = 3, which
            // BitmapFactory rounds down to the power of two 2.
            if (ScreenMetrics.totalMemory < 1000000L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                int optionsWidth = options.outWidth;
                int optionsHeight = options.outHeight;
                options.inSampleSize = optionsWidth <= ScreenMetrics.widthPixels &&
                        optionsHeight <= ScreenMetrics.heightPixels ? 1 :
                        Math.max(optionsWidth / ScreenMetrics.widthPixels, optionsHeight / ScreenMetrics.heightPixels);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } else {
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
        } catch (Exception e) {
            // finish only schedules the close, so the rest of onCreate still runs with a null
            // bitmap.
            finish();
        }

        // A null bitmap only shows a toast; the crop view is still given null below.
        if (bitmap == null) {
            Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }

        cropImageView.setImageBitmap(bitmap);
        cropImageView.resetCropWindow();
        // For example, 1080x1920 gives a ratio of 2160:1920, and locking it keeps the crop window
        // at that shape.
        cropImageView.setAspectRatio(ScreenMetrics.widthPixels * 2, ScreenMetrics.heightPixels);
        cropImageView.lockAspectRatio();
        cropTypeGroup = (RadioGroup) findViewById(R.id.croppertype);
        cropTypeGroup.setOnCheckedChangeListener(checkedListener);
        ((Button) findViewById(R.id.wallpaperset)).setOnClickListener(setClickListener);
        imageView.setOnClickListener(backClickListener);
        imageView1.setOnClickListener(freshClickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }
}
