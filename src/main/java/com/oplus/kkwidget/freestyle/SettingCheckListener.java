/*
 * Copies the settings screen's app-name toggle into the activity's flag and its style, then
 * redraws the preview. saveSettings later stores that flag.
 */
package com.oplus.kkwidget.freestyle;

import android.widget.CompoundButton;

final class SettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FreeStyleSettingActivity activity;

    SettingCheckListener(FreeStyleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton toggleButton, boolean checked) {
        activity.showAppName = checked;
        activity.widgetStyle.setShowAppName(activity.showAppName);
        activity.shapeView.refresh();
        activity.shapeView.invalidate();
    }
}
