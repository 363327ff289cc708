/*
 * Redraws the switcher list when message 1 arrives; the null check skips messages that come before
 * the adapter is set.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;

final class SwitcherHandler
extends Handler {
    final SwitcherActivity activity;

    SwitcherHandler(SwitcherActivity switcherActivity) {
        this.activity = switcherActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1 && this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }
        super.handleMessage(message);
    }
}
