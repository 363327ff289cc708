/*
 * Handles the start-hibernate button: it logs the tap, shows a toast when nothing is selected, and
 * otherwise chooses how to begin hibernation. Below Jelly Bean the first use shows a help dialog
 * and clears the first-open preference, while later uses start at once. On newer systems it starts
 * at once only when the accessibility service reports connected; otherwise a dialog appears whose
 * button starts it anyway.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.accessibility.NotificationAccessibilityService;
import com.oplus.analytics.StatsReporter;

final class HibernateClickListener
implements View.OnClickListener {
    final HibernateActivity activity;

    HibernateClickListener(HibernateActivity hibernateActivity) {
        this.activity = hibernateActivity;
    }

    @Override
    public final void onClick(View view) {
        StatsReporter.reportEventType(this.activity.getApplicationContext(), "clickBSave", "HiberSelectedApp");
        boolean anySelected = false;
        // It only needs one selected item, and it scans the full items list rather than
        // displayItems.
        for (int i = 0; i < this.activity.items.size(); ++i) {
            if (!((HibernateItem)this.activity.items.get(i)).selected) continue;
            anySelected = true;
        }
        if (!anySelected) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.please_select), Toast.LENGTH_SHORT).show();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            if (this.activity.firstOpen) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.start_hibernate_help)).setMessage(this.activity.getString(R.string.start_hibernate_details_bellow_android4_2)).setPositiveButton(this.activity.getString(R.string.ok), new PositiveClickListener(this));
                builder.create().show();
                // commit writes the flag synchronously so the help dialog won't show again; on
                // this first-open path hibernation starts only when the dialog's OK is pressed.
                this.activity.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).edit().putBoolean("first_open_hibernate_key", false).commit();
                this.activity.finishFirstOpen();
            } else {
                this.activity.startHibernate();
            }
        } else if (NotificationAccessibilityService.connected) {
            this.activity.startHibernate();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.start_service)).setMessage(this.activity.getString(R.string.start_service_details)).setNegativeButton(this.activity.getString(R.string.manually), new ManualClickListener(this));
            builder.create().show();
        }
    }
}
