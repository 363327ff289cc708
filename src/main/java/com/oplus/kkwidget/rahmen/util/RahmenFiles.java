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
  public static String save(Context context, Bitmap bitmap)
  {
    // A name no other photo has: the crop screen deletes the widget's old file after saving.
    long timestamp = System.currentTimeMillis();
    String fileName = "rahmen_" + timestamp + ".png";
    while (context.getFileStreamPath(fileName).exists()) {
      timestamp += 1L;
      fileName = "rahmen_" + timestamp + ".png";
    }
    FileOutputStream out = null;
    try
    {
      out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      return fileName;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      if (out != null) {
        try
        {
          out.close();
        }
        catch (IOException e) {}
      }
    }
  }

  /**
   * The saved photo, or null when the file is missing or unreadable.
   */
  public static Bitmap load(Context context, String fileName)
  {
    return BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getAbsolutePath());
  }
}
