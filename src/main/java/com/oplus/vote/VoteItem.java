/*
 * One option of the VoteActivity single-choice list: its text and whether it is checked, a flag
 * that RadioListAdapter writes and reads.
 */
package com.oplus.vote;

final class VoteItem implements Comparable {
    final VoteActivity activity;
    public boolean checked;
    public String text;

    public VoteItem(VoteActivity voteActivity, String str) {
        this.activity = voteActivity;
        this.text = str;
        this.checked = false;
    }

    @Override
    public final int compareTo(Object obj) {
        return 0;
    }
}
