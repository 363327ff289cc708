/*
 * Pairs a dismissed row's view with its list position. compareTo subtracts this position from the
 * other's, so sorting puts higher positions first, e.g. 5 before 2.
 */
package com.oplus.sidebar.ui;

import android.view.View;

final class PendingDismiss implements Comparable {

    final SwipeDismissListener owner;
    public int position;
    public View view;

    public PendingDismiss(SwipeDismissListener owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    @Override
    public final int compareTo(Object obj) {
        return ((PendingDismiss) obj).position - this.position;
    }
}
