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

  public MySurfaceView(Context paramContext)
  {
    super(paramContext);
  }

  public MySurfaceView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public MySurfaceView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public final void init()
  {
    this.scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener()
    {
      public boolean onScale(ScaleGestureDetector paramScaleGestureDetector)
      {
        MySurfaceView.this.matrix.postScale(paramScaleGestureDetector.getScaleFactor(), paramScaleGestureDetector.getScaleFactor(),
            paramScaleGestureDetector.getFocusX(), paramScaleGestureDetector.getFocusY());
        MySurfaceView.this.invalidate();
        return true;
      }
    });
  }

  /**
   * Loads the photo, down-sampled to at most 2048 pixels a side. A photo that can't be read leaves
   * the panel empty.
   */
  public final void setPhoto(Uri paramUri)
  {
    if (paramUri == null) {
      return;
    }
    try
    {
      BitmapFactory.Options localOptions = new BitmapFactory.Options();
      localOptions.inJustDecodeBounds = true;
      InputStream localInputStream = getContext().getContentResolver().openInputStream(paramUri);
      BitmapFactory.decodeStream(localInputStream, null, localOptions);
      localInputStream.close();
      int i = 1;
      while ((localOptions.outWidth / i > 2048) || (localOptions.outHeight / i > 2048)) {
        i *= 2;
      }
      localOptions.inJustDecodeBounds = false;
      localOptions.inSampleSize = i;
      localInputStream = getContext().getContentResolver().openInputStream(paramUri);
      this.photo = BitmapFactory.decodeStream(localInputStream, null, localOptions);
      localInputStream.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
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
    float f = Math.max(getWidth() / (float) this.photo.getWidth(), getHeight() / (float) this.photo.getHeight());
    this.matrix.reset();
    this.matrix.postScale(f, f);
    this.matrix.postTranslate((getWidth() - this.photo.getWidth() * f) / 2.0F, (getHeight() - this.photo.getHeight() * f) / 2.0F);
    this.fitted = true;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if ((this.photo == null) || (getWidth() == 0) || (getHeight() == 0)) {
      return;
    }
    if (!this.fitted) {
      fitPhoto();
    }
    paramCanvas.drawBitmap(this.photo, this.matrix, this.paint);
  }

  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if (this.scaleDetector != null) {
      this.scaleDetector.onTouchEvent(paramMotionEvent);
    }
    switch (paramMotionEvent.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN:
      this.lastX = paramMotionEvent.getX();
      this.lastY = paramMotionEvent.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      // Only one finger moves the photo; two zoom it.
      if ((paramMotionEvent.getPointerCount() == 1) && ((this.scaleDetector == null) || (!this.scaleDetector.isInProgress())))
      {
        this.matrix.postTranslate(paramMotionEvent.getX() - this.lastX, paramMotionEvent.getY() - this.lastY);
        invalidate();
      }
      this.lastX = paramMotionEvent.getX();
      this.lastY = paramMotionEvent.getY();
      break;
    case MotionEvent.ACTION_POINTER_UP:
      // The finger left on the panel goes on from where it is.
      int i = paramMotionEvent.getActionIndex() == 0 ? 1 : 0;
      this.lastX = paramMotionEvent.getX(i);
      this.lastY = paramMotionEvent.getY(i);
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
