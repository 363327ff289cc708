/*
 * On click, records the click and broadcasts the exit-launcher action. It then clears the
 * default-launcher choice only when the settings screen reports it is the default, and finally
 * finishes the settings activity.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.preference.Preference;

final class ExitLauncherClickListener implements Preference.OnPreferenceClickListener {
    ExitLauncherClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;
    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        Intent intent = new Intent("com.oplus.launcher.broadcast.action_exit_launcher");
        setting.sendBroadcast(intent);
        if(setting.isDefaultLauncher)
            LauncherSetting.clearDefaultLauncher(setting);
        setting.finish();
        return false;
    }
}
