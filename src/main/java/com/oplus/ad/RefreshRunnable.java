/*
 * Runnable that refreshes the owner fragment's list; the owner's adapter must be set before it
 * runs.
 */
package com.oplus.ad;

final class RefreshRunnable implements Runnable {

    final ShowAllPicksFragment owner;

    RefreshRunnable(ShowAllPicksFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.adapter.notifyDataSetChanged();
    }

}
