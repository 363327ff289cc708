// Stand-in for the search library's ripple button (com.example.search.view): told when the ripple
// of a tap has finished.
package com.example.search.view;

/**
 * Told when the ripple animation of a tap ends.
 */
public interface OnRippleCompleteListener {
    void onComplete(RippleView view);
}
