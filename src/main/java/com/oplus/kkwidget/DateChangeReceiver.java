/*
 * Receives the date, time and timezone broadcasts SearchBarWidget registers it for, and posts the
 * widget's dateRefresher onto its handler.
 */
package com.oplus.kkwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DateChangeReceiver extends BroadcastReceiver {
    final SearchBarWidget searchWidget;

    DateChangeReceiver(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        searchWidget.handler.post(searchWidget.dateRefresher);
    }
}
