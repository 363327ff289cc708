/*
 * Keeps the tab host and toolbar title in step with the radio group. Checking the theme or
 * wallpaper button shows the tab tagged "THEME" or "WALLPAPER", sets the matching title and clears
 * the menu through KKStoreTabHostActivity.clearMenu.
 */
package com.oplus.launcher.theme.store;

import android.widget.RadioGroup;

import com.launcher.o.plus.R;

final class TabCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TabHostInitTask outer;

    TabCheckChangeListener(TabHostInitTask tabHostInitTask) {
        this.outer = tabHostInitTask;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.theme_tab:
                this.outer.activity.toolbar.setTitle(R.string.play_theme_tab_title);
                this.outer.activity.tabHost.setCurrentTabByTag("THEME");
                KKStoreTabHostActivity.clearMenu(this.outer.activity);
                return;
            case R.id.wallpaper_tab:
                this.outer.activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
                this.outer.activity.tabHost.setCurrentTabByTag("WALLPAPER");
                KKStoreTabHostActivity.clearMenu(this.outer.activity);
                return;
            // Any other checked id changes nothing, including -1 when the group is cleared.
            default:
                return;
        }
    }
}
