/*
 * Backup agent whose onCreate adds no helpers, so it backs up and restores nothing.
 */
package com.oplus.launcher;

import android.app.backup.BackupAgentHelper;

public class LauncherBackupAgentHelper extends BackupAgentHelper {
    @Override
    public void onCreate() {

    }
}
