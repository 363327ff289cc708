/*
 * Lets a tap on a hibernate row's check area toggle its checkbox and copy the new state into the
 * item.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class RowClickListener
implements View.OnClickListener {
    final HibernateAdapter adapter;
    final CheckBox checkBox;
    final HibernateItem item;

    RowClickListener(HibernateAdapter hibernateAdapter, CheckBox checkBox, HibernateItem hibernateItem) {
        this.adapter = hibernateAdapter;
        this.checkBox = checkBox;
        this.item = hibernateItem;
    }

    @Override
    public final void onClick(View view) {
        // Rows whose checkbox is hidden, such as app rows in state 1, ignore the tap.
        if (this.checkBox.getVisibility() == View.VISIBLE) {
            this.checkBox.toggle();
            this.item.selected = this.checkBox.isChecked();
        }
    }
}
