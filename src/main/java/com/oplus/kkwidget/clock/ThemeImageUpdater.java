/*
 * Runnable that sets the clock widget's dial and hand images from the saved theme key. The two
 * built-in keys use bundled drawables and show the second hand. Any other key is looked up in the
 * theme package, which provides parallel arrays of keys, dials, hours, minutes and, optionally,
 * seconds. The index whose key matches supplies the drawables. If the package can't be opened, the
 * first built-in theme is shown and saved as the stored key.
 */
package com.oplus.kkwidget.clock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ThemeImageUpdater implements Runnable {

	final ClockWidget widget;

	ThemeImageUpdater(ClockWidget widget) {
		this.widget = widget;
	}

	@Override
	public final void run() {
		String themeKey = SettingsPrefs.getClockThemeKey(widget.getContext());
		// 加载默认主题
		if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_first")) {
			widget.dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
			widget.hourView.setImageResource(R.drawable.clock_theme_default_first_hour);
			widget.minuteView.setImageResource(R.drawable.clock_theme_default_first_minute);
			widget.secondView.setImageResource(R.drawable.clock_theme_default_first_second);
			widget.setSecondHandHidden(false);
			return;
		} else if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_second")) {
			widget.dialView.setImageResource(R.drawable.clock_theme_default_second_dial);
			widget.hourView.setImageResource(R.drawable.clock_theme_default_second_hour);
			widget.minuteView.setImageResource(R.drawable.clock_theme_default_second_minute);
			widget.secondView.setImageResource(R.drawable.clock_theme_default_second_second);
			widget.setSecondHandHidden(false);
			return;
		}

		try {
			// 加载主题风格
			Context context = widget.getContext().createPackageContext("com.oplus.kkwidget.kkclockwidgettheme", Context.CONTEXT_IGNORE_SECURITY);
			if (context != null) {
				Resources res = context.getResources();
				int cardId = res.getIdentifier("widget_clock_style_list_key", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				int dialId = res.getIdentifier("widget_clock_style_list_dial", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				int hourId = res.getIdentifier("widget_clock_style_list_hour", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				int minuteId = res.getIdentifier("widget_clock_style_list_minute", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				int secondId = res.getIdentifier("widget_clock_style_list_second", "array", "com.oplus.kkwidget.kkclockwidgettheme");
				// The seconds array is optional. If any of the other four is missing, the images
				// stay as they were.
				if (dialId != 0 && cardId != 0 && hourId != 0 && minuteId != 0) {
					String[] cards = res.getStringArray(cardId);
					TypedArray dials = res.obtainTypedArray(dialId);
					TypedArray hours = res.obtainTypedArray(hourId);
					TypedArray minutes = res.obtainTypedArray(minuteId);
					widget.setSecondHandHidden(secondId == 0);
					TypedArray seconds = ClockWidget.noSecondHand ? null : res.obtainTypedArray(secondId);
					// Each required array must match the key array's length so that one index
					// selects a consistent set. For example, a key at index 2 takes dials[2],
					// hours[2] and minutes[2]. On a mismatch, nothing is drawn.
					if (cards.length == dials.length() && cards.length == hours.length() && cards.length == minutes.length()) {
						for (int i = 0; i < cards.length; i++) {
							// If no key matches, none of the images change.
							if (TextUtils.equals(themeKey, cards[i])) {
								widget.dialView.setImageDrawable(res.getDrawable(dials.getResourceId(i, 0)));
								widget.hourView.setImageDrawable(res.getDrawable(hours.getResourceId(i, 0)));
								widget.minuteView.setImageDrawable(res.getDrawable(minutes.getResourceId(i, 0)));
								widget.secondView.setVisibility(ClockWidget.noSecondHand ? View.INVISIBLE : View.VISIBLE);
								if (!ClockWidget.noSecondHand && seconds != null) {
									widget.secondView.setImageDrawable(res.getDrawable(seconds.getResourceId(i, 0)));
								}
								break;
							}
						}
						dials.recycle();
						hours.recycle();
						minutes.recycle();
						if (seconds != null) {
							seconds.recycle();
						}
						return;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			widget.dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
			widget.hourView.setImageResource(R.drawable.clock_theme_default_first_hour);
			widget.minuteView.setImageResource(R.drawable.clock_theme_default_first_minute);
			widget.secondView.setImageResource(R.drawable.clock_theme_default_first_second);
			SettingsPrefs.setClockThemeKey(widget.getContext(), "kk_clock_theme_key_default_first");
		}
	}
}
