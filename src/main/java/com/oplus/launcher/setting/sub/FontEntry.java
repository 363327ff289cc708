/*
 * Holds one loaded typeface and its style for a row of the font list; FontLoadTask builds these
 * entries and FontListAdapter reads them.
 */
package com.oplus.launcher.setting.sub;

import android.graphics.Typeface;

final class FontEntry {
    Typeface typeface;
    int style;
    final FontListPreference preference;

    public FontEntry(final FontListPreference preference1, final Typeface typeface1, final int style1) {
        preference = preference1;
        typeface = typeface1;
        style = style1;
    }
}
