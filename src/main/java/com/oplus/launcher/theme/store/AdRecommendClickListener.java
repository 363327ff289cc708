/*
 * Dialog button handler that reports an analytics event and then opens AdAppRecommendActivity with
 * a boolean extra set to true. It holds the ThemeInstalledView only to reach its context.
 */
package com.oplus.launcher.theme.store;

import android.content.DialogInterface;
import android.content.Intent;

import com.oplus.ad.AdAppRecommendActivity;
import com.oplus.analytics.StatsReporter;

final class AdRecommendClickListener implements DialogInterface.OnClickListener {
    final ThemeInstalledView installedView;

    AdRecommendClickListener(final ThemeInstalledView themeInstalledView) {
        installedView = themeInstalledView;
    }

    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) {
        // The event is reported before the activity starts, so it is logged even if startActivity
        // throws.
        StatsReporter.reportEvent(this.installedView.context, "click_apply_click_ad_app_list");
        Intent intent = new Intent(this.installedView.context, AdAppRecommendActivity.class);
        intent.putExtra("extra_just_batmobiad", true);
        this.installedView.context.startActivity(intent);
    }
}
