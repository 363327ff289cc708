/*
 * Opens the launcher's all-applications drawer when the search bar's box view is clicked; if the
 * widget's context is not a Launcher, the click does nothing.
 */
package com.oplus.kkwidget;

import android.view.View;

import com.oplus.launcher.AppsCustomizeMode;
import com.oplus.launcher.Launcher;

final class AppDrawerClickListener implements View.OnClickListener {
    final SearchBarWidget searchWidget;

    AppDrawerClickListener(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final void onClick(View v) {
        if (searchWidget.context instanceof Launcher) {
            ((Launcher) searchWidget.context).showAppsCustomize(true, AppsCustomizeMode.Applications, true);
        }
    }
}
