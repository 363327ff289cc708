package com.oplus.launcher;

/**
 * A row of the app list: the label its index initial is taken from.
 */
public class ListItemInfo {
    public String title;
}
