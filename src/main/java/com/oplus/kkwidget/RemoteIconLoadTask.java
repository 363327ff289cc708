/*
 * Downloads a pick icon on a background thread for a PicksAdapter row and sets it on the bound
 * ImageView on the main thread. setImageView has to be called before execute, or the result is not
 * shown.
 */
package com.oplus.kkwidget;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.oplus.launcher.theme.store.config.AppPicksConfigService;

   public final class RemoteIconLoadTask extends AsyncTask<String, Integer, Bitmap>{
	 
       private ImageView imageView;
	   final PicksAdapter owner;
	   
	   public RemoteIconLoadTask(PicksAdapter owner) {
		   this.owner = owner;
	   }

       public final void setImageView(ImageView imageView) {
           this.imageView = imageView;
       }

       protected final Bitmap doInBackground(String... params) {
           // params are the icon URL, the package name and "true" or "false" for whether the icon
           // changed, in that order.
           Bitmap bitmap = AppPicksConfigService.downloadIcon(params[0], params[1], TextUtils.equals(params[2], "true"));
           return bitmap;
       }

       protected final void onPostExecute(Bitmap icon) {
           if (imageView != null) {
               imageView.setImageBitmap(icon);
           }
       }
   }
