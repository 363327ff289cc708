/*
 * Handles both buttons of the crop screen, and every click ends the activity. For the action
 * button it snapshots the panel, cuts the centred mask-sized area, masks it through
 * CropPhotoActivity.applyMask and draws the frame front on top. The result is saved as a file
 * whose name replaces the first photo in the widget's config. The config is stored and an update
 * broadcast makes attached widgets reload.
 */
package com.oplus.kkwidget.rahmen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.rahmen.util.MySurfaceView;
import com.oplus.kkwidget.rahmen.util.RahmenFiles;

import java.util.List;

final class CropPhotoClickListener
  implements View.OnClickListener
{
  final CropPhotoActivity owner;
  
  CropPhotoClickListener(CropPhotoActivity paramCropPhotoActivity)
  {
    this.owner = paramCropPhotoActivity;
  }
  
  public final void onClick(View paramView)
  {
    if (paramView.getId() == R.id.action)
    {
      Bitmap maskBitmap = BitmapFactory.decodeResource(this.owner.getResources(), this.owner.frameMaskRes);
      MySurfaceView panel = this.owner.panel;
      // The snapshot holds whatever the panel currently draws, so the user's pan and zoom of the
      // photo are baked in here.
      Bitmap panelBitmap = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
      panel.draw(new Canvas(panelBitmap));
      // Cut the centered, mask-sized area out of the panel snapshot.
      Bitmap croppedBitmap = Bitmap.createBitmap(panelBitmap, (panelBitmap.getWidth() - maskBitmap.getWidth()) / 2,
          (panelBitmap.getHeight() - maskBitmap.getHeight()) / 2, maskBitmap.getWidth(), maskBitmap.getHeight());
      int width = maskBitmap.getWidth();
      int height = maskBitmap.getHeight();
      // applyMask recycles croppedBitmap and returns a new bitmap, so only maskedBitmap is used
      // from here on.
      Bitmap maskedBitmap = CropPhotoActivity.applyMask(croppedBitmap, maskBitmap, new Rect(0, 0, width, height));
      Bitmap frontBitmap = BitmapFactory.decodeResource(this.owner.getResources(), this.owner.frameFrontRes);
      Bitmap resultBitmap = Bitmap.createBitmap(frontBitmap.getWidth(), frontBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas localCanvas = new Canvas(resultBitmap);
      // Both layers are drawn at the origin on a front-sized bitmap, so mask and front are
      // expected to share their top-left corner.
      localCanvas.drawBitmap(maskedBitmap, new Matrix(), null);
      localCanvas.drawBitmap(frontBitmap, new Matrix(), null);
      String fileName = RahmenFiles.save(this.owner, resultBitmap);
      List photos = this.owner.config.getPhotos();
      // Only the first photo slot is used: an existing entry has its file deleted and is
      // overwritten, and an empty list gets one entry.
      if (photos.size() > 0)
      {
        String oldFileName = (String)photos.get(0);
        this.owner.deleteFile(oldFileName);
        photos.set(0, fileName);
      }
      else
      {
        photos.add(fileName);
      }
      this.owner.config.setPhotos(photos);
      this.owner.store.save(this.owner.config);
      // Each attached RahmenWidget's UpdateReceiver reloads its own config on this action, so the
      // new photo appears without re-adding the widget.
      Intent localIntent = new Intent(RahmenWidget.actionRahmenUpdate);
      this.owner.sendBroadcast(localIntent);
      if ((maskBitmap != null) && (!maskBitmap.isRecycled())) {
        maskBitmap.recycle();
      }
      if ((maskedBitmap != null) && (!maskedBitmap.isRecycled())) {
        maskedBitmap.recycle();
      }
      if ((frontBitmap != null) && (!frontBitmap.isRecycled())) {
        frontBitmap.recycle();
      }
      if ((resultBitmap != null) && (!resultBitmap.isRecycled())) {
        resultBitmap.recycle();
      }
    }
    // The cancel button reaches only this line, leaving the saved config and files untouched.
    this.owner.finish();
  }
}
