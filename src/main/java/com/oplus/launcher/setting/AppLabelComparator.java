/*
 * Orders AppInfo entries for a list. Packages found in the activity's selectedPackages sort ahead
 * of the rest. After that, entries are ordered by a default-locale Collator on their trimmed
 * titles, and equal labels fall back to ComponentName order. Titles whose first character is not
 * an ASCII letter are first replaced by TransliteratorManager's getInitial result.
 */
package com.oplus.launcher.setting;

import com.oplus.launcher.AppInfo;
import com.oplus.launcher.util.TransliteratorManager;

import java.text.Collator;
import java.util.Comparator;

final class AppLabelComparator implements Comparator {

    final MoreAppsCountActivity activity;
    private final Collator collator;

    AppLabelComparator(MoreAppsCountActivity moreAppsCountActivity) {
        this.activity = moreAppsCountActivity;
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String label;
        String label2;
        int compare;
        AppInfo appInfo = (AppInfo) obj;
        AppInfo appInfo2 = (AppInfo) obj2;
        boolean selected = false;
        boolean selected2 = false;
        // With a null or empty selection both flags stay false, so ordering rests on labels alone;
        // when both apps are selected, the checks below also fall through to labels.
        if (!(this.activity.selectedPackages == null || this.activity.selectedPackages.isEmpty())) {
            selected = this.activity.selectedPackages.indexOf(appInfo.componentName.getPackageName()) >= 0;
            selected2 = this.activity.selectedPackages.indexOf(appInfo2.componentName.getPackageName()) >= 0;
        }
        // selected apps come first
        if (selected && !selected2) {
            return -1;
        }
        if (selected2 && !selected) {
            return 1;
        }
        if (appInfo.title != null) {
            label = appInfo.title.toString().trim();
        } else {
            label = "";
        }
        // A title like "Camera" is kept as is, while one starting with a digit, symbol or
        // non-Latin letter goes through getInitial; a null title stays "".
        if (label.length() != 0 && !label.substring(0, 1).matches("[a-zA-Z]+")) {
            label = TransliteratorManager.getInstance().getInitial(label);
        }
        label2 = appInfo2.title != null ? appInfo2.title.toString().trim() : "";
        if (label2.length() != 0 && !label2.substring(0, 1).matches("[a-zA-Z]+")) {
            label2 = TransliteratorManager.getInstance().getInitial(label2);
        }
        compare = this.collator.compare(label, label2);
        // Two apps both titled "Mail" get a collator result of 0 and are then ordered by package
        // and class name, so distinct apps never compare equal.
        if (compare == 0) {
            compare = appInfo.componentName.compareTo(appInfo2.componentName);
        }
        return compare;
    }
}
