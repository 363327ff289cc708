/*
 * On a tap on a toggleable group's icon, shows a confirmation dialog that offers hiding when the
 * group's shown is 1 and showing otherwise. Confirming runs GroupVisibilityClickListener, which
 * flips and saves the group; cancelling changes nothing. Taps on non-toggleable groups are
 * ignored.
 */
package com.oplus.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.launcher.o.plus.R;

final class GroupToggleClickListener implements View.OnClickListener {
	final DrawerGroupsAdapter adapter;
	final DrawerGroup group;
	final ImageView icon;

	GroupToggleClickListener(DrawerGroupsAdapter paramDrawerGroupsAdapter, DrawerGroup paramDrawerGroup, ImageView paramImageView) {
		this.adapter = paramDrawerGroupsAdapter;
		this.group = paramDrawerGroup;
		this.icon = paramImageView;
	}

	public final void onClick(View paramView) {
		if (this.group.toggleable) {
			AppsDrawerGroupsActivity localAppsDrawerGroupsActivity = this.adapter.activity;
			Context localContext = this.adapter.context;
			DrawerGroup localDrawerGroup = this.group;
			ImageView localImageView = this.icon;
			AlertDialog.Builder localBuilder = new AlertDialog.Builder(localContext);
			int i;
			// Only shown == 1 counts as visible; any other value gets the show wording.
			if (localDrawerGroup.shown == 1) {
				i = R.string.drawer_groups_hide_title;
			} else {
				i = R.string.drawer_groups_show_title;
			}
			localBuilder.setTitle(i);
			if (localDrawerGroup.shown == 1) {
				i = R.string.drawer_groups_hide_content;
			} else {
				i = R.string.drawer_groups_show_content;
			}
			localBuilder.setMessage(i);
			localBuilder.setPositiveButton(R.string.confirm, new GroupVisibilityClickListener(localAppsDrawerGroupsActivity, localImageView, localDrawerGroup, localContext));
			localBuilder.setNegativeButton(R.string.cancel, null);
			localBuilder.show();
		}
	}
}
