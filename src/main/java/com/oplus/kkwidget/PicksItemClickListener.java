/*
 * Opens the pick item stored as the clicked view's tag through PicksShowAllActivity, then records
 * the click.
 */
package com.oplus.kkwidget;

import android.view.View;

import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.LauncherSetting;

final class PicksItemClickListener implements View.OnClickListener {
    final PicksFirstView pickView;

    PicksItemClickListener(PicksFirstView paramPicksFirstView) {
        this.pickView = paramPicksFirstView;
    }

    @Override
    public final void onClick(View paramView) {
        // Each item view must carry a PickItem as its tag.
        PickItem localPickItem = (PickItem) paramView.getTag();
        PicksShowAllActivity.openPick(this.pickView.context, localPickItem);
        // A pageMargin of 101 reports a KKPlay stats event with the item title; any other value
        // logs clickInsideItem with the title.
        switch (this.pickView.pageMargin) {
            case 101:
                StatsReporter.reportEventType(this.pickView.getContext(), "KKPlay", "appPicks:" + localPickItem.title);
                break;
            default:
                LauncherSetting.logEventWithValue("clickInsideItem", localPickItem.title, this.pickView.context);
        }
    }
}
