/*
 * OK button of the first-use help dialog shown below Jelly Bean; pressing it starts hibernation,
 * so on that first use the start waits for the user.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.content.DialogInterface;

final class PositiveClickListener
implements DialogInterface.OnClickListener {
    final HibernateClickListener outer;

    PositiveClickListener(HibernateClickListener hibernateClickListener) {
        this.outer = hibernateClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.outer.activity.startHibernate();
    }
}
