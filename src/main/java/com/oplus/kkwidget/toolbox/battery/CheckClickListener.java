/*
 * Copies a hibernate row's checkbox state into its HibernateItem when the box itself is tapped;
 * getView rebinds the box from that item.
 */
package com.oplus.kkwidget.toolbox.battery;

import android.view.View;
import android.widget.CheckBox;

final class CheckClickListener
implements View.OnClickListener {
    final HibernateAdapter adapter;
    final HibernateItem item;

    CheckClickListener(HibernateAdapter hibernateAdapter, HibernateItem hibernateItem) {
        this.adapter = hibernateAdapter;
        this.item = hibernateItem;
    }

    @Override
    public final void onClick(View view) {
        // The view must be the CheckBox this listener was attached to.
        this.item.selected = ((CheckBox)view).isChecked();
    }
}
