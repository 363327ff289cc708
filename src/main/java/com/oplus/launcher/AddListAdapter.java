/*
 * Supplies the rows of a string list shown inside IconEditDialog, one TextView per string,
 * inflated through the dialog's own inflater.
 */
package com.oplus.launcher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.util.List;

final class AddListAdapter extends ArrayAdapter<String> {
    int itemLayoutId;
    final IconEditDialog owner;

    /**
     * The superclass and getView both use add_list_item, so that layout's root must be a TextView
     * for the cast in getView to hold.
     */
    public AddListAdapter(IconEditDialog owner, Context context, List<String> objects) {
        super(context, R.layout.add_list_item, objects);
        this.itemLayoutId = R.layout.add_list_item;
        this.owner = owner;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only a null convertView inflates a new one, with no parent
        // passed.
        if (convertView == null) {
            convertView = this.owner.inflater.inflate(this.itemLayoutId, (ViewGroup) null);
        }
        TextView tv = (TextView) convertView;
        if (tv != null) {
            tv.setText(getItem(position));
        }
        // Rows always get black text, whatever the layout sets.
        tv.setTextColor(Color.BLACK);
        return convertView;
    }
}
