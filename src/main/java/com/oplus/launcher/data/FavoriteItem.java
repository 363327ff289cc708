/*
 * Plain holder for one favorite row: component, package, installed flag, launch count and last
 * access.
 */
package com.oplus.launcher.data;

public final class FavoriteItem {
    public String packageName;
    public String componentName;
    public int id;
    public int installed;
    public int count;
    public int lastAccess;
    
    public FavoriteItem() {}
}
