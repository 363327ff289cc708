/*
 * Builds the timestamp carried in screenshot file names, with date and time fields joined by
 * underscores, in the default locale and time zone.
 */
package com.oplus.kkscreenshot.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimestampFormatter {

	public static String formatNow() {
		return new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss").format(new Date(System.currentTimeMillis()));
	}
}
