/*
 * Draws each CustomItem of ChoseCustomItemActivity as a row with icon, title and checkbox, reusing
 * convertView when the list offers one. Each row is tagged with its CustomItem, which ItemClick
 * reads to learn which id was tapped.
 */
package com.oplus.launcher.hide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class CustomItemAdapter extends BaseAdapter {
    final ChoseCustomItemActivity owner;

    CustomItemAdapter(ChoseCustomItemActivity chose) {
        owner = chose;
    }

    @Override
    public final int getCount() {
        return owner.items != null ? owner.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return owner.items != null ? owner.items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = owner.getLayoutInflater().inflate(R.layout.hidden_app_list_item, parent, false);
        }
        if (owner.items != null) {
            CustomItem item = (CustomItem) owner.items.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.mark);
            ((TextView) convertView.findViewById(R.id.appName)).setText(item.title);
            // Only the icon is null-checked, so the layout must supply mark and appName.
            if (icon != null) {
                icon.setImageResource(item.iconRes);
            }
            // The checkbox state is recomputed on every bind, because a recycled view still holds
            // the previous row's state.
            checkBox.setChecked(owner.isItemSelected(item.id));
            convertView.setTag(item);
        }
        return convertView;
    }
}
