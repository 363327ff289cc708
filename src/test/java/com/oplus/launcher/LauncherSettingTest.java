package com.oplus.launcher;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older settings screen: its grid row writes the grid the launcher reads at start, the
 * sidebar's Google Now switch reaches its box, and exit tells the launcher to go.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingTest {

    @Test
    public void gridGoogleNowAndExit() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();

        setting.findPreference("pref_ls_grid").performClick(setting.getPreferenceScreen());
        ShadowLooper.idleMainLooper();
        inDialog(NumberPicker.class, 0).setValue(6);
        inDialog(NumberPicker.class, 1).setValue(5);
        press(R.string.confirm);
        assertEquals(6, setting.gridProfile.numRows);
        assertEquals("6 x 5", setting.gridSizePreference.getSummary());
        DeviceProfile next = new DeviceProfile(setting, 1, 1000, 720, 1280, 720, 1280);
        assertEquals(6, next.numRows);
        assertEquals(5, next.numColumns);

        setting.shortcutOptionPref.setChecked(true);
        setting.sendBroadcast(new Intent("com.oplus.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW").putExtra("extra_boolean", true));
        ShadowLooper.idleMainLooper();
        assertTrue(setting.googleNowPref.isChecked());
        assertFalse(setting.shortcutOptionPref.isChecked());

        setting.findPreference("pref_ls_exit").performClick(setting.getPreferenceScreen());
        List<Intent> broadcasts = shadowOf(setting.getApplication()).getBroadcastIntents();
        assertEquals("com.oplus.launcher.broadcast.action_exit_launcher", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(setting.isFinishing());
    }
}
