/*
 * Base row data for the battery switcher: an icon, a label and an on/off flag that SwitcherAdapter
 * turns into the switch image for ordinary rows.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

class SwitcherEntry {
    final SwitcherActivity activity;
    boolean enabled;
    Drawable icon;
    String label;

    public SwitcherEntry(SwitcherActivity switcherActivity, Drawable drawable, String label, boolean enabled) {
        this.activity = switcherActivity;
        this.icon = drawable;
        this.label = label;
        this.enabled = enabled;
    }
}
