/*
 * Opens the apps customize view in Applications mode when clicked, with both flags true.
 */
package com.oplus.launcher;

import android.view.View;

final class OpenAppsClickListener implements View.OnClickListener {
    final Launcher launcher;

    OpenAppsClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        this.launcher.showAppsCustomize(true, AppsCustomizeMode.Applications, true);
    }
}
