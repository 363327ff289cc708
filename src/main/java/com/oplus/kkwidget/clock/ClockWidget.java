package com.oplus.kkwidget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherWidgetView;

/**
 * The analog clock widget (8090): a dial with hour, minute and second hands in the theme chosen on
 * ClockSettingActivity. The hands follow the time ticks, and each second while the clock is on
 * screen when the theme has a second hand.
 */
public final class ClockWidget extends LauncherWidgetView {

	/**
	 * Set by the theme: true when it has no second hand. Shared by every clock, as the theme is.
	 */
	static boolean noSecondHand;

	ImageView dialView;
	ImageView hourView;
	ImageView minuteView;
	ImageView secondView;
	Handler handler;
	Runnable updateRunnable;
	/**
	 * Keeps VisibilityPollThread going; cleared to end it.
	 */
	volatile boolean running;
	/**
	 * The display's size: the poll updates the hands only while the clock lies within it.
	 */
	int width;
	int height;

	private final BroadcastReceiver tickReceiver = new TickReceiver(this);
	private final BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
	private final BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
	private boolean ticking;
	private boolean attached;
	private VisibilityPollThread pollThread;

	public ClockWidget(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.analog_clock_widget, this);
		dialView = (ImageView) findViewById(R.id.analog_clock_dial);
		hourView = (ImageView) findViewById(R.id.analog_clock_hour);
		minuteView = (ImageView) findViewById(R.id.analog_clock_minute);
		secondView = (ImageView) findViewById(R.id.analog_clock_second);
		handler = new Handler();
		updateRunnable = new ClockHandsUpdater(this);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		dialView.setOnClickListener(new ClickRefreshListener(this));
		findViewById(R.id.analog_clock_hands).setOnClickListener(new HandsClickRefreshListener(this));
		new ThemeImageUpdater(this).run();
		updateRunnable.run();
	}

	/**
	 * Applies the saved theme again and sets the hands to the time now.
	 */
	public final void refresh() {
		refreshTheme();
		handler.post(updateRunnable);
	}

	public final void refreshTheme() {
		handler.post(new ThemeImageUpdater(this));
	}

	final void setSecondHandHidden(boolean hidden) {
		noSecondHand = hidden;
		secondView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		if (hidden) {
			stopPolling();
		} else if (ticking) {
			startPolling();
		}
	}

	/**
	 * Follows TIME_TICK and time changes, and with a second hand polls each second.
	 */
	final void startTicking() {
		if (!ticking) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			getContext().registerReceiver(tickReceiver, filter);
			ticking = true;
		}
		if (!noSecondHand) {
			startPolling();
		}
	}

	final void stopTicking() {
		stopPolling();
		if (ticking) {
			getContext().unregisterReceiver(tickReceiver);
			ticking = false;
		}
	}

	private void startPolling() {
		if (pollThread == null || !pollThread.isAlive()) {
			running = true;
			pollThread = new VisibilityPollThread(this);
			pollThread.start();
		}
	}

	private void stopPolling() {
		running = false;
		if (pollThread != null) {
			pollThread.interrupt();
			pollThread = null;
		}
	}

	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!attached) {
			IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
			getContext().registerReceiver(screenReceiver, screenFilter);
			getContext().registerReceiver(refreshReceiver, new IntentFilter("action_clock_view_update"));
			attached = true;
		}
		refresh();
		startTicking();
	}

	@Override
	protected final void onDetachedFromWindow() {
		stopTicking();
		handler.removeCallbacks(updateRunnable);
		if (attached) {
			getContext().unregisterReceiver(screenReceiver);
			getContext().unregisterReceiver(refreshReceiver);
			attached = false;
		}
		super.onDetachedFromWindow();
	}
}
