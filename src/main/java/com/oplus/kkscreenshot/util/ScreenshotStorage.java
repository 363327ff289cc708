/*
 * Static helpers for screenshot files under two roots. rootDir holds files named
 * kkscreenshot<date>.png, built by buildFilePath and shared by the check, delete, gallery and
 * saveBitmapFile helpers. picturesDir is the directory the service watches and is used by
 * saveScreenshot. A share subfolder under rootDir holds one reusable share.png. Failures are
 * printed and reported through return values rather than thrown.
 */
package com.oplus.kkscreenshot.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import com.oplus.kkscreenshot.service.ScreenShotService;
import com.oplus.launcher.util.IoUtil;

import java.io.File;
import java.io.FileOutputStream;

public final class ScreenshotStorage {
	/**
	 * picturesDir ends with a slash so names can be appended directly; rootDir does not, so
	 * callers add one.
	 */
	public static String rootDir = Environment.getExternalStorageDirectory() + "/KKLauncher/KKScreenShot",
			picturesDir = Environment.getExternalStorageDirectory() + "/Pictures/Screenshots/";
	
	public static boolean hasScreenshot(String date) {
		File file = new File(buildFilePath(date));
		if (file.exists()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean deleteScreenshot(String date) {
		File file = new File(buildFilePath(date));
		if (file.exists()) {
			return file.delete();
		} else {
			return false;
		}
	}

	/**
	 * The path argument is treated as the date part and expanded through buildFilePath before it
	 * is stored in the DATA column; failures are only printed.
	 */
	public static void insertIntoGallery(Context context, String path) {
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, buildFilePath(path).toString());
			values.put(MediaStore.Images.Media.DESCRIPTION, "photo");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false only when rootDir is missing, cannot be created and external storage is not
	 * mounted; otherwise it returns true.
	 */
	public static boolean isStorageReady() {
		File rootDir = new File(ScreenshotStorage.rootDir);
		if(!rootDir.exists()){
			if(!rootDir.mkdirs()){
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Writes into picturesDir, where ScreenshotObserver watches, and clears foregroundShake on
	 * failure. The quality of 100 has no effect because PNG is lossless.
	 */
	public static boolean saveScreenshot(Bitmap picture, String picFormat) {
		boolean resultFlag = false;
		FileOutputStream pictureOut = null;
		try {
			String filePath = picturesDir + "kkscreenshot" + picFormat + ".png";
			File pictureFile = new File(filePath);

			if (!pictureFile.exists()) {
				pictureFile.createNewFile();
			}

			pictureOut = new FileOutputStream(pictureFile);
			picture.compress(Bitmap.CompressFormat.PNG, 100, pictureOut);
			pictureOut.flush();
			pictureOut.close();
			// Nulling the stream after close keeps the finally block from closing it a second
			// time.
			pictureOut = null;
			resultFlag = true;
		} catch (Exception e) {
			ScreenShotService.foregroundShake = false;
			e.printStackTrace();
		}finally {
			if (pictureOut != null) {
				try {
					pictureOut.close();
				} catch (Exception ex) {
				}
			}
		}
		return resultFlag;
	}
	
	/**
	 * Like saveScreenshot, but writes under rootDir via buildFilePath and leaves foregroundShake
	 * untouched.
	 */
	public static boolean saveBitmapFile(Bitmap bitmap, String picFormat) {
		boolean resultFlag = false;
		FileOutputStream pictureOut = null;
		try {
			String filePath = buildFilePath(picFormat);
			File pictureFile = new File(filePath);
			if (!pictureFile.exists()) {
				pictureFile.createNewFile();
			}
			pictureOut = new FileOutputStream(pictureFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, pictureOut);
			pictureOut.flush();
			pictureOut.close();
			pictureOut = null;
			resultFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (pictureOut != null) {
				try {
					pictureOut.close();
				} catch (Exception ex) {
				}
			}
		}
		return resultFlag;
	}
	
	public static void deleteShareCache() {
		try {
			String path = rootDir + "/share";
			File file = new File(path);
			if(file.exists()) {
				File picture = new File(path + "/share.png");
				if(picture.exists()) {
					picture.delete();
				}
				// The folder is deleted after share.png because File.delete removes only empty
				// directories; any other file left inside keeps the folder.
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the written path, or an empty string if any step throws. An existing share.png is
	 * overwritten, so only one shared image exists at a time.
	 */
	public static String saveShareBitmap(Bitmap picture) {
		String shareFilePath = "";
		FileOutputStream pictureOut = null;
		try {
			String folder = rootDir + "/share";
			File pictureFolder = new File(folder);
			if(!pictureFolder.exists()) {
				pictureFolder.mkdirs();
			}
			String filePath = folder + "/share.png";
			File pictureFile = new File(filePath);

			if (!pictureFile.exists()) {
				pictureFile.createNewFile();
			}
			pictureOut = new FileOutputStream(pictureFile);
			picture.compress(Bitmap.CompressFormat.PNG, 100, pictureOut);
			shareFilePath = filePath;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			IoUtil.closeQuietly(pictureOut);
		}
		return shareFilePath;
	}

	/**
	 * For a date string X this yields rootDir/kkscreenshotX.png.
	 */
	private static String buildFilePath(String date) {
		return rootDir + "/kkscreenshot" + date + ".png";
	}
}
