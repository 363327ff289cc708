/*
 * Callback receiving the chosen entry, which ThemeItemClickListener passes as a ThemeItem.
 */
package com.oplus.launcher.theme;

public interface ThemeSelectListener {
    void onSelect(Object themeItem);
}
