package com.oplus.kkwidget.toolbox.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.launcher.o.plus.R;

/**
 * The battery toolbox: the battery level, filled in with a pulse when the screen opens, and the
 * ways to save power: the CPU monitor, hibernating apps and the power switches.
 */
public class BatterySaverActivity extends Activity {
    ProgressBar progressView;
    ProgressBar pulseView;
    TextView levelView;
    /**
     * True until the first level has been shown with the fill animation.
     */
    boolean animating = true;
    /**
     * The fill waits at its start while the pulse runs.
     */
    boolean holding;
    boolean descending;
    /**
     * 100 minus the battery level: where the fill and the pulse stop.
     */
    int drainAmount;
    int progress = -1;
    int pulseLevel;
    int pulseOffset;
    private final BatteryLevelReceiver levelReceiver = new BatteryLevelReceiver(this);

    public static void launch(Context context) {
        Intent intent = new Intent(context, BatterySaverActivity.class);
        // The sidebar starts it from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_saver_activity);
        progressView = (ProgressBar) findViewById(R.id.battery_progress);
        pulseView = (ProgressBar) findViewById(R.id.battery_pulse);
        levelView = (TextView) findViewById(R.id.battery_level);
        findViewById(R.id.battery_cpu_monitor).setOnClickListener(new ToolClickListener(this, CPUMonitorActivity.class));
        findViewById(R.id.battery_hibernate).setOnClickListener(new ToolClickListener(this, HibernateActivity.class));
        findViewById(R.id.battery_switcher).setOnClickListener(new ToolClickListener(this, SwitcherActivity.class));
        // BATTERY_CHANGED is sticky: the current level arrives at once.
        registerReceiver(levelReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(levelReceiver);
        super.onDestroy();
    }

    /**
     * Starts the pulse up to the level; the fill holds until it is done.
     */
    final void startAnimation() {
        holding = true;
        progress = -1;
        pulseLevel = 0;
        pulseOffset = drainAmount;
        descending = false;
        levelView.setText((100 - drainAmount) + "%");
        pulseView.setVisibility(View.VISIBLE);
        pulseView.post(new PulseAnimator(this));
    }

    /**
     * One step of the fill: the text counts along with the bar.
     */
    final void tickProgress() {
        levelView.setText(Math.max(0, progress) + "%");
    }

    final void onPulseFinished() {
        pulseView.setVisibility(View.INVISIBLE);
        holding = false;
        animating = false;
    }
}
