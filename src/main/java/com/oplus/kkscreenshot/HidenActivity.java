/*
 * Keeps a full-width progress dialog on screen until the ACTION_PROGRESSBAR_DISMISS broadcast
 * reaches DismissReceiver, which finishes the activity. The receiver is registered in onCreate and
 * unregistered in onDestroy, and onPause and onResume report visibility to the analytics tracker.
 */
package com.oplus.kkscreenshot;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.util.ScreenMetrics;

/**
 * Activity that shows a progress dialog until the dismiss broadcast arrives.
 */
public class HidenActivity extends Activity {
    private BroadcastReceiver dismissReceiver = new DismissReceiver(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before the dialog is built, so a dismiss sent while the
        // dialog is being set up is still caught.
        registerReceiver(dismissReceiver, new IntentFilter("com.oplus.kkscreenshot.ACTION_PROGRESSBAR_DISMISS"));
        Dialog progressDialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        progressDialog.setContentView(R.layout.screenshot_screenshoting);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        // -1 is MATCH_PARENT for the width, and the height is 80 dp in pixels; for example, a
        // density of 2.0 gives 160 px.
        window.setLayout(-1, (int) (80.0F * ScreenMetrics.screenDensity));
    }

    @Override
    protected void onDestroy() {
        if (dismissReceiver != null) {
            try {
                // Unregistering a receiver that is no longer registered throws
                // IllegalArgumentException, and that exception is swallowed here.
                unregisterReceiver(dismissReceiver);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
    @Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}
}
