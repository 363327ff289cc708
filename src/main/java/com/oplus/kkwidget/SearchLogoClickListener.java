/*
 * Opens the launcher's search when the no-background logo is clicked, provided the widget's
 * context is a Launcher; otherwise the click does nothing.
 */
package com.oplus.kkwidget;

import android.view.View;

import com.oplus.launcher.Launcher;

final class SearchLogoClickListener implements View.OnClickListener {
    final SearchBarWidget searchWidget;

    SearchLogoClickListener(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final void onClick(View v) {
        if (searchWidget.context instanceof Launcher) {
            ((Launcher) searchWidget.context).startSearch(null, false, null, true);
        }
    }
}
