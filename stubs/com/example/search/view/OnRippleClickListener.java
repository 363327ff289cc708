// Stand-in for the search library's ripple button (com.example.search.view): its click listener.
package com.example.search.view;

/**
 * Told of a tap on a RippleView, when the tap lands.
 */
public interface OnRippleClickListener {
    void onRippleClick(RippleView view);
}
