package com.oplus.kkwidget.rahmen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The framed photos, kept as PNG files in the app's private files (Context.deleteFile removes
 * one).
 */
public final class RahmenFiles {

  /**
   * Writes the bitmap to a new file and returns its name, or null when it could not be written.
   */
  public static String save(Context paramContext, Bitmap paramBitmap)
  {
    // A name no other photo has: the crop screen deletes the widget's old file after saving.
    long l = System.currentTimeMillis();
    String str = "rahmen_" + l + ".png";
    while (paramContext.getFileStreamPath(str).exists()) {
      l += 1L;
      str = "rahmen_" + l + ".png";
    }
    FileOutputStream localFileOutputStream = null;
    try
    {
      localFileOutputStream = paramContext.openFileOutput(str, Context.MODE_PRIVATE);
      paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localFileOutputStream);
      return str;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      return null;
    }
    finally
    {
      if (localFileOutputStream != null) {
        try
        {
          localFileOutputStream.close();
        }
        catch (IOException localIOException) {}
      }
    }
  }

  /**
   * The saved photo, or null when the file is missing or unreadable.
   */
  public static Bitmap load(Context paramContext, String paramString)
  {
    return BitmapFactory.decodeFile(paramContext.getFileStreamPath(paramString).getAbsolutePath());
  }
}
