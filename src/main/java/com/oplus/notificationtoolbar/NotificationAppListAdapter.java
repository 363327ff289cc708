/*
 * Feeds a list of AppInfo entries to a list view as rows of icon, title and radio button, using
 * the row position as the item id. A row's radio is checked when the activity's selectedPackages
 * entry, looked up by the parent view's tag, names that app by package name or by its short
 * flattened component name. The parent's tag therefore decides which selection a given list shows.
 */
package com.oplus.notificationtoolbar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;

import java.util.ArrayList;

final class NotificationAppListAdapter extends BaseAdapter {
    final NotificationToolbarMoreActivity activity;
    private ArrayList items;

    NotificationAppListAdapter(NotificationToolbarMoreActivity notificationToolbarMoreActivity, ArrayList arrayList) {
        this.activity = notificationToolbarMoreActivity;
        this.items = arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int i) {
        return this.items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows come back with the previous position's state, so the background and
        // padding are set in both branches below to undo it.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.notification_app_list_item, viewGroup, false);
        }
        if (this.items != null) {
            AppInfo appInfo = (AppInfo) this.items.get(i);
            view.setTag(appInfo);
            ImageView imageView = (ImageView) view.findViewById(R.id.iconNotification);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.markNotification);
            ((TextView) view.findViewById(R.id.appNameNotification)).setText(appInfo.title);
            // The bitmap is applied only when present and not recycled, since drawing a recycled
            // bitmap throws.
            if (!(appInfo.iconBitmap == null || appInfo.iconBitmap.isRecycled())) {
                imageView.setImageBitmap(appInfo.iconBitmap);
            }
            // The first four entries get a highlighted icon background
            if (i < 4) {
                view.findViewById(R.id.notification_icon_parent).setBackgroundResource(R.drawable.notification_icon_shape);
                // Padding is in pixels and insets the icon within the highlighted shape.
                imageView.setPadding(15, 15, 15, 15);
            } else {
                view.findViewById(R.id.notification_icon_parent).setBackgroundResource(0);
                imageView.setPadding(0, 0, 0, 0);
            }
            String str = (String) this.activity.selectedPackages.get(viewGroup.getTag());
            boolean z = TextUtils.equals(str, appInfo.packageName) || (appInfo.componentName != null && TextUtils.equals(str, appInfo.componentName.flattenToShortString()));
            radioButton.setChecked(z);
        }
        return view;
    }
}
