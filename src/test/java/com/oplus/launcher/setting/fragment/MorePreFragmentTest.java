package com.oplus.launcher.setting.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.BackupUtils;
import com.oplus.launcher.util.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.List;

import static com.oplus.launcher.setting.SettingsScreens.chooseRow;
import static com.oplus.launcher.setting.SettingsScreens.click;
import static com.oplus.launcher.setting.SettingsScreens.inDialog;
import static com.oplus.launcher.setting.SettingsScreens.open;
import static com.oplus.launcher.setting.SettingsScreens.openRow;
import static com.oplus.launcher.setting.SettingsScreens.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "more" screen: back up under a name, restore it (the launcher then restarts), restore the
 * default settings, import another launcher's desktop, exit, the charging screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePreFragmentTest {

    @Test
    public void backupRestoreDefaultsChargingAndExit() throws Exception {
        SettingsActivity activity = open(null);
        MorePreFragment more = (MorePreFragment) openRow(activity, "pref_more");
        SettingsPrefs.setDesktopIconScale(activity, 1.3f);

        click(more, "pref_more_backup");
        inDialog(EditText.class, 0).setText("tuesday");
        press(R.string.confirm);
        assertTrue(new File(Paths.getBackupDir(), "tuesday").isFile());

        click(more, "pref_more_restore_default");
        press(R.string.confirm);
        assertEquals(1.0f, SettingsPrefs.getDesktopIconScale(activity), 0.001f);

        ShadowProcess.clearKilledProcesses();
        click(more, "pref_more_restore");
        chooseRow(0);
        press(R.string.yes);
        // The saved settings are back on disk; the launcher restarts to read them.
        assertTrue(settingsFile(activity).contains("value=\"1.3\""));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        BackupUtils.deleteFile(Paths.getBackupDir() + "/tuesday");

        // Import: the launchers whose desktop can be taken over are listed.
        ComponentName other = new ComponentName("com.android.launcher", "com.android.launcher2.Launcher");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, home);
        click(more, "pref_more_import_desktop");
        assertEquals(1, inDialog(ListView.class, 0).getAdapter().getCount());

        click(more, "pref_more_charging_screen");
        assertTrue(activity.getSharedPreferences("charging_sdk", Context.MODE_PRIVATE).getBoolean("charging_enabled", false));

        click(more, "pref_more_exit");
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("com.oplus.launcher.broadcast.action_exit_launcher", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    private static String settingsFile(Context context) throws java.io.IOException {
        File file = new File(new File(context.getApplicationInfo().dataDir, "shared_prefs"), context.getPackageName() + "_preferences.xml");
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
