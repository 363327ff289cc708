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

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.widgetId = getIntent().getIntExtra(RahmenWidget.extraWidgetId, RahmenWidget.noWidgetId);
    // After a restore the picker is already open.
    if (paramBundle != null) {
      return;
    }
    Intent localIntent = new Intent(Intent.ACTION_GET_CONTENT);
    localIntent.setType("image/*");
    localIntent.addCategory(Intent.CATEGORY_OPENABLE);
    try
    {
      startActivityForResult(localIntent, RahmenWidget.requestCode);
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    if ((paramInt1 == RahmenWidget.requestCode) && (paramInt2 == RESULT_OK) && (paramIntent != null) && (paramIntent.getData() != null))
    {
      Intent localIntent = new Intent(this, CropPhotoActivity.class);
      localIntent.setData(paramIntent.getData());
      localIntent.putExtra(RahmenWidget.extraWidgetId, this.widgetId);
      // The picked photo's read grant goes on to the crop screen.
      localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      startActivity(localIntent);
    }
    finish();
  }
}
