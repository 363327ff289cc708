package com.oplus.launcher;

import android.support.v7.app.AppCompatActivity;

import com.analytics.agent.ActivityTracker;

/**
 * Base of the launcher's AppCompat screens (clock theme, notification app chooser, drawer order):
 * reports each resume and pause to the activity tracker, as the settings screens do.
 */
public class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.activityResumed(this);
    }
}
