/*
 * Redraws DigitalClockWidget from the current time. Each of the four digit ImageViews gets the
 * digitResIds drawable for its digit, and the date text is formatted for the device language. It
 * is posted to the widget's handler on attach, on becoming visible, on screen-on and on each time
 * broadcast.
 */
package com.oplus.kkwidget;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class DigitClockUpdater implements Runnable {
    final DigitalClockWidget clockWidget;

    DigitClockUpdater(DigitalClockWidget w) {
        clockWidget = w;
    }

    @Override
    public final void run() {
        int tmpMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        int tmpHours;
        if (DateFormat.is24HourFormat(clockWidget.getContext())) {
            tmpHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        } else {
            tmpHours = Calendar.getInstance().get(Calendar.HOUR);
            // In 12-hour mode Calendar.HOUR runs from 0 to 11, so midnight and noon read 0 and are
            // shown as 12.
            if (tmpHours == 0) {
                tmpHours = 12;
            }
        }

        // Example: 21:47 in 24-hour mode gives hour digits 2 and 1 and minute digits 4 and 7. 9:05
        // in 12-hour mode clears the hour tens and shows 9, 0 and 5.
        if (tmpHours >= 10) {
            clockWidget.hourTens.setImageDrawable(clockWidget.getResources().getDrawable(
                    DigitalClockWidget.digitResIds[(tmpHours / 10)]));
        } else {
            // a single-digit hour has no tens digit, so its image is cleared
            clockWidget.hourTens.setImageDrawable(null);
        }
        clockWidget.hourDigit.setImageDrawable(clockWidget.getResources().getDrawable(
                DigitalClockWidget.digitResIds[tmpHours % 10]));
        clockWidget.minuteTens.setImageDrawable(clockWidget.getResources().getDrawable(
                DigitalClockWidget.digitResIds[(tmpMinutes / 10)]));
        clockWidget.minuteDigit.setImageDrawable(clockWidget.getResources().getDrawable(
                DigitalClockWidget.digitResIds[tmpMinutes % 10]));
        String language = clockWidget.getResources().getConfiguration().locale
                .getLanguage().toLowerCase();
        // A Chinese locale gets a Chinese month-day-weekday pattern; every other language gets an
        // English short weekday, two-digit day and short month.
        if (language.equals("zh") || language.equals("zh_CN")) {
            SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 EEEE",
                    Locale.CHINA);
            String month = sdf.format(new Date(System.currentTimeMillis()));
            clockWidget.dateText.setText(month);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM",
                    Locale.ENGLISH);
            String date = sdf.format(new Date(System.currentTimeMillis()));
            clockWidget.dateText.setText(date);
        }
    }
}
