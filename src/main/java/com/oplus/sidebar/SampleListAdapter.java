/*
 * Feeds the sidebar list's containers to its ListView, where each row is a freshly inflated item
 * layout that wraps the container at that position. The adapter reads the containers list and the
 * context directly from SampleListView.
 */
package com.oplus.sidebar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.launcher.o.plus.R;
import com.oplus.slidingmenu.BaseContainer;

public final class SampleListAdapter extends BaseAdapter {
	final SampleListView view;

	public SampleListAdapter(SampleListView view) {
		super();
		this.view = view;
	}

	@Override
	public final int getCount() {
		return this.view.containers.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.view.containers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row is inflated on every call.
		View root = LayoutInflater.from(this.view.context).inflate(R.layout.slidingmenu_list_item, null);
		
		try {
			BaseContainer container = (BaseContainer)this.view.containers.get(position);
			// A view can have only one parent, so the container is detached from its old row
			// first; otherwise addView would throw. Any failure leaves the row empty.
			if(container.getParent() != null) {
				((ViewGroup)container.getParent()).removeView(container);
			}

			((ViewGroup)root).addView(container);
		} catch (Exception e) {

		}

		return root;
	}
}
