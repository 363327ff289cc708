/*
 * Plain holder for one row of the drawer table, with public fields.
 */
package com.oplus.launcher.data;

public final class DrawerItem {
    public String appName;
    public String componentName;
    public int id;
    public int index;
    
    public DrawerItem() {}
}
