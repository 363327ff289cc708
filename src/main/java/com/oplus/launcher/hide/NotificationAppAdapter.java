/*
 * Draws the picker's sorted apps as rows with icon, title and radio button, tagging each row with
 * its AppInfo for ItemClick. Drawing also feeds the activity: the checked row's title goes into
 * selectedTitle, which save later reads.
 */
package com.oplus.launcher.hide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;

final class NotificationAppAdapter extends BaseAdapter {
    final ChoseNotificationAppActivity owner;

    NotificationAppAdapter(ChoseNotificationAppActivity activity) {
        owner = activity;
    }

    @Override
    public final int getCount() {
        return owner.apps != null ? owner.apps.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return owner.apps != null ? owner.apps.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = owner.getLayoutInflater().inflate(R.layout.notification_app_list_item, parent, false);
        }
        if (owner.apps != null) {
            AppInfo info = (AppInfo) owner.apps.get(position);
            ImageView icon = (ImageView) view.findViewById(R.id.iconNotification);
            RadioButton radio = (RadioButton) view.findViewById(R.id.markNotification);
            ((TextView) view.findViewById(R.id.appNameNotification)).setText(info.title);
            // A missing or recycled bitmap falls back to no icon for the default row and to the
            // shared default icon for any other app.
            if ((info.iconBitmap == null) || (info.iconBitmap.isRecycled())) {
                if (owner.isDefaultEntry(info.title)) {
                    icon.setImageDrawable(null);
                } else {
                    icon.setImageDrawable(owner.defaultIcon);
                }
            } else {
                icon.setImageBitmap(info.iconBitmap);
            }
            radio.setChecked(owner.isSelected(info));
            // selectedTitle is only set here and never cleared. It therefore holds the title of
            // the last checked row drawn, and a row must be redrawn after a selection changes
            // before save sees the new title.
            if (radio.isChecked()) {
                owner.selectedTitle = ((String) info.title);
            }
            view.setTag(info);
        }
        return view;
    }
}
