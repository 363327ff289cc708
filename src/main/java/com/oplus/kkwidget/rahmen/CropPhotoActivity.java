/*
 * Lets the user position a chosen photo under a frame overlay for one widget, then hands cropping
 * and saving to CropPhotoClickListener. onCreate reads the photo URI and widget id from the
 * intent, loads that widget's saved config and finishes at once if there is none. The config's
 * frame type picks a front drawable, shown over the panel, and a mask drawable. The listener later
 * reads panel, frameMaskRes, frameFrontRes, config and store straight from these fields and calls
 * applyMask, so onCreate must have filled them before a button can be clicked.
 */
package com.oplus.kkwidget.rahmen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.rahmen.util.MySurfaceView;
import com.oplus.kkwidget.rahmen.util.RahmenConfig;
import com.oplus.kkwidget.rahmen.util.RahmenStore;
import com.analytics.agent.ActivityTracker;

public class CropPhotoActivity
  extends Activity
{
  /**
   * Built while fields are still empty; it only reads them when a click arrives, which is after
   * onCreate has run.
   */
  private View.OnClickListener clickListener = new CropPhotoClickListener(this);
  RahmenConfig config;
  int frameFrontRes;
  int frameMaskRes;
  MySurfaceView panel;
  private Uri photoUri;
  RahmenStore store;
  private int widgetId;
  
  /**
   * Draws the photo into destRect and punches the mask out of it (DST_OUT).
   * The photo is recycled and the masked bitmap returned; if the mask is
   * missing or recycled, the photo is returned unchanged.
   */
  static Bitmap applyMask(Bitmap photo, Bitmap mask, Rect destRect)
  {
    if ((photo != null) && (mask != null) && (!mask.isRecycled()))
    {
      int width = photo.getWidth();
      int height = photo.getHeight();
      Bitmap masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(masked);
      Paint paint = new Paint();
      int maskWidth = mask.getWidth();
      int maskHeight = mask.getHeight();
      // The photo's whole area is scaled into destRect, while the mask is stretched over the full
      // output; CropPhotoClickListener passes a mask-sized photo with a mask-sized destRect, so
      // both land 1:1.
      canvas.drawBitmap(photo, new Rect(0, 0, width, height), destRect, paint);
      Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
      masked.setHasAlpha(true);
      // DST_OUT keeps the destination scaled by one minus the source alpha, so opaque mask pixels
      // erase the photo and transparent ones leave it showing.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      canvas.drawBitmap(mask, maskRect, new Rect(0, 0, width, height), paint);
      // The input bitmap is recycled, so callers must use only the returned bitmap afterwards.
      if (!photo.isRecycled()) {
        photo.recycle();
      }
      photo = masked;
    }
    return photo;
  }
  
  /**
   * Returns {front, mask}; a type other than "Love" or "Frame" leaves both entries 0, and a null
   * type throws NullPointerException.
   */
  public static int[] getFrameResources(String type)
  {
    int[] frameResources = new int[2];
    if (type.equals("Love"))
    {
      frameResources[0] = R.drawable.photo_frame_heart_front;
      frameResources[1] = R.drawable.photo_frame_heart_mask;
    }
    else if (type.equals("Frame"))
    {
      frameResources[0] = R.drawable.photo_frame_rectangle_front;
      frameResources[1] = R.drawable.photo_frame_rectangle_mask;
    }
    return frameResources;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rahmen_crop_photo);
    this.photoUri = getIntent().getData();
    // A missing extra yields widget id 0, which is then looked up like any other id.
    this.widgetId = getIntent().getIntExtra(RahmenWidget.extraWidgetId, 0);
    this.store = new RahmenStore(this);
    this.config = this.store.load(this.widgetId);
    // With no saved config there is no frame type to resolve, so the activity ends before any view
    // is touched.
    if (this.config == null) {
      finish();
      return;
    }
    int[] frameResources = getFrameResources(this.config.getType());
    this.frameFrontRes = frameResources[0];
    this.frameMaskRes = frameResources[1];
    this.panel = ((MySurfaceView)findViewById(R.id.rahmen_panel));
    ((ImageView)findViewById(R.id.rahmen)).setImageResource(this.frameFrontRes);
    ((Button)findViewById(R.id.action)).setOnClickListener(this.clickListener);
    ((Button)findViewById(R.id.cancel)).setOnClickListener(this.clickListener);
    this.panel.init();
    this.panel.setPhoto(this.photoUri);
  }
  
  protected void onPause()
  {
    super.onPause();
    ActivityTracker.trackPause(this);
  }
  
  protected void onResume()
  {
    super.onResume();
    ActivityTracker.trackResume(this);
  }
}
