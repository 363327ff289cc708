/*
 * Runnable that calls SearchBarWidget.updateDateText; it is posted on attach and whenever date
 * broadcasts arrive.
 */
package com.oplus.kkwidget;

final class DateRefreshRunnable implements Runnable {
    final SearchBarWidget searchWidget;

    DateRefreshRunnable(SearchBarWidget w) {
        searchWidget = w;
    }

    @Override
    public final void run() {
        searchWidget.updateDateText();
    }
}
