package com.oplus.kkwidget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.AlarmClock;

/**
 * The intent that opens the phone's clock app, for the clock widgets' tap.
 */
public final class ClockIntents {

	/**
	 * The alarms screen of the clock app when one handles it, else null.
	 */
	public static Intent getClockIntent(Context context) {
		Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
			return null;
		}
		return intent;
	}
}
