/*
 * One selectable tool row: a title and icon resource for display, and an id that is the value
 * stored in the selection and the saved string.
 */
package com.oplus.launcher.hide;

final class CustomItem {
    final ChoseCustomItemActivity owner;
    int id;
    String title;
    int iconRes;

    public CustomItem(ChoseCustomItemActivity chose, String title, int iconRes, int id) {
        owner = chose;
        this.title = title;
        this.iconRes = iconRes;
        this.id = id;
    }
}
