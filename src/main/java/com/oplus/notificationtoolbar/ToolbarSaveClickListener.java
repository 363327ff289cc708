/*
 * Saves the toolbar choice and closes the screen. The five values in selectedItems are joined in a
 * fixed key order, each followed by ';', so values a to e give "a;b;c;d;e;". That position order
 * is the slot order, since NotificationToolbarService.loadItems puts entry i in slot i. If the
 * toolbar is enabled, operation 100 is then sent to the launcher service.
 */
package com.oplus.notificationtoolbar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oplus.launcher.setting.prefs.SettingsPrefs;

final class ToolbarSaveClickListener implements View.OnClickListener {
    final NotificationToolbarMoreActivity activity;

    ToolbarSaveClickListener(NotificationToolbarMoreActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View arg) {
        StringBuffer buffer = new StringBuffer();
        buffer.append((String) activity.selectedItems.get(NotificationToolbarMoreActivity.ITEM_ALL_APPS)).append(";").append(
                (String) activity.selectedItems.get(NotificationToolbarMoreActivity.ITEM_WIFI)).append(";").append(
                (String) activity.selectedItems.get(NotificationToolbarMoreActivity.ITEM_NETWORK)).append(";").append(
                (String) activity.selectedItems.get(NotificationToolbarMoreActivity.ITEM_FLASH)).append(";").append(
                (String) activity.selectedItems.get(NotificationToolbarMoreActivity.ITEM_BOOST)).append(";");
        // The preference is written before the service is started, so the request sent below goes
        // out after the new list is stored.
        SettingsPrefs.setNotificationToolbarItems(activity.context, buffer.toString());
        if(SettingsPrefs.isNotificationToolbarEnabled(activity.context)){
            // The intent names the launcher service by class name; it is the same request the
            // settings switch sends when turned on.
            activity.startService(new Intent("com.oplus.launcher.ACTION_NOTIFICATION_TOOLBAR").setClassName(activity, "com.oplus.launcher.LauncherService").putExtra("extra_tools_notify_operation",
                    100));
        }
        ((Activity) activity.context).finish();
    }
}
