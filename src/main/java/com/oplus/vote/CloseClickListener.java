/*
 * Closes the vote screen when its view is clicked, by finishing the VoteActivity it was given.
 */
package com.oplus.vote;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final VoteActivity activity;

    CloseClickListener(VoteActivity voteActivity) {
        this.activity = voteActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
