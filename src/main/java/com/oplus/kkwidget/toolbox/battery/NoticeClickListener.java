/*
 * Shows a header's notice dialog on tap; create() builds a new dialog from the stored builder each
 * time, so every tap shows one.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.app.AlertDialog;
import android.view.View;

final class NoticeClickListener
implements View.OnClickListener {
    final HibernateAdapter adapter;
    final AlertDialog.Builder builder;

    NoticeClickListener(HibernateAdapter hibernateAdapter, AlertDialog.Builder builder) {
        this.adapter = hibernateAdapter;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        this.builder.create().show();
    }
}
