package com.oplus.launcher;

import android.preference.Preference;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * Manages the unread widget option. When the box is checked, it is unchecked again and a notice is
 * shown whose next button leads to the widget picker. When unchecked, the saved widget id is
 * released. The widget host is created lazily on the settings screen and shared with
 * WidgetPickDialogClickListener.
 */
final class WidgetPickClickListener implements Preference.OnPreferenceClickListener{
    WidgetPickClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    /**
     * Creates the host only on first use; later calls reuse the instance stored on the settings
     * screen.
     */
    void initWidgetHost() {
        if (setting.appWidgetHost == null) {
            setting.appWidgetHost = new SettingWidgetHost(setting.getApplicationContext());
            try {
                setting.appWidgetHost.startListening();
            } catch (Exception |Error e) {
                // a host that cannot start listening is still used as is
            }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference p) {
        if (setting.unreadWidgetPref.isChecked()) {
            setting.unreadWidgetPref.setChecked(false);
            DialogBuilder dialogBuilder= new DialogBuilder(setting);
            dialogBuilder.setTitle(setting.getResources().getString(R.string.notice))
                    .setMessage(setting.getResources().getString(R.string.unread_tips_select_widget))
                    .setPositiveButton(R.string.unread_tips_next,
                            new WidgetPickDialogClickListener(this, dialogBuilder)).show();
        } else {
            // Reads the saved id, deletes it from the host, then stores -1 so that no id stays
            // recorded.
            int appwidId = SettingsPrefs.getUnreadWidgetId(setting.getApplicationContext());
            initWidgetHost();
            setting.appWidgetHost.deleteAppWidgetId(appwidId);
            SettingsPrefs.setUnreadWidgetId(setting.getApplicationContext(),-1);
        }
        return false;
    }
}
