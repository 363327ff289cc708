/*
 * Button handler for the dialog shown when the accessibility service is not connected; it logs the
 * choice and starts hibernation through the activity.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.DialogInterface;

import com.oplus.analytics.StatsReporter;

final class ManualClickListener
implements DialogInterface.OnClickListener {
    final HibernateClickListener outer;

    ManualClickListener(HibernateClickListener hibernateClickListener) {
        this.outer = hibernateClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        StatsReporter.reportEventType(this.outer.activity.getApplicationContext(), "clickBSave", "HiberManual");
        this.outer.activity.startHibernate();
    }
}
