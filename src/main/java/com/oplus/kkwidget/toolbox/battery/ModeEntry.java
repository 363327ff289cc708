/*
 * A switcher row carrying three indexes into the activity's icon arrays; SwitcherAdapter reads
 * optionIndex, secondaryIndex and tertiaryIndex for rows 2, 3 and 4.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.graphics.drawable.Drawable;

final class ModeEntry
extends SwitcherEntry {
    final SwitcherActivity ownerActivity;
    int optionIndex;
    int secondaryIndex;
    int tertiaryIndex;

    public ModeEntry(SwitcherActivity switcherActivity, Drawable drawable, String label) {
        super(switcherActivity, drawable, label, true);
        this.ownerActivity = switcherActivity;
        this.optionIndex = 2;
        this.secondaryIndex = 2;
        this.tertiaryIndex = 1;
    }
}
