package com.oplus.launcher.util;

import android.content.Context;
import android.content.res.Resources;

import com.launcher.o.plus.R;

/**
 * The label shown for a drawer setting's stored value: the slide orientation, or the sort mode.
 */
public final class SlideOrientationHelper {
    private SlideOrientationHelper() {
    }

    public static CharSequence getLabel(Context context, CharSequence value) {
        return summaryFor(context, value == null ? null : value.toString());
    }

    public static CharSequence summaryFor(Context context, String value) {
        if (value == null) {
            return "";
        }
        Resources resources = context.getResources();
        CharSequence label = find(resources, R.array.pref_drawer_slide_orientation_values, R.array.pref_drawer_slide_orientation_entries,
                value);
        if (label == null) {
            label = find(resources, R.array.pref_apps_sort_values, R.array.pref_apps_sort_entries, value);
        }
        return label != null ? label : value;
    }

    private static CharSequence find(Resources resources, int valuesId, int entriesId, String value) {
        String[] values = resources.getStringArray(valuesId);
        CharSequence[] entries = resources.getTextArray(entriesId);
        for (int i = 0; i < values.length && i < entries.length; i++) {
            if (values[i].equals(value)) {
                return entries[i];
            }
        }
        return null;
    }
}
