/*
 * Runs the activity's loadItems and then sends message 1 to the activity's handler, which shows
 * the list.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.os.Message;

final class HibernateLoader
implements Runnable {
    final HibernateActivity activity;

    HibernateLoader(HibernateActivity hibernateActivity) {
        this.activity = hibernateActivity;
    }

    @Override
    public final void run() {
        try {
            this.activity.loadItems();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // The message is sent even when loading throws, so the loading view is hidden whatever is
        // in the list.
        Message message = this.activity.handler.obtainMessage();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
