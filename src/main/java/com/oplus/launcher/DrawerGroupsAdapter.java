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

	public DrawerGroupsAdapter(AppsDrawerGroupsActivity paramAppsDrawerGroupsActivity, Context paramContext) {
		this.activity = paramAppsDrawerGroupsActivity;
		this.context = paramContext;
	}

	public final int getCount() {
		return activity.groups.size();
	}

	public final Object getItem(int paramInt) {
		return activity.groups.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView( int paramInt, View paramView, final ViewGroup paramViewGroup) {
		View localView1 = paramView;
		if (paramView == null)
			localView1 =  this.activity.inflater.inflate(R.layout.drawer_group_tab_item, paramViewGroup, false);
		final DrawerGroup localDrawerGroup = (DrawerGroup)this.activity.groups.get(paramInt);
		((TextView)localView1.findViewById(R.id.group_title)).setText(localDrawerGroup.title);
		ImageView localImageView = (ImageView)localView1.findViewById(R.id.group_icon);
		if (localImageView != null) {
			// paramInt is reused as a flag here. The position is not needed after the group lookup
			// above.
			if (localDrawerGroup.toggleable) {
				if (localDrawerGroup.shown == 1) {
                    paramInt = 1;
				} else {
                    paramInt = 0;
				}
				localImageView.setSelected(paramInt == 1);
				localImageView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE, so rows keep the same layout whether or not their
				// group is toggleable.
				localImageView.setVisibility(View.INVISIBLE);
			}
			// A fresh listener on each bind keeps a recycled row tied to its current group. Clicks
			// on non-toggleable groups are ignored by the listener.
			localImageView.setOnClickListener(new GroupToggleClickListener(this, localDrawerGroup, localImageView));
		}
		View localView2 = localView1.findViewById(R.id.group_vertical_line);
		if (localView2 != null) {
			if (localDrawerGroup.toggleable) {
				localView2.setVisibility(View.VISIBLE);
			} else {
				localView2.setVisibility(View.INVISIBLE);
			}
		}
		return localView1;
	}
}
