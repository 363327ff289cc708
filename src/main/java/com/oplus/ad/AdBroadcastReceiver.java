package com.oplus.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Receiver that currently ignores every broadcast it gets.
final class AdBroadcastReceiver extends BroadcastReceiver {
    final AdCacheManager ad;

    /**
     * The cache manager is fixed for the receiver's lifetime.
     */
    AdBroadcastReceiver(AdCacheManager ad) {
        this.ad = ad;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
