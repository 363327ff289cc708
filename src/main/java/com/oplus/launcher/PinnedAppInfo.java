package com.oplus.launcher;

/**
 * An app pinned at the top of the drawer list.
 */
public class PinnedAppInfo extends AppInfo {
}
