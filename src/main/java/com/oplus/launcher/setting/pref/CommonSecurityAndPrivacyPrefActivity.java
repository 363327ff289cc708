/*
 * Hosts the security and privacy settings. launch starts the activity and reports the start to
 * StatsReporter. onCreate adds a SecurityPrivacyFragment tagged SETTINGS_FRAGMENT and registers
 * SecurityBackStackListener, which copies that fragment's title into the toolbar through
 * setToolbarTitle on each back stack change. onActivityResult stores app lists returned by other
 * screens through SettingsPrefs, and pause and resume are reported to ActivityTracker.
 */
package com.oplus.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.fragment.ProfileBaseFragment;
import com.oplus.launcher.setting.fragment.SecurityPrivacyFragment;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.analytics.agent.ActivityTracker;

public class CommonSecurityAndPrivacyPrefActivity extends AppCompatActivity {
    private ProfileBaseFragment settingsFragment = null;
    private Toolbar toolbar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommonSecurityAndPrivacyPrefActivity.class));
        StatsReporter.reportEventType(context, "StartPrefActivity", "CommonSecurityAndPrivacyPrefActivity");
    }

    /**
     * Does nothing if called before onCreate has found the toolbar.
     */
    public final void setToolbarTitle(String str) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(str);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 68 (app lock) saves the locked apps whatever the result code; a failed save is
        // only printed. Request 71 saves the apps hidden in guest mode.
        if (requestCode == 68) {
            if (data != null) {
                // The app list comes back as a single string under the intent_key_apps extra, the
                // same key used for request 71.
                String stringExtra = data.getStringExtra("intent_key_apps");
                try {
                    SettingsPrefs.saveLockedApps(this, stringExtra);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 71 && resultCode == -1) {
            SettingsPrefs.saveGuestModeHiddenApps(this, data.getStringExtra("intent_key_apps"));
        }
        // The superclass still receives every result, after any save has been done.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.settings_activity);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.settingsFragment = new SecurityPrivacyFragment();
        // The tag must match the one SecurityBackStackListener looks up; under any other tag its
        // lookup would return null.
        getFragmentManager().beginTransaction().add(R.id.fragment_container, this.settingsFragment, "SETTINGS_FRAGMENT").commit();
        getFragmentManager().addOnBackStackChangedListener(new SecurityBackStackListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ActivityTracker is told of each pause, matched by the resume report below.
        ActivityTracker.activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.activityResumed(this);
    }
}
