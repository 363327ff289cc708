/*
 * Editing screen for one captured image. onCreate decodes the file named by the filePath extra
 * onto a PaintSurfaceView and wires five small listener classes that reach back into its
 * package-visible fields. Picker, undo and redo input flows to the canvas, and the canvas reports
 * its history to PageChangeListener. Saving writes the canvas bitmap under dirPath through
 * ScreenshotStorage. Leaving deletes the raw capture file and, through cleanupFile, clears
 * ScreenShotService.screenshotTaken and adds any saved copy to the gallery.
 */
package com.oplus.kkscreenshot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.service.ScreenShotService;
import com.oplus.kkscreenshot.util.ScreenshotStorage;
import com.oplus.kkscreenshot.util.TimestampFormatter;
import com.oplus.kkscreenshot.view.ColorPenLinearLayout;
import com.oplus.kkscreenshot.view.OnColorChangeListener;
import com.oplus.kkscreenshot.view.OnPageChangeListener;
import com.oplus.kkscreenshot.view.OnStrokeWidthChangeListener;
import com.oplus.kkscreenshot.view.PaintSurfaceView;
import com.oplus.kkscreenshot.view.StrokeWidthLinearLayout;

import java.io.File;

/**
 * Activity used to display screenshot
 *
 */
public class ScreenShotShow extends Activity {
    /**
     * These view fields are package-visible so the listener classes can read and drive them
     * directly.
     */
    ImageButton nextButton;
    PaintSurfaceView canvas;
    ImageButton backButton;
    ColorPenLinearLayout colorLayout;
    LinearLayout scrollLayout;
    StrokeWidthLinearLayout strokeLayout;
    private Bitmap bitmap;
    /**
     * This value is fixed once, from the current time, at construction, so every save, check and
     * delete on this screen uses the same key.
     */
    String dirPath = TimestampFormatter.formatNow();
    /**
     * Raw capture path taken from the launching intent; the back-key, discard, delete and destroy
     * paths each delete it.
     */
    String filePath;

    /**
     * Each listener is built at construction, before onCreate has found any views, so the
     * listeners read the view fields only when events arrive.
     */
    View.OnClickListener toolbarListener = new ToolbarClickListener(this);
    OnPageChangeListener pageListener = new PageChangeListener(this);
    OnStrokeWidthChangeListener strokeListener = new StrokeWidthListener(this);
    OnColorChangeListener colorListener = new ColorListener(this);
    View.OnClickListener navListener = new NavClickListener(this);

    /**
     * Called from onDestroy, DiscardListener and DeleteConfirmListener; the gallery insert runs
     * only when hasScreenshot finds a saved copy under dirPath.
     */
    final void cleanupFile(){
        ScreenShotService.screenshotTaken = false;
        if (ScreenshotStorage.hasScreenshot(dirPath)) {
            ScreenshotStorage.insertIntoGallery(this, dirPath);
        }
    }

    /**
     * Reached from the toolbar Save button and from the back-key dialog; the boolean from
     * saveBitmapFile decides which toast appears.
     */
    protected final void saveScreenshot() {
        Bitmap newBitmap = canvas.getBitmap();
        if (ScreenshotStorage.saveBitmapFile(newBitmap, dirPath)) {
            Toast.makeText(this, "Saved to dir: " + ScreenshotStorage.rootDir,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Save failed", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the share intent is started for a result in this code, with request code 2, so a
        // return here means the share has ended and its cache can be cleared; the request code
        // itself is not checked.
        ScreenshotStorage.deleteShareCache();
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshot_screenshotshow);
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        canvas = (PaintSurfaceView) findViewById(R.id.canvas);
        canvas.setOnPageChangeListener(pageListener);
        bitmap = BitmapFactory.decodeFile(filePath);
        canvas.setBitmap(bitmap);
        backButton = (ImageButton) findViewById(R.id.back);
        nextButton = (ImageButton) findViewById(R.id.next);
        backButton.setOnClickListener(navListener);
        nextButton.setOnClickListener(navListener);
        scrollLayout = (LinearLayout) findViewById(R.id.scrollback);
        strokeLayout = ((StrokeWidthLinearLayout) findViewById(R.id.stroke_pick));
        colorLayout = ((ColorPenLinearLayout) findViewById(R.id.color_pick));
        strokeLayout.setOnStrokeWidthChangeListener(strokeListener);
        colorLayout.setOnColorChangeListener(colorListener);
        View colorView = findViewById(R.id.color);
        View strokeView = findViewById(R.id.StrokeWidth);
        View shareView = findViewById(R.id.share);
        View saveView = findViewById(R.id.save);
        View deleteView = findViewById(R.id.delete);
        colorView.setOnClickListener(toolbarListener);
        strokeView.setOnClickListener(toolbarListener);
        shareView.setOnClickListener(toolbarListener);
        saveView.setOnClickListener(toolbarListener);
        deleteView.setOnClickListener(toolbarListener);
        ScreenshotStorage.isStorageReady();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The raw capture is deleted on every exit, so only a copy saved under dirPath outlasts
        // this screen.
        new File(filePath).delete();
        cleanupFile();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a saved copy, super is skipped so the screen stays open while the save or
        // discard choice is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // hasScreenshot is the only test of whether the user has saved; once a copy exists,
            // the back key skips the dialog.
            if (!ScreenshotStorage.hasScreenshot(dirPath)) {
                new AlertDialog.Builder(this,
                        AlertDialog.THEME_HOLO_LIGHT).setTitle("Notice")
                        .setMessage("Save screenshot?")
                        .setNeutralButton("Save", new SaveListener(this))
                        .setNegativeButton("Discard", new DiscardListener(this))
                        .show().show();
                return false;
            }
            // onDestroy deletes this file again, and there File.delete simply returns false.
            new File(filePath).delete();
        }
        return super.onKeyDown(keyCode, event);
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
}
