/*
 * Adapts the activity's items list to the draggable grid without holding a list of its own. Count,
 * lookup, insert and remove are overridden to read and change activity.items. getView inflates or
 * reuses a cell, fills the icon and title from the AppInfo and tags the view with it.
 * ItemDragListener moves apps through removeItem and insertItem and then refreshes the grid
 * itself.
 */
package com.oplus.draggablegridviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;

import java.util.List;

final class GridAdapter extends ArrayAdapter {
    final DraggableGridViewPagerTestActivity activity;
    private int itemLayout;

    public GridAdapter(DraggableGridViewPagerTestActivity activity, Context context) {
        // A null list is passed because the data methods used here are overridden to go through
        // activity.items; superclass methods not overridden have no list to work on.
        super(context, R.layout.draggable_grid_item, (List) null);
        this.itemLayout = R.layout.draggable_grid_item;
        this.activity = activity;
    }

    public final AppInfo getItemAt(int position) {
        return (AppInfo) this.activity.items.get(position);
    }

    public final void removeItem(AppInfo item) {
        this.activity.items.remove(item);
    }

    public final void insertItem(AppInfo item, int index) {
        this.activity.items.add(index, item);
    }

    @Override
    public final int getCount() {
        // Returns 0 while items is null, so the grid shows no cells before onCreate builds the
        // list.
        return this.activity.items != null ? this.activity.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(this.itemLayout, parent, false);
        }
        if (this.activity.items != null) {
            AppInfo item = (AppInfo) this.activity.items.get(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.drag_image);
            ((TextView) convertView.findViewById(R.id.drag_text)).setText(item.title);
            // Uses the activity's default icon when the bitmap is missing or recycled, since a
            // recycled bitmap cannot be drawn.
            if (item.iconBitmap == null || item.iconBitmap.isRecycled()) {
                image.setImageDrawable(this.activity.defaultIcon);
            } else {
                image.setImageBitmap(item.iconBitmap);
            }
            // The tag lets code that holds only the cell view get its AppInfo.
            convertView.setTag(item);
        }
        return convertView;
    }

    @Override
    public final void insert(Object object, int index) {
        insertItem((AppInfo) object, index);
    }

    @Override
    public final void remove(Object object) {
        removeItem((AppInfo) object);
    }
}
