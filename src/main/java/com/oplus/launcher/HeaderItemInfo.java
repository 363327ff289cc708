package com.oplus.launcher;

/**
 * A section header row of the drawer list; its title is the section's name.
 */
public class HeaderItemInfo extends BaseItemInfo {
}
