package com.oplus.launcher;

import android.net.Uri;

/**
 * The URIs of the launcher provider's tables (authority com.oplus.launcher.settings).
 */
public final class LauncherContract {
    public static final String AUTHORITY = "com.oplus.launcher.settings";

    /**
     * The favorites table: every item of the desktop, dock, folders and drawer folders.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites");

    /**
     * The workspaceScreens table: screen ids and their order (screenRank).
     */
    public static final Uri SCREENS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/workspaceScreens");

    private LauncherContract() {
    }

    /**
     * The favorites row with the given id.
     */
    public static Uri getContentUri(long id) {
        return Uri.parse("content://" + AUTHORITY + "/favorites/" + id);
    }
}
