/*
 * Reads the color theme preference once, in the constructor, and keeps the matching preset filter
 * for getFilter; codes 1, 2 and 3 select the vintage, warm and cool presets.
 */
package com.oplus.launcher.theme.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.oplus.launcher.theme.filter.base.BitmapFilter;
import com.oplus.launcher.theme.filter.preset.CoolFilter;
import com.oplus.launcher.theme.filter.preset.VintageFilter;
import com.oplus.launcher.theme.filter.preset.WarmFilter;

public final class FilterSelector {
  private BitmapFilter filter;

  public FilterSelector(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // The preference is stored as a string, and a missing key reads as 0; a non-numeric value
    // makes parseInt throw NumberFormatException out of the constructor.
    int filterCode = Integer.parseInt(sharedPreferences.getString("pref_color_theme_filter", "0"));

    switch (filterCode) {
      case 1:
        filter = new VintageFilter();
        break;
      case 2:
        filter = new WarmFilter();
        break;
      case 3:
        filter = new CoolFilter();
        break;
      // Any other code, including 0, leaves filter null, so getFilter then returns null.
      default:
        break;
    }

  }

  public final BitmapFilter getFilter() {
    return filter;
  }

}
