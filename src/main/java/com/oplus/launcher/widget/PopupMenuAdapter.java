package com.oplus.launcher.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a SimpleSpinner popup, one text row per SpinnerItem.
 */
public class PopupMenuAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<SpinnerItem> items;

    public PopupMenuAdapter(Context context, ArrayList<SpinnerItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        view.setText(items.get(position).title);
        return view;
    }
}
