/*
 * On message 1 from HibernateLoader, hides the loading view and attaches the adapter so the list
 * draws the loaded items.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HibernateHandler
extends Handler {
    final HibernateActivity activity;

    HibernateHandler(HibernateActivity hibernateActivity) {
        this.activity = hibernateActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            this.activity.loadingView.setVisibility(View.INVISIBLE);
            this.activity.listView.setAdapter(this.activity.adapter);
        }
        super.handleMessage(message);
    }
}
