package com.oplus.launcher;

/**
 * Handed to LauncherProvider.loadDefaultWorkspace by the loader that shows the workspace; with
 * one, a new database also gets the all-apps shortcut when few apps are installed.
 */
interface WorkspaceCallbacks {
}
