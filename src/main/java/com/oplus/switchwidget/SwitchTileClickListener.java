package com.oplus.switchwidget;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * A tap on a switch tile changes its setting and shows the new states.
 */
final class SwitchTileClickListener implements View.OnClickListener {
    final SwitchWidget widget;
    final BaseSwitch item;

    SwitchTileClickListener(SwitchWidget widget, BaseSwitch item) {
        this.widget = widget;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        item.toggle();
        widget.refreshStates();
    }
}
