/*
 * Item-click listener that does nothing when a list item is tapped, so the list stays inert.
 */
package com.oplus.launcher.setting.fragment;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final boolean active;

    EmptyItemClickListener() {
        active = false;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
