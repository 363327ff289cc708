/*
 * Confirm handler of the show/hide dialog: it flips the group's shown flag between 1 and 0,
 * updates the icon to match, then saves all groups through activity.saveGroups.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

final class GroupVisibilityClickListener implements DialogInterface.OnClickListener {
	final AppsDrawerGroupsActivity activity;
	final ImageView icon;
	final DrawerGroup group;
	final Context context;
    GroupVisibilityClickListener(AppsDrawerGroupsActivity activity, ImageView icon, DrawerGroup group, Context context) {
        this.activity = activity;
        this.icon = icon;
        this.group = group;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The icon is set from the old value before the flip, so a group going from 0 to 1 ends
        // with its icon selected.
        this.icon.setSelected(this.group.shown != 1);
        this.group.shown = this.group.shown == 1 ? 0 : 1;
        this.activity.saveGroups(this.context);
    }
}
