/*
 * Launcher widget that shows used and free memory with a usage bar, and starts a CleanTask when
 * its clean area is tapped. The constructor inflates the layout and keeps the text and bar views,
 * which CleanTask and CleanProgressRunnable update. onAttachedToWindow shows fresh figures and
 * writes the usage fraction and used bytes to cleanup_widget_pref, where the next CleanTask reads
 * its starting point.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;
import com.oplus.launcher.LauncherWidgetView;
import com.oplus.launcher.data.FontScanner;

public final class CleanerWidget extends LauncherWidgetView {

	TextView usedMemText;
	TextView freeMemText;
	ProgressBar progressBar;

	Context context;
	/**
	 * CleanTask sets this in onPreExecute and clears it in onPostExecute; CleanerClickListener
	 * checks it so that cleans do not overlap.
	 */
	boolean cleaning;

	public CleanerWidget(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Any exception while inflating or wiring views is swallowed. Fields not yet assigned stay
		// null, which is why onAttachedToWindow and CleanTask check them for null.
		try {
			inflater.inflate(R.layout.cleaner_widget_sidebar_base, this);
			View fastCleanView = (View) findViewById(R.id.part_fastclean);
			this.usedMemText = ((TextView) findViewById(R.id.used_mem));
			this.freeMemText = ((TextView) findViewById(R.id.last_mem));

			Typeface typeFace = FontScanner.getTypeface(this.context);
			if (typeFace != null) {
				int mStyle = FontScanner.getTypefaceStyle(this.context);
				this.usedMemText.setTypeface(typeFace, mStyle);
				this.freeMemText.setTypeface(typeFace, mStyle);
			}

			this.progressBar = ((ProgressBar) findViewById(R.id.memory_progress));
			fastCleanView.setOnClickListener(new CleanerClickListener(this));
		} catch (Exception localException) {
		}

	}

	@Override
	protected final void onAttachedToWindow() {
		long totalMemory = MemoryUtils.getTotalMemory();
		long usedMemory = totalMemory - MemoryUtils.getAvailableMemory(this.context);
		String usedText = MemoryUtils.formatSize(usedMemory);
		long freeMemory = MemoryUtils.getAvailableMemory(this.context);
		String freeText = MemoryUtils.formatSize(freeMemory);

		if (this.usedMemText != null) {
			this.usedMemText.setText(this.context.getString(R.string.cleaner_widget_memory_used, new Object[] { usedText }));
		}
		if (this.freeMemText != null) {
			this.freeMemText.setText(this.context.getString(R.string.cleaner_widget_memory_free, new Object[] { freeText }));
		}
		if (this.progressBar != null) {
			// With 4 GB total and 3 GB used, progress is 0.75 and the bar shows 75.
			float progress = (float) usedMemory / (float) totalMemory;
			int progressInt = Math.round(progress * 100.0F);
			this.progressBar.setProgress(progressInt);

			// These values are saved only when the bar view was found.
			SharedPreferences mPrefs = this.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
			mPrefs.edit().putLong("RemainMemorySize", usedMemory).commit();
			mPrefs.edit().putFloat("progress", progress).commit();
		}
		super.onAttachedToWindow();
	}

}
