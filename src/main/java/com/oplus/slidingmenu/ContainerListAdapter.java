/*
 * Adapts the owner's container list to a list view: each row is one inflated item layout holding
 * exactly one container view, and each position maps straight to its index in that list.
 */
package com.oplus.slidingmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.launcher.o.plus.R;

public final class ContainerListAdapter extends BaseAdapter {
    final SidebarFragment owner;

    public ContainerListAdapter(SidebarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return this.owner.containers.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.containers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow position, so they change if the container list is reordered.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View convertView2;
        if (convertView == null) {
            convertView2 = LayoutInflater.from(this.owner.context).inflate(R.layout.slidingmenu_list_item, null);
        } else {
            // A recycled row is emptied first, so it never still shows the previous row's
            // container.
            convertView2 = convertView;
            ((ViewGroup) convertView2).removeAllViews();
        }
        try {
            BaseContainer container = (BaseContainer) this.owner.containers.get(position);
            // A view can have only one parent, so the container's last parent is cleared before it
            // is added here.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeAllViews();
            }
            ((ViewGroup) convertView2).addView(container);
        } catch (Exception ex) {
        }
        // The owner relays out on every row request, even when adding the container failed.
        this.owner.refreshLayout();
        return convertView2;
    }
}
