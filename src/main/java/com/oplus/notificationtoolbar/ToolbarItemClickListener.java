package com.oplus.notificationtoolbar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.AppInfo;

/**
 * A tapped row becomes the choice of the slot whose list it is in (the list's tag); the slot's
 * tab shows it at once.
 */
final class ToolbarItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationToolbarMoreActivity activity;

    ToolbarItemClickListener(NotificationToolbarMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppInfo info = (AppInfo) parent.getItemAtPosition(position);
        String slot = (String) parent.getTag();
        activity.select(slot, info, null);
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        View tab = activity.tabs.container.getChildAt(activity.tabs.tabIds.indexOf(Integer.valueOf(parent.getId())));
        if (tab != null) {
            ((TextView) tab.findViewById(R.id.tab_text)).setText(info.title);
            ((ImageView) tab.findViewById(R.id.tab_icon)).setImageBitmap(info.iconBitmap);
        }
    }
}
