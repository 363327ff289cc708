/*
 * Handler that refreshes the owner fragment's list when it gets a message whose what is 20160112;
 * other messages are ignored. The null check covers messages that arrive before the adapter is
 * set.
 */
package com.oplus.ad;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

    final ShowAllPicksFragment owner;

    RefreshHandler(ShowAllPicksFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 20160112:
                if (owner.adapter != null) {
                    owner.adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

}
