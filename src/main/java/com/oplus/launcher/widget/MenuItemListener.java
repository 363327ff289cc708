package com.oplus.launcher.widget;

/**
 * Told which entry of a SimpleSpinner menu was picked.
 */
public interface MenuItemListener {
    void onMenuItemSelected(SpinnerItem item);
}
