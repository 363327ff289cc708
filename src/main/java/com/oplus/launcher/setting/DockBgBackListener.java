/*
 * Finishes DockBgSettingActivity when the view this listener is set on is clicked.
 */
package com.oplus.launcher.setting;

import android.view.View;

final class DockBgBackListener implements View.OnClickListener {

    final DockBgSettingActivity activity;

     DockBgBackListener(DockBgSettingActivity dockBgSettingActivity) {
        this.activity = dockBgSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
