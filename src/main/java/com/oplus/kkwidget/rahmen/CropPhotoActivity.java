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

/**
 * Lets the user place a photo inside the frame chosen for one widget. If no config is stored for
 * the widget id, the activity finishes at once.
 */
public class CropPhotoActivity
  extends Activity
{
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
  static Bitmap applyMask(Bitmap paramPhoto, Bitmap paramMask, Rect paramDestRect)
  {
    if ((paramPhoto != null) && (paramMask != null) && (!paramMask.isRecycled()))
    {
      int width = paramPhoto.getWidth();
      int height = paramPhoto.getHeight();
      Bitmap localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas localCanvas = new Canvas(localBitmap);
      Paint localPaint = new Paint();
      int maskWidth = paramMask.getWidth();
      int maskHeight = paramMask.getHeight();
      // The whole photo is scaled into destRect on a canvas the size of the photo, so any part of
      // destRect past the photo's size is cut off.
      localCanvas.drawBitmap(paramPhoto, new Rect(0, 0, width, height), paramDestRect, localPaint);
      Rect localMaskRect = new Rect(0, 0, maskWidth, maskHeight);
      localBitmap.setHasAlpha(true);
      localPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
      // The mask is stretched over the whole output, not just destRect. Where the mask is opaque,
      // DST_OUT clears the photo; where it is transparent, the photo stays.
      localCanvas.drawBitmap(paramMask, localMaskRect, new Rect(0, 0, width, height), localPaint);
      // The caller must not use the photo after this, because it is recycled here.
      if (!paramPhoto.isRecycled()) {
        paramPhoto.recycle();
      }
      paramPhoto = localBitmap;
    }
    return paramPhoto;
  }
  
  /**
   * Returns {front, mask} resource ids. Any type other than "Love" or "Frame" leaves both at 0,
   * and a null type throws. The names must match those set in SelectRahmenActivity.
   */
  public static int[] getFrameResources(String paramString)
  {
    int[] arrayOfInt = new int[2];
    if (paramString.equals("Love"))
    {
      arrayOfInt[0] = R.drawable.photo_frame_heart_front;
      arrayOfInt[1] = R.drawable.photo_frame_heart_mask;
    }
    else if (paramString.equals("Frame"))
    {
      arrayOfInt[0] = R.drawable.photo_frame_rectangle_front;
      arrayOfInt[1] = R.drawable.photo_frame_rectangle_mask;
    }
    return arrayOfInt;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rahmen_crop_photo);
    this.photoUri = getIntent().getData();
    // If the extra is missing, the id falls back to 0.
    this.widgetId = getIntent().getIntExtra(RahmenWidget.extraWidgetId, 0);
    this.store = new RahmenStore(this);
    this.config = this.store.load(this.widgetId);
    // Returning stops the views and the panel from being set up without a config.
    if (this.config == null) {
      finish();
      return;
    }
    int[] arrayOfInt = getFrameResources(this.config.getType());
    this.frameFrontRes = arrayOfInt[0];
    this.frameMaskRes = arrayOfInt[1];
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
