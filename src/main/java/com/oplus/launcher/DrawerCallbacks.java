package com.oplus.launcher;

import com.oplus.launcher.widget.SpinnerItem;

/**
 * What the launcher tells its app drawer as it opens and closes it.
 */
public interface DrawerCallbacks {
    void prepareForDrawer(Launcher launcher, boolean animated);

    void onShowAppsCustomize(Launcher launcher, boolean animated, boolean toWorkspace);

    void onLauncherHidden(Launcher launcher, boolean animated, boolean toWorkspace);

    void onProgressChanged(float progress);

    void onMenuItemSelected(SpinnerItem item);

    void applyContentInsets(android.graphics.Rect insets);
}
