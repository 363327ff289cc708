/*
 * Opens the pick behind a clicked list row, then logs the click.
 */
package com.oplus.kkwidget;

import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.LauncherSetting;

final class PickItemClickListener implements View.OnClickListener {
    final PicksAdapter adapter;
    PickItemClickListener(PicksAdapter adapter) {
        this.adapter = adapter;
    }
    public final void onClick(View v) {
        // The item comes from the row's tag, which PicksAdapter.getView sets.
        PickItem item = (PickItem) v.getTag();
        PicksShowAllActivity.openPick(adapter.activity, item);
        
        // A createSwitch of 101 reports to StatsReporter with the title appended to "appPicks:";
        // any other value, including the default 100, goes to LauncherSetting.logEvent.
        switch(adapter.activity.createSwitch) {
            case 101:{
                StatsReporter.reportEventType(adapter.activity.getApplicationContext(), "KKPlay", "appPicks:" + item.title);
            }break;
            default:{
                LauncherSetting.logEvent("clickInsideItem", item.title, adapter.activity.getApplicationContext());
            }break;
        }
    }
}
