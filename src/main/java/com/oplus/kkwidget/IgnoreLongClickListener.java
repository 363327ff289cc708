/*
 * Long-click listener for the search bar's buttons; it returns false, so the long press is not
 * consumed.
 */
package com.oplus.kkwidget;

import android.view.View;

final class IgnoreLongClickListener implements View.OnLongClickListener {
    final SearchBarWidget searchWidget;

    IgnoreLongClickListener(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
