/*
 * Orders app items by title. A title whose first character is not a Latin letter is replaced by a
 * transliterated initial. The two keys are compared with the given Collator, and equal keys fall
 * back to comparing component names.
 */
package com.oplus.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.oplus.launcher.util.TransliteratorManager;

final class AppNameComparator implements Comparator {

    final AppListModel listOrder;

    final Collator collator;

    AppNameComparator(AppListModel model, Collator collator) {
        this.listOrder = model;
        this.collator = collator;
    }

    @Override
    public final int compare(Object a, Object b) {
        BaseItemInfo info1 = (BaseItemInfo) a;
        BaseItemInfo info2 = (BaseItemInfo) b;
        // Labels not starting with a Latin letter are compared by their transliterated initial.
        String label1 = info1.title.toString().trim();
        // An empty or all-blank title becomes the empty key; substring(0, 1) below would throw on
        // an empty string.
        if (label1.length() == 0) {
            label1 = "";
        } else if (!label1.substring(0, 1).matches("[a-zA-Z]+")) {
            label1 = TransliteratorManager.getInstance().getInitial(label1);
        }
        String label2 = info2.title.toString().trim();
        if (label2.length() == 0) {
            label2 = "";
        } else if (!label2.substring(0, 1).matches("[a-zA-Z]+")) {
            label2 = TransliteratorManager.getInstance().getInitial(label2);
        }
        int result = this.collator.compare(label1, label2);
        // On a tie both items are cast to AppInfo, so any other BaseItemInfo subtype throws
        // ClassCastException here.
        return result == 0 ? ((AppInfo) info1).componentName.compareTo(((AppInfo) info2).componentName) : result;
    }
}
