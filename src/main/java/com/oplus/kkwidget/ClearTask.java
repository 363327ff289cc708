/*
 * Runs one memory clean for a BoostClearWidget. onPreExecute runs on the UI thread: it sets the
 * clearing flag, places a hidden snapshot over the logo and starts ProgressRunnable counting the
 * gauge down from the saved progress. doInBackground cleans and measures free memory off that
 * thread. onPostExecute stores the new free fraction as the target that the ticker then counts up
 * to.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.DragLayer;

final class ClearTask extends AsyncTask {
    float displayProgress;
    long savedRemainMemory;
    /**
     * Free fraction after the clean, from 0 to 1; it stays -1 until onPostExecute sets it, which
     * keeps ProgressRunnable from counting up.
     */
    float targetProgress;
    Runnable progressTicker;
    /**
     * Current percent of the countdown; animPercent is the percent of the count-up, which starts
     * from zero.
     */
    int displayPercent;
    int animPercent;
    final BoostClearWidget widget;
    String summary = "";
    String label = "";
    long totalMemory = 0L;
    long remainMemory = 0L;

    ClearTask(BoostClearWidget widget) {
        this.widget = widget;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        MemoryUtils.cleanMemory(this.widget.launcherContext);
        this.totalMemory = MemoryUtils.getTotalMemory();
        this.remainMemory = (this.totalMemory - MemoryUtils.getUsedMemory(this.widget.launcherContext));
        return Integer.valueOf(0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Integer) result);
        SharedPreferences prefs = this.widget.launcherContext.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        this.targetProgress = ((float) this.remainMemory / (float) this.totalMemory);
        prefs.edit().putFloat("progress", this.targetProgress).commit();
        // The ticker stops posting itself once the countdown reaches zero with no target yet, so
        // it is posted again here to start the count-up.
        if ((this.widget.progressDrawable != null) &&
                (this.progressTicker != null))
            this.widget.progressView.postDelayed(this.progressTicker, 20L);
        prefs.edit().putLong("RemainMemorySize", this.remainMemory)
                .commit();
    }

    @Override
    protected final void onPreExecute() {
        SharedPreferences prefs = this.widget.launcherContext.getSharedPreferences(
                "cleanup_widget_pref", Context.MODE_PRIVATE);
        this.displayProgress = prefs.getFloat("progress", 0.0F);
        this.savedRemainMemory = prefs.getLong("RemainMemorySize", 0L);
        BoostClearWidget.clearing = true;
        this.widget.planeLogo.setDrawingCacheEnabled(true);
        this.widget.snapshot = Bitmap.createBitmap(this.widget.planeLogo.getDrawingCache());
        this.widget.planeLogo.destroyDrawingCache();
        // Hidden copy of the logo placed over its on-screen position for the fly-away animation
        if (this.widget.flyView == null) {
            this.widget.flyView = new ImageView(this.widget.launcherContext.getApplicationContext());
        }
        this.widget.flyView.setImageBitmap(this.widget.snapshot);
        DragLayer.LayoutParams layoutParams = new DragLayer.LayoutParams(0, 0);
        layoutParams.width = this.widget.snapshot.getWidth();
        layoutParams.height = this.widget.snapshot.getHeight();
        // The touch point minus the touch's offset within the logo gives the logo's corner in this
        // widget; adding the widget's screen offset places it on screen.
        layoutParams.x = (this.widget.touchX - this.widget.logoOffsetX + this.widget.screenOffsetX);
        layoutParams.y = (this.widget.touchY - this.widget.logoOffsetY + this.widget.screenOffsetY);
        layoutParams.customPosition = true;
        this.widget.flyView.setLayoutParams(layoutParams);
        if (this.widget.flyView.getParent() == null) {
            this.widget.dragLayer.addView(this.widget.flyView);
        }
        this.widget.flyView.setVisibility(View.INVISIBLE);
        // Example: a saved fraction of 0.62 starts the countdown at 62.
        this.displayPercent = Math.round(this.displayProgress * 100.0F);
        this.animPercent = 0;
        this.targetProgress = -1.0F;
        if (this.widget.progressDrawable != null) {
            this.progressTicker = new ProgressRunnable(this);
            // The first tick comes after 600 ms, and later ticks come every 20 ms.
            this.widget.progressView.postDelayed(this.progressTicker, 600L);
        }
        super.onPreExecute();
    }
}
