/*
 * On click, records a clickGuide event through LauncherSetting and sends a broadcast with the
 * com.oplus.launcher.ACTION_SHOW_TEACHING_VIEW action, so any receiver registered for that action
 * is notified.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oplus.launcher.LauncherSetting;

final class UserGuideClickListener implements View.OnClickListener {
    final Context context;
    final UserGuideWidget widget;

    UserGuideClickListener(UserGuideWidget paramUserGuideWidget, Context paramContext) {
        widget = paramUserGuideWidget;
        context = paramContext;
    }

    @Override
    public final void onClick(View paramView) {
        LauncherSetting.recordEvent("clickGuide", context);
        Intent localIntent = new Intent("com.oplus.launcher.ACTION_SHOW_TEACHING_VIEW");
        context.sendBroadcast(localIntent);
    }
}
