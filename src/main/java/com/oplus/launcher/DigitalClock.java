package com.oplus.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A text clock for layouts: shows the time in the phone's 12 or 24 hour format and moves on at
 * the start of each minute while attached. It catches up when the screen comes on and follows a
 * change of the time format setting.
 */
public class DigitalClock extends TextView {
    Calendar calendar;
    CharSequence format;
    Handler handler;
    Runnable ticker;
    boolean tickerStopped = false;
    /**
     * Set for a tick that only refreshes the text (screen on) without starting another chain.
     */
    boolean skipNextSchedule = false;
    private TimeFormatObserver formatObserver;
    private final BroadcastReceiver screenOnReceiver = new ScreenOnReceiver(this);

    public DigitalClock(Context context) {
        super(context);
        init();
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        refreshFormat();
    }

    /**
     * The format for the phone's setting, e.g. "h:mm aa" or "kk:mm".
     */
    final void refreshFormat() {
        format = DateFormat.is24HourFormat(getContext()) ? "kk:mm" : "h:mm aa";
    }

    final void initTicker() {
        handler = new Handler();
        ticker = new ClockTicker(this);
    }

    @Override
    protected void onAttachedToWindow() {
        tickerStopped = false;
        super.onAttachedToWindow();
        formatObserver = new TimeFormatObserver(this);
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.TIME_12_24), true, formatObserver);
        getContext().registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        initTicker();
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tickerStopped = true;
        if (handler != null && ticker != null) {
            handler.removeCallbacks(ticker);
        }
        if (formatObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(formatObserver);
            formatObserver = null;
        }
        getContext().unregisterReceiver(screenOnReceiver);
    }
}
