/*
 * One entry in the hibernate list, either an app row built from an ApplicationInfo or a section
 * header built from a label.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

final class HibernateItem {
    final HibernateActivity activity;
    boolean selected;
    String packageName;
    String label;
    Drawable icon;
    // 0 for an app row, 1 for a section header
    int type;
    /**
     * A header's state picks its dialog message and background color; an app row with state 1 gets
     * no checkbox.
     */
    int state;

    public HibernateItem(HibernateActivity hibernateActivity, ApplicationInfo applicationInfo, int state) {
        this.activity = hibernateActivity;
        this.packageName = applicationInfo.packageName;
        this.label = String.valueOf(applicationInfo.loadLabel(hibernateActivity.packageManager));
        this.icon = applicationInfo.loadIcon(hibernateActivity.packageManager);
        this.type = 0;
        this.state = state;
    }

    /**
     * Header constructor: icon and packageName stay null and selected starts false.
     */
    public HibernateItem(HibernateActivity hibernateActivity, String label, int state) {
        this.activity = hibernateActivity;
        this.state = state;
        this.label = label;
        this.type = 1;
    }
}
