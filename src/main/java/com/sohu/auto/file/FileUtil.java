/*
 * Decodes an image file into a Bitmap, returning null when the file is missing, cannot be decoded,
 * or reading it throws.
 */
package com.sohu.auto.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

public final class FileUtil
{
  public static Bitmap readBitmap(String path)
  {
    Bitmap result = null;
    File file = new File(path);
    if (file.exists())
      try (FileInputStream in = new FileInputStream(file))
      {
        result = BitmapFactory.decodeStream(in);
      }
      catch (Throwable e)
      {
        Log.e("FileUtil", "Exception readBitmap", e);
      }
    return result;
  }
}
