package com.oplus.kkwidget.toolbox.battery;

import java.util.ArrayList;

/**
 * On the UI thread: takes the rows HibernateActivity.loadItems read.
 */
final class HibernateRowsRunnable implements Runnable {
    final HibernateActivity activity;
    final ArrayList items;
    final ArrayList displayItems;

    HibernateRowsRunnable(HibernateActivity activity, ArrayList items, ArrayList displayItems) {
        this.activity = activity;
        this.items = items;
        this.displayItems = displayItems;
    }

    @Override
    public final void run() {
        this.activity.items = this.items;
        this.activity.displayItems = this.displayItems;
        this.activity.adapter.notifyDataSetChanged();
    }
}
