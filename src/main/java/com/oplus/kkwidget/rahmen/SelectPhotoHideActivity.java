package com.oplus.kkwidget.rahmen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * An invisible step between a frame widget and its crop screen: lets the user pick a photo, then
 * opens CropPhotoActivity on it for the same widget id.
 */
public class SelectPhotoHideActivity
  extends Activity
{
  private int widgetId;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.widgetId = getIntent().getIntExtra(RahmenWidget.extraWidgetId, RahmenWidget.noWidgetId);
    // After a restore the picker is already open.
    if (savedInstanceState != null) {
      return;
    }
    Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
    pickIntent.setType("image/*");
    pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
    try
    {
      startActivityForResult(pickIntent, RahmenWidget.requestCode);
    }
    catch (ActivityNotFoundException e)
    {
      Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if ((requestCode == RahmenWidget.requestCode) && (resultCode == RESULT_OK) && (data != null) && (data.getData() != null))
    {
      Intent cropIntent = new Intent(this, CropPhotoActivity.class);
      cropIntent.setData(data.getData());
      cropIntent.putExtra(RahmenWidget.extraWidgetId, this.widgetId);
      // The picked photo's read grant goes on to the crop screen.
      cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(cropIntent);
    }
    finish();
  }
}
