package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each change of the shared torch shows its state on the popular apps' light tile.
 */
final class LightChangeReceiver extends BroadcastReceiver {
    final PopularAppView view;

    LightChangeReceiver(PopularAppView view) {
        this.view = view;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        view.setLightSelected(PopularAppView.flashOn);
    }
}
