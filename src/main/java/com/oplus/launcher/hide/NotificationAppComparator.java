/*
 * Orders the picker's apps: the default row first, then apps whose key is in selectedItems, then
 * the rest by collated title, with the component name breaking ties.
 */
package com.oplus.launcher.hide;

import com.oplus.launcher.AppInfo;
import com.oplus.launcher.util.TransliteratorManager;

import java.text.Collator;
import java.util.Comparator;

final class NotificationAppComparator implements Comparator<AppInfo> {
    final ChoseNotificationAppActivity owner;

    NotificationAppComparator(ChoseNotificationAppActivity activity) {
        owner = activity;
    }

    @Override
    public final int compare(AppInfo infoA, AppInfo infoB) {
        int result = 0;
        // If either entry is null, the result stays 0 and the two compare as equal.
        if ((infoA != null) && (infoB != null)) {
            // A is tested first, so when both entries are default rows the result is -1.
            if (owner.isDefaultEntry(infoA.title)) {
                result = -1;
            } else if (owner.isDefaultEntry(infoB.title)) {
                result = 1;
            } else {
                Collator localCollator = Collator.getInstance();
                boolean isContainA = false;
                boolean isContainB = false;
                if ((owner.selectedItems != null) && (!owner.selectedItems.isEmpty())) {
                    isContainA = owner.selectedItems.indexOf(ChoseNotificationAppActivity.encodeComponent(infoA)) >= 0;
                    isContainB = owner.selectedItems.indexOf(ChoseNotificationAppActivity.encodeComponent(infoB)) >= 0;
                }
                if ((isContainA) && (!isContainB)) {
                    result = -1;
                } else if ((isContainB) && (!isContainA)) {
                    result = 1;
                } else {
                    // Titles whose first character is not an ASCII letter are replaced by
                    // TransliteratorManager's getInitial result before collation. Titles starting
                    // with A to Z or a to z are compared as they are.
                    String titleA = infoA.title.toString().trim();
                    // A blank title becomes the empty string.
                    if (titleA.length() == 0) {
                        titleA = "";
                    } else if (!titleA.substring(0, 1).matches("[a-zA-Z]+")) {
                        titleA = TransliteratorManager.getInstance().getInitial(titleA);
                    }
                    String titleB = infoB.title.toString().trim();
                    if (titleB.length() == 0) {
                        titleB = "";
                    } else if (!titleB.substring(0, 1).matches("[a-zA-Z]+")) {
                        titleB = TransliteratorManager.getInstance().getInitial(titleB);
                    }
                    result = localCollator.compare(titleA, titleB);
                    if (result == 0) {
                        // Equal titles fall back to ComponentName order. For example, two apps
                        // both titled "Mail" collate to 0 and are then ordered by component. Both
                        // components are non-null here because default rows returned earlier.
                        result = infoA.componentName.compareTo(infoB.componentName);
                    }
                }
            }
        }
        return result;
    }
}
