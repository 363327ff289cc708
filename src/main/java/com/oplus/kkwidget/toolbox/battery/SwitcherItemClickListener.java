package com.oplus.kkwidget.toolbox.battery;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a switcher row changes its setting.
 */
final class SwitcherItemClickListener implements AdapterView.OnItemClickListener {
    final SwitcherActivity activity;

    SwitcherItemClickListener(SwitcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.toggle(position);
    }
}
