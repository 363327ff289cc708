/*
 * Reloads the settings screen's selected apps when a setting-change broadcast names that screen's
 * widget, then redraws the preview.
 */
package com.oplus.kkwidget.freestyle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.kkwidget.freestyle.util.WidgetPreferences;

final class SettingChangeReceiver extends BroadcastReceiver {

    final FreeStyleSettingActivity activity;

    SettingChangeReceiver(FreeStyleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), "com.oplus.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE")) {
        	// The id is read from "intent_widget_id". An absent id gives -1, which cannot match,
        	// because the activity registers this receiver only when its id is 0 or above.
        	int widgetId = intent.getIntExtra("intent_widget_id", -1);
        	if (widgetId == activity.widgetId) {
        		activity.selectedApps = WidgetPreferences.getSelectedApps(activity, activity.widgetId, true);
        		activity.widgetStyle.setApps(activity.selectedApps);
        		activity.shapeView.refresh();
        		activity.shapeView.invalidate();
        	}
        }
    }
}
