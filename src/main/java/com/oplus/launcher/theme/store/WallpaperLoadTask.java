/*
 * Background loader that fetches one wallpaper bitmap for WallpaperGridAdapter and sets it on the
 * target image view when done.
 */
package com.oplus.launcher.theme.store;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.oplus.launcher.theme.store.config.WpaperConfigService;

import java.lang.ref.WeakReference;

public final class WallpaperLoadTask extends AsyncTask {
	final WallpaperGridAdapter owner;
	/**
	 * A weak reference, so a pending task does not keep the ImageView alive. If setTarget got null
	 * or the view was collected, the result is dropped.
	 */
	private WeakReference imageRef;

	public WallpaperLoadTask(WallpaperGridAdapter adapter) {
		owner = adapter;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap) obj;
		if (imageRef != null && imageRef.get() != null) {
			((ImageView) imageRef.get()).setImageBitmap(bitmap);
		}
	}

	public final void setTarget(ImageView imageView) {
		if (imageView == null) {
			imageRef = null;
		} else {
			imageRef = new WeakReference(imageView);
		}
	}

	@Override
	protected final Object doInBackground(Object objects[]) {
		// Only the first string passed to execute is used, as the image URI.
		String[] urls = (String[]) objects;
		return WpaperConfigService.downloadWallpaper(owner.context, Uri.parse(urls[0]));
	}
}
