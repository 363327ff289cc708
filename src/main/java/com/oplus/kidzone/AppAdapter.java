/*
 * Binds a list of AppItem objects to grid cells, drawing each item's icon and name. In select mode
 * one extra cell follows the last app. getCount, getItem and getView all treat the position equal
 * to the list size as that cell, so the three must stay in step.
 */
package com.oplus.kidzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

import java.util.List;

public final class AppAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list object itself, so the owner's edits appear here after
	 * notifyDataSetChanged.
	 */
	private List items;
	private boolean selectMode;

	public AppAdapter(Context context, List list, boolean select) {
		this.context = context;
		this.items = list;
		this.selectMode = select;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns null for the trailing add cell. For example, with 3 apps in select mode, position 3
	 * yields null, while positions 0 to 2 come from the list.
	 */
	private AppItem getAppItem(int pos) {
		AppItem app = null;
		if (selectMode && pos == items.size()) {
			app = null;
		} else {
			app = (AppItem)items.get(pos);
		}
		return app;
	}

	@Override
	public final int getCount() {
		int size = items.size();
		// In select mode an extra "add" cell follows the apps
		if (selectMode) {
			size ++;
		}
		return size;
	}

	@Override
	public final Object getItem(int position) {
		return getAppItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		if (selectMode && position == items.size()) {
			view = inflater.inflate(R.layout.icon_add, parent, false);
		} else {
			
			// Only views tagged "app" are reused. The add cell is inflated without a tag, so a
			// recycled add cell is replaced by a fresh app layout instead of being filled in.
			if (view == null || view.getTag() == null) {
				view = inflater.inflate(R.layout.app_selected_grid_item, parent, false);
			}
			
			ImageView icon = (ImageView)view.findViewById(R.id.icon);
			TextView name = (TextView)view.findViewById(R.id.name);
			
			AppItem app = getAppItem(position);
			
			if (icon != null && app != null) {
				icon.setImageDrawable(app.icon);
			}
			
			if (name != null && app != null) {
				name.setText(app.name);
			}
			
			view.setTag("app");
		}

		return view;
	}
}
