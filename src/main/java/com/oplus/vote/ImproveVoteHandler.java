/*
 * Dispatches the vote screen's messages: 1001 to 1003 bind the first, second or third VotePage
 * into its tab view, and 1000 finishes the activity.
 */
package com.oplus.vote;

import android.os.Handler;
import android.os.Message;

final class ImproveVoteHandler extends Handler {
    final ImproveVoteActivity owner;

    /**
     * The implicit super() ties this handler to the looper of the thread that constructs it.
     */
    ImproveVoteHandler(final ImproveVoteActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        if (message.what == 1001) {
            this.owner.firstPage.bindView(this.owner.firstTabView);
            return;
        }
        if (message.what == 1002) {
            this.owner.secondPage.bindView(this.owner.secondTabView);
            return;
        }
        if (message.what == 1003) {
            this.owner.thirdPage.bindView(this.owner.thirdTabView);
            return;
        }
        if (message.what == 1000) {
            this.owner.finish();
        }
    }
}
