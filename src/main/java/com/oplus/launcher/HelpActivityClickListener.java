/*
 * Launches the help activity from the settings screen when its preference is clicked, after
 * recording the click. It attaches two integer extras under fixed keys for that activity and
 * returns false.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.oplus.launcher.util.HelpActivity;

final class HelpActivityClickListener implements Preference.OnPreferenceClickListener {
    HelpActivityClickListener(LauncherSetting setting){
        this.setting = setting;
    }
    final LauncherSetting setting;

    @Override
    public boolean onPreferenceClick(Preference p) {
        LauncherSetting.onPreferenceClicked(p);
        Intent intent = new Intent(setting, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select",202);
        setting.startActivity(intent);
        return false;
    }
}
