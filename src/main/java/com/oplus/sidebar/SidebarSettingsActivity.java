package com.oplus.sidebar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Switch;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * A screen with the one switch of the sidebar over other apps; a tap starts or stops it.
 */
public class SidebarSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sidebar_settings_activity);
        Switch everywhereSwitch = (Switch) findViewById(R.id.sidebar_settings_switch);
        everywhereSwitch.setChecked(SettingsPrefs.isToucherEnabled(this));
        everywhereSwitch.setOnClickListener(new SidebarSettingsClickListener(this));
    }
}
