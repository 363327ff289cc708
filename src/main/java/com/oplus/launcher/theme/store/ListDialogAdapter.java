/*
 * Adapter that shows a list of strings as text rows in a dialog, with one item layout per row.
 */
package com.oplus.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.util.List;

public final class ListDialogAdapter extends BaseAdapter {

    private Context context;

    private List items;

    public ListDialogAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        if (view == null) {
            // A new row is inflated only when no recycled view is offered; with no parent given,
            // the root layout parameters from the XML are not applied.
            inflate = LayoutInflater.from(this.context).inflate(R.layout.list_dialog_item, null);
        } else {
            inflate = view;
        }
        // Every item must be a String, or this cast fails.
        String str = (String) this.items.get(i);
        ((TextView) inflate.findViewById(R.id.text)).setText(str);
        // The tag keeps the text so a click handler can read the chosen row from the view.
        inflate.setTag(str);
        return inflate;
    }
}
