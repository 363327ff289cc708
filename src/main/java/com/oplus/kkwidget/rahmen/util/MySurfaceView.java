package com.oplus.kkwidget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * The panel of the crop screen: shows the picked photo, which the user moves with one finger and
 * zooms with two. It draws in onDraw, so View.draw(Canvas) gives the snapshot that is framed.
 */
public class MySurfaceView
  extends View
{
  private Bitmap photo;
  private final Matrix matrix = new Matrix();
  private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private ScaleGestureDetector scaleDetector;
  private float lastX;
  private float lastY;
  private boolean fitted;

  public MySurfaceView(Context context)
  {
    super(context);
  }

  public MySurfaceView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public final void init()
  {
    this.scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener()
    {
      public boolean onScale(ScaleGestureDetector detector)
      {
        MySurfaceView.this.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
            detector.getFocusX(), detector.getFocusY());
        MySurfaceView.this.invalidate();
        return true;
      }
    });
  }

  /**
   * Loads the photo, down-sampled to at most 2048 pixels a side. A photo that can't be read leaves
   * the panel empty.
   */
  public final void setPhoto(Uri photoUri)
  {
    if (photoUri == null) {
      return;
    }
    try
    {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      InputStream input = getContext().getContentResolver().openInputStream(photoUri);
      BitmapFactory.decodeStream(input, null, options);
      input.close();
      int sampleSize = 1;
      while ((options.outWidth / sampleSize > 2048) || (options.outHeight / sampleSize > 2048)) {
        sampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      options.inSampleSize = sampleSize;
      input = getContext().getContentResolver().openInputStream(photoUri);
      this.photo = BitmapFactory.decodeStream(input, null, options);
      input.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.photo = null;
    }
    this.fitted = false;
    invalidate();
  }

  /**
   * The photo starts centred and scaled to cover the whole panel.
   */
  private void fitPhoto()
  {
    float scale = Math.max(getWidth() / (float) this.photo.getWidth(), getHeight() / (float) this.photo.getHeight());
    this.matrix.reset();
    this.matrix.postScale(scale, scale);
    this.matrix.postTranslate((getWidth() - this.photo.getWidth() * scale) / 2.0F, (getHeight() - this.photo.getHeight() * scale) / 2.0F);
    this.fitted = true;
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if ((this.photo == null) || (getWidth() == 0) || (getHeight() == 0)) {
      return;
    }
    if (!this.fitted) {
      fitPhoto();
    }
    canvas.drawBitmap(this.photo, this.matrix, this.paint);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    if (this.scaleDetector != null) {
      this.scaleDetector.onTouchEvent(event);
    }
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      this.lastX = event.getX();
      this.lastY = event.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      // Only one finger moves the photo; two zoom it.
      if ((event.getPointerCount() == 1) && ((this.scaleDetector == null) || (!this.scaleDetector.isInProgress())))
      {
        this.matrix.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
        invalidate();
      }
      this.lastX = event.getX();
      this.lastY = event.getY();
      break;
    case MotionEvent.ACTION_POINTER_UP:
      // The finger left on the panel goes on from where it is.
      int remainingPointer = event.getActionIndex() == 0 ? 1 : 0;
      this.lastX = event.getX(remainingPointer);
      this.lastY = event.getY(remainingPointer);
      break;
    }
    return true;
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if ((this.photo != null) && (!this.photo.isRecycled())) {
      this.photo.recycle();
    }
    this.photo = null;
  }
}
