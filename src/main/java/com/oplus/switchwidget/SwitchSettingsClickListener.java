package com.oplus.switchwidget;

import android.content.Intent;
import android.view.View;

/**
 * The widget's last tile: opens the switch settings for this widget's order.
 */
final class SwitchSettingsClickListener implements View.OnClickListener {
    final SwitchWidget widget;

    SwitchSettingsClickListener(SwitchWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(widget.getContext(), SettingSwitchActivity.class);
        intent.putExtra(SettingSwitchActivity.EXTRA_WIDGET_ID, widget.widgetId);
        widget.getContext().startActivity(intent);
    }
}
