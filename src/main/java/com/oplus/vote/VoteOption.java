/*
 * Holds one vote choice's text and selected flag; compareTo always returns 0, so a stable sort
 * keeps options in their current order.
 */
package com.oplus.vote;

final class VoteOption implements Comparable
{
    final VotePage page;
    public boolean selected;
    public String text;
    
    public VoteOption(final VotePage page, final String text) {
        this.page = page;
        this.text = text;
        this.selected = false;
    }
    
    @Override
    public final int compareTo(final Object o) {
        return 0;
    }
}
