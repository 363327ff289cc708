/*
 * Settings screen that switches ScreenShotService on and off. The on/off state is a multi-process
 * SharedPreferences flag under PREF_KEY_OPEN, and onCreate reads it to restart the service and
 * restore the stop-button layout. ButtonClickListener handles the start path and calls
 * registerStopReceiver. stopScreenshot is reached from the stop button or from StopReceiver on the
 * stop broadcast, and it reverses each of those start steps.
 */
package com.oplus.kkscreenshot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.kkscreenshot.service.ScreenShotService;

public class KKScreenShotActivity extends Activity {
    /**
     * Shared with ButtonClickListener, which writes the same flag; it is assigned in onCreate and
     * stays null before then.
     */
    SharedPreferences prefs;
    Button startButton;
    Button stopButton;
    private Button watchButton;
    TextView tipsView;
    /**
     * Registered only while the service is on; it calls stopScreenshot when the stop broadcast
     * arrives.
     */
    BroadcastReceiver stopReceiver = new StopReceiver(this);
    View.OnClickListener clickListener = new ButtonClickListener(this);

    final void registerStopReceiver(){
    	registerReceiver(stopReceiver, new IntentFilter(
				"com.oplus.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE"));
    }
    
    /**
     * The tips become INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    protected final void stopScreenshot() {
        stopService(new Intent(this, ScreenShotService.class));
        stopButton.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.INVISIBLE);
        prefs.edit().putBoolean(ScreenShotService.PREF_KEY_OPEN, false).commit();
        try {
            // Unregistering throws IllegalArgumentException when the receiver is not currently
            // registered, and the exception is ignored.
            unregisterReceiver(stopReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenshot_activity_kkscreenshot);
        startButton = (Button) findViewById(R.id.start);
        stopButton = (Button) findViewById(R.id.stop);
        watchButton = (Button) findViewById(R.id.watch);
        tipsView = (TextView) findViewById(R.id.tips);
        startButton.setOnClickListener(clickListener);
        stopButton.setOnClickListener(clickListener);
        watchButton.setOnClickListener(clickListener);
        prefs = getSharedPreferences(getPackageName(),
                MODE_MULTI_PROCESS);
        boolean showServerSwitch = prefs.getBoolean(
        		ScreenShotService.PREF_KEY_OPEN, false);
        // If the service was left on, it is started again, which does not create a second instance
        // of a running service, and the screen shows the on state.
        if (showServerSwitch) {
        	startService(new Intent(KKScreenShotActivity.this, ScreenShotService.class));
        	startButton.setVisibility(View.GONE);
        	stopButton.setVisibility(View.VISIBLE);
        	tipsView.setVisibility(View.VISIBLE);
        	registerStopReceiver();
        }
    }

    @Override
    protected void onDestroy() {
    	try {
			// After stopScreenshot has already unregistered the receiver, this call throws, and
			// the exception is ignored.
			unregisterReceiver(stopReceiver);
		} catch (Exception e) {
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
