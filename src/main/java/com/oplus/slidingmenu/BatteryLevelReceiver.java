/*
 * Receives a battery broadcast, stores its level in the tools container and shows it as a
 * percentage in the title, then asks the container's adapter to redraw.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryLevelReceiver extends BroadcastReceiver {
    final KKtoolsContainerView container;

    BatteryLevelReceiver(KKtoolsContainerView view) {
        this.container = view;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Until the title view exists the broadcast is ignored entirely, so updateFlag keeps its
        // old value.
        if (this.container.titleView != null) {
            this.container.updateFlag = intent.getIntExtra("level", 0);
            this.container.titleView.setText(this.container.updateFlag + "%");
            if (this.container.adapter != null) {
                this.container.adapter.notifyDataSetChanged();
            }
        }
    }
}
