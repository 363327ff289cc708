/*
 * Orders AppInfo objects by title with the given Collator. A trimmed title whose first character
 * is not an ASCII letter is compared in its getInitial form, and equal results fall back to
 * componentName order.
 */
package com.oplus.launcher;

import com.oplus.launcher.util.TransliteratorManager;

import java.text.Collator;
import java.util.Comparator;

final class AppInfoNameComparator implements Comparator {
    final Collator collator;

    AppInfoNameComparator(Collator nameCollator) {
        collator = nameCollator;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        AppInfo appinfo = (AppInfo)lhs;
        AppInfo otherInfo = (AppInfo)rhs;
        String name;
        String otherName;
        int i;
        // Names that do not start with a Latin letter are compared by their transliterated form
        name = appinfo.title.toString().trim();
        // A blank title stays empty and skips the check below, because substring(0, 1) would throw
        // on an empty string.
        if (name.length() == 0)
            name = "";
        else if (!name.substring(0, 1).matches("[a-zA-Z]+"))
            name = TransliteratorManager.getInstance().getInitial(name);
        otherName = otherInfo.title.toString().trim();
        if (otherName.length() == 0)
            otherName = "";
        else if (!otherName.substring(0, 1).matches("[a-zA-Z]+"))
            otherName = TransliteratorManager.getInstance().getInitial(otherName);
        i = collator.compare(name, otherName);
        if (i == 0)
            i = appinfo.componentName.compareTo(otherInfo.componentName);
        return i;
    }
}
