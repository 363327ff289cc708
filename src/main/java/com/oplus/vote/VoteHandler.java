package com.oplus.vote;

import android.os.Handler;
import android.os.Message;

final class VoteHandler extends Handler {
    final VoteActivity activity;

    VoteHandler(VoteActivity voteActivity) {
        this.activity = voteActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Only code 20 does work: the loaded options are bound to the list; other codes are
        // ignored.
        switch (message.what) {
            case 20:
                VoteActivity.bindAdapter(this.activity);
                return;
            default:
                return;
        }
    }
}
