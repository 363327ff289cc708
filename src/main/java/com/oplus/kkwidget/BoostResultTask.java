/*
 * Measures available memory before and after a memory clean on a background thread, then opens
 * ClearAdDialogActivity to show the result. doInBackground fills the shared resultIntent with a
 * sweep angle, a message and flags. AsyncTask runs onPostExecute after it on the main thread, so
 * every extra is in place before the intent is started.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.launcher.o.plus.R;
import com.oplus.cleanupwidget.MemoryUtils;

final class BoostResultTask extends AsyncTask<Void, Integer, Void> {

    final Context context;

    BoostResultTask(Context context) {
    	this.context = context;
    }

    private Intent resultIntent = new Intent();

    @Override
    protected final Void doInBackground(Void[] params) {
        long beforeMem = MemoryUtils.getAvailableMemory(this.context);
        long totleMem = MemoryUtils.getTotalMemory();
        MemoryUtils.cleanMemory(this.context);
        long afterMem = MemoryUtils.getAvailableMemory(this.context);
        long releasedMem = afterMem - beforeMem;
        // Fraction of total memory still in use after the clean, scaled to degrees: with 4096 MB
        // total and 1024 MB available afterwards, (4096 - 1024) / 4096 * 360 = 270.
        float clnMemAngle = (float) (totleMem - afterMem) / totleMem * 360.0F;
        this.resultIntent.putExtra("sweepAngle", clnMemAngle);
        // Shifting right by 20 turns bytes into whole megabytes and drops the remainder; Math.abs
        // keeps the figure non-negative even when available memory went down.
        int clnMemMb = (int) (Math.abs(releasedMem) >> 20);
        String cln_result_toast = null;
        if (releasedMem>0) {
        	cln_result_toast = this.context.getString(R.string.cleaner_widget_toast_have_release, new Object[]{Integer.valueOf(clnMemMb)});
        } else {
        	cln_result_toast = this.context.getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release);
        }
        resultIntent.putExtra("message", cln_result_toast);
        this.resultIntent.setClass(this.context, ClearAdDialogActivity.class);
        this.resultIntent.putExtra("extra_charging_ad", true);
        // Needed for startActivity to work when the Context is not an Activity, such as an
        // application context.
        this.resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return null;
    }

    @Override
    protected final void onPostExecute(Void localVoid) {
        super.onPostExecute(localVoid);
        this.context.startActivity(this.resultIntent);
    }

}
