/*
 * Builds the two-tab store screen of KKStoreTabHostActivity. doInBackground does no work and
 * returns false, so all setup runs in onPostExecute on the main thread. That step fills the
 * activity's toolbar, tabHost and radioGroup fields and adds a "THEME" tab backed by
 * ThemeTabActivity and a "WALLPAPER" tab backed by WallpaperTabActivity. It wires the toolbar to
 * ThemeEasterEggListener and the radio group to TabCheckChangeListener.
 */
package com.oplus.launcher.theme.store;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.launcher.o.plus.R;

final class TabHostInitTask extends AsyncTask {
    final KKStoreTabHostActivity activity;

    TabHostInitTask(KKStoreTabHostActivity kKStoreTabHostActivity) {
        this.activity = kKStoreTabHostActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return false;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Boolean) obj);
        // The toolbar must be assigned before either listener runs, since both reach it through
        // this task's activity.
        this.activity.toolbar = (Toolbar) this.activity.findViewById(R.id.toolbar);
        this.activity.toolbar.setOnClickListener(new ThemeEasterEggListener(this));
        this.activity.tabHost = this.activity.getTabHost();
        this.activity.tabHost.getTabWidget().setStripEnabled(false);
        this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(new Intent(this.activity, ThemeTabActivity.class)));
        this.activity.tabHost.addTab(this.activity.tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(new Intent(this.activity, WallpaperTabActivity.class)));
        this.activity.radioGroup = (RadioGroup) this.activity.findViewById(R.id.radio_group);
        // Registered before the check calls below, so those calls also switch the tab host through
        // the listener.
        this.activity.radioGroup.setOnCheckedChangeListener(new TabCheckChangeListener(this));
        KKStoreTabHostActivity.applyTabIconScale(this.activity);
        // An EXTRA_TAB_STRING of "WALLPAPER" opens the wallpaper tab; any other value, or none,
        // opens the theme tab.
        this.activity.currentTab = this.activity.getIntent() != null ? this.activity.getIntent().getStringExtra("EXTRA_TAB_STRING") : null;
        if (this.activity.currentTab != null) {
            if (TextUtils.equals(this.activity.currentTab, "WALLPAPER")) {
                this.activity.radioGroup.check(R.id.wallpaper_tab);
                this.activity.toolbar.setTitle(R.string.play_wallpaper_tab_title);
                return;
            }
            this.activity.radioGroup.check(R.id.theme_tab);
            this.activity.toolbar.setTitle(R.string.play_theme_tab_title);
            return;
        }
        this.activity.radioGroup.check(R.id.theme_tab);
        this.activity.toolbar.setTitle(R.string.play_theme_tab_title);
    }
}
