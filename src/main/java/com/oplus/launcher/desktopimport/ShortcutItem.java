package com.oplus.launcher.desktopimport;

/**
 * One row of the favorites table being imported, with the importer whose column names it is
 * written under.
 */
final class ShortcutItem {
    public long id;

    public int itemType;

    public int container;

    public int screen;

    public int cellX;

    public int cellY;

    public int spanX;

    public int spanY;

    public String title;

    public String intent;

    public int iconType;

    public String iconPackage;

    public String iconResource;

    public byte[] icon;

    final DesktopImporter importer;

    ShortcutItem(DesktopImporter importer) {
        this.importer = importer;
    }
}
