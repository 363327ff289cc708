/*
 * Lists the activity's drawer groups as rows showing each title; toggleable groups also get a
 * vertical line and an icon that is selected while shown is 1. Tapping the icon goes to
 * GroupToggleClickListener, which asks for confirmation before flipping the group. Rows are reused
 * through convertView, so visibility and selection are set on every bind.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class DrawerGroupsAdapter extends BaseAdapter {
	final AppsDrawerGroupsActivity activity;
	Context context;

	public DrawerGroupsAdapter(AppsDrawerGroupsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return activity.groups.size();
	}

	public final Object getItem(int position) {
		return activity.groups.get(position);
	}

	/**
	 * Ids are positions, so they follow the order of activity.groups.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView( int position, View convertView, final ViewGroup parent) {
		View row = convertView;
		if (convertView == null)
			row =  this.activity.inflater.inflate(R.layout.drawer_group_tab_item, parent, false);
		final DrawerGroup group = (DrawerGroup)this.activity.groups.get(position);
		((TextView)row.findViewById(R.id.group_title)).setText(group.title);
		ImageView toggleIcon = (ImageView)row.findViewById(R.id.group_icon);
		if (toggleIcon != null) {
			// position is reused as a flag here. The position is not needed after the group lookup
			// above.
			if (group.toggleable) {
				if (group.shown == 1) {
                    position = 1;
				} else {
                    position = 0;
				}
				toggleIcon.setSelected(position == 1);
				toggleIcon.setVisibility(View.VISIBLE);
			} else {
				toggleIcon.setVisibility(View.INVISIBLE);
			}
			// The listener is attached even for non-toggleable groups; GroupToggleClickListener
			// ignores their taps.
			toggleIcon.setOnClickListener(new GroupToggleClickListener(this, group, toggleIcon));
		}
		View verticalLine = row.findViewById(R.id.group_vertical_line);
		if (verticalLine != null) {
			if (group.toggleable) {
				verticalLine.setVisibility(View.VISIBLE);
			} else {
				verticalLine.setVisibility(View.INVISIBLE);
			}
		}
		return row;
	}
}
