package com.oplus.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * More: back up the launcher to a named file and restore one, restore the default settings,
 * import the desktop of another launcher, restart or exit the launcher, and the charging screen.
 */
public class MorePreFragment extends ProfileBaseFragment {
    // Names of the files in the backup folder, as the restore list shows them.
    String[] backupFiles;

    private void setClickListener(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
    }

    /** Asks for a file name (today's date at first) and backs the launcher up under it. */
    static void showBackupDialog(Activity activity) {
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setText(new SimpleDateFormat("yyyyMMdd_HHmm").format(new Date()));
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setTitle(R.string.pref_more_backup_title).setView(editText)
                .setPositiveButton(R.string.confirm, new SaveFileClickListener(editText, activity, dialogBuilder))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Lists the launchers whose desktop can be imported; picking one asks, then imports it. */
    static void showImportDialog(Context context) {
        LauncherSetting.openImportDesktop(context, true);
    }

    /** Lists the backups; picking one asks, restores it and restarts the launcher. */
    final void showRestoreDialog() {
        String[] names = new File(String.valueOf(Paths.getBackupDir())).list();
        if (names == null || names.length == 0) {
            Toast.makeText(getActivity(), R.string.restore_no_backup, Toast.LENGTH_SHORT).show();
            return;
        }
        Arrays.sort(names);
        this.backupFiles = names;
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new RestoreItemClickListener(this));
        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
        dialogBuilder.setTitle(R.string.pref_more_restore_title).setView(listView)
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_more);
        setClickListener("pref_more_backup", new ResetDataClickListener(this));
        setClickListener("pref_more_restore", new RefreshClickListener(this));
        setClickListener("pref_more_restore_default", new RestoreDefaultClickListener(this));
        setClickListener("pref_more_import_desktop", new ClearDataClickListener(this));
        setClickListener("pref_more_restart", new RestartLauncherClickListener(this));
        setClickListener("pref_more_exit", new ExitLauncherListener(this));
        Preference chargingPref = findPreference("pref_more_charging_screen");
        if (chargingPref != null) {
            chargingPref.setOnPreferenceChangeListener(new ChargingSwitchListener(this));
        }
    }
}
