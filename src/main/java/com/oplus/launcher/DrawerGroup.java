package com.oplus.launcher;

/**
 * A group (tab) of the drawer: its title, whether it is shown (1) or hidden (0), and whether the
 * user may hide it.
 */
public class DrawerGroup {
    public String tag;
    public CharSequence title;
    public int shown = 1;
    public boolean toggleable = true;
}
