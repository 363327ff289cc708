package com.oplus.switchwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

/**
 * A tap on a tile of the switch settings changes its setting and shows the new state.
 */
final class SettingTileClickListener implements View.OnClickListener {
    final SettingSwitchActivity activity;
    final BaseSwitch item;
    final View tile;

    SettingTileClickListener(SettingSwitchActivity activity, BaseSwitch item, View tile) {
        this.activity = activity;
        this.item = item;
        this.tile = tile;
    }

    @Override
    public final void onClick(View view) {
        item.toggle();
        ((ImageView) tile.findViewById(R.id.switch_item_icon)).setImageResource(item.getIconResId());
        ((TextView) tile.findViewById(R.id.switch_item_label)).setText(item.getLabel());
        tile.setActivated(item.isOn());
    }
}
