/*
 * Compares ShortcutInfo objects with the supplied Collator; compare casts both arguments and
 * delegates to compareTitles, which trims both titles before collating them.
 */
package com.oplus.launcher;

import java.text.Collator;
import java.util.Comparator;

/** 
 * Orders items by title, then by component; items without a title sort last.
 */
final class TitleComparator implements Comparator {
    final Collator collator;

    TitleComparator(Collator titleCollator) {
        collator = titleCollator;
    }

    private int compareTitles(ShortcutInfo lhs, ShortcutInfo rhs) {
        int i = 1;
        if (lhs.title == null) {
            i = 1;
        } else if (rhs.title == null) {
            i = -1;
        } else {
            i = collator.compare(lhs.title.toString().trim(), rhs.title.toString().trim());
            if (i == 0)
                try {
                    // If either intent or its component is missing, the exception is swallowed and
                    // i stays 0, so the two items tie after equal titles.
                    i = lhs.intent.getComponent().compareTo(rhs.intent.getComponent());
                } catch (Exception exception) {
                }
        }
        return i;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return compareTitles((ShortcutInfo)lhs, (ShortcutInfo)rhs);
    }
}
