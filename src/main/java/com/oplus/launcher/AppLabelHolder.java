/*
 * Plain holder of text fields; three start empty and three start null.
 */
package com.oplus.launcher;

final class AppLabelHolder {
    String badgeText = "";
    String className;
    String iconUri = "";
    String label;
    String packageName;
    String summary = "";

    AppLabelHolder() {
    }
}
