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
        // Only code 20 does work, loading vote data on the handler's thread; other codes are
        // ignored.
        switch (message.what) {
            case 20:
                this.activity.loadVoteData();
                return;
            default:
                return;
        }
    }
}
