/*
 * Cancel button for a VotePage: it only asks the page to finish by sending message 1000, and
 * records nothing.
 */
package com.oplus.vote;

import android.view.View;

final class VoteCancelListener implements View.OnClickListener {
    final VotePage page;
    
    VoteCancelListener(final VotePage page) {
        this.page = page;
    }
    
    @Override
    public final void onClick(final View view) {
        this.page.notifyFinished();
    }
}
