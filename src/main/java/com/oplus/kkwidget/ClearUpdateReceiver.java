/*
 * Refreshes its widget's gauge when the boost-clear update broadcast arrives, which finishClean
 * sends after each clean.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class ClearUpdateReceiver extends BroadcastReceiver {
    final BoostClearWidget widget;

    ClearUpdateReceiver(BoostClearWidget paramBoostClearWidget) {
        this.widget = paramBoostClearWidget;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if (TextUtils.equals(paramIntent.getAction(), "com.oplus.launcher.ACTION_KK_BOOST_CLEAR_UPDATA")) {
            this.widget.refreshProgress();
        }
    }
}
