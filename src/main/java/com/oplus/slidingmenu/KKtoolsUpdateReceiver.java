/*
 * Broadcast receiver that, for any intent it receives, has the tools container refresh its tools
 * through the static refreshTools call.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class KKtoolsUpdateReceiver extends BroadcastReceiver {
    final KKtoolsContainerView container;

    KKtoolsUpdateReceiver(KKtoolsContainerView view) {
        this.container = view;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        KKtoolsContainerView.refreshTools(this.container);
    }
}
