/*
 * Home-screen clock that shows hours and minutes as digit images plus a date line;
 * DigitClockUpdater does the drawing on the widget's handler. TimeTickReceiver reposts that
 * updater on minute ticks and on time or timezone changes. ScreenStateReceiver stops those ticks
 * when the screen turns off and resumes them when it turns on. Receivers are registered on attach
 * and released on detach, and boolean flags make repeated register and unregister calls harmless.
 * Window visibility also starts and stops the time receiver and pending updates.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.clock.ClockIntents;
import com.oplus.launcher.LauncherWidgetView;

public final class DigitalClockWidget extends LauncherWidgetView {

    private final BroadcastReceiver timeReceiver = new TimeTickReceiver(this);

    private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);

    /**
     * Intent from ClockIntents for the clock app; when it is null, ClockClickListener ignores
     * taps.
     */
    Intent clockIntent;
    private boolean screenReceiverRegistered;
    private boolean timeReceiverRegistered;
    /**
     * The no-argument Handler binds to the constructing thread's looper; the receivers and
     * visibility callbacks all post clockUpdater here.
     */
    Handler handler;
    DigitClockUpdater clockUpdater;
    private View digitalParent;
    TextView dateText;
    ImageView hourTens, hourDigit, minuteTens, minuteDigit;
    /**
     * The drawable for digit n is at index n, so the updater indexes this array directly with the
     * 0 to 9 values it computes.
     */
    static final int[] digitResIds = {
            R.drawable.number_0,
            R.drawable.number_1,
            R.drawable.number_2,
            R.drawable.number_3,
            R.drawable.number_4,
            R.drawable.number_5,
            R.drawable.number_6,
            R.drawable.number_7,
            R.drawable.number_8,
            R.drawable.number_9
    };

    public DigitalClockWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.text_clock_widget, this);
        digitalParent = findViewById(R.id.digital_parent);
        hourTens = (ImageView) findViewById(R.id.hour_tens);
        hourDigit = (ImageView) findViewById(R.id.hour_digit);
        minuteTens = (ImageView) findViewById(R.id.minute_tens);
        minuteDigit = (ImageView) findViewById(R.id.minute_digit);
        dateText = (TextView) findViewById(R.id.digital_date);
        clockUpdater = new DigitClockUpdater(this);
        handler = new Handler();
        clockIntent = ClockIntents.getClockIntent(context);
        digitalParent.setOnClickListener(new ClockClickListener(this));
    }

    final void registerTimeReceiver() {
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        // The flag makes this call idempotent, so attach, visibility and screen-on can each call
        // it without registering twice.
        if (!timeReceiverRegistered) {
            getContext().registerReceiver(timeReceiver, timeFilter, null, getHandler());
            timeReceiverRegistered = true;
        }
    }

    final void unregisterTimeReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag is checked first.
        if (timeReceiverRegistered) {
            getContext().unregisterReceiver(timeReceiver);
            timeReceiverRegistered = false;
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        if (handler != null && clockUpdater != null) {
            // Draws the current time at once instead of waiting up to a minute for the next tick.
            handler.post(clockUpdater);
        }
        registerTimeReceiver();
        /* register ACTION_SCREEN_ON and ACTION_SCREEN_OFF*/
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // The screen receiver stays registered across visibility changes so that screen-on can
        // restart ticks; it is released only on detach.
        if (!screenReceiverRegistered) {
            getContext().registerReceiver(screenReceiver, screenFilter);
            screenReceiverRegistered = true;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
         /* unregister the time broadcasts*/
         unregisterTimeReceiver();
        /* unregister ACTION_SCREEN_ON and ACTION_SCREEN_OFF*/
        if (screenReceiverRegistered) {
            getContext().unregisterReceiver(screenReceiver);
            screenReceiverRegistered = false;
        }
        if (handler != null && clockUpdater != null) {
            handler.removeCallbacks(clockUpdater);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE and GONE are handled; INVISIBLE leaves the receiver and any pending update
        // as they are.
        if (visibility == View.VISIBLE) {
            if (clockUpdater != null && handler != null) {
                handler.post(clockUpdater);
                registerTimeReceiver();
            }
        } else if (View.GONE == visibility) {
            if (clockUpdater != null && handler != null) {
                unregisterTimeReceiver();
                handler.removeCallbacks(clockUpdater);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
