/*
 * Grid adapter over ThemeItem objects that shows each item's preview inside a row frame, with a
 * check icon on the applied item. getView reuses an item's prebuilt preview when it has one,
 * detaching it from any earlier parent first. Otherwise it inflates the layout with the inflater
 * the item asks for. clear releases the inflaters, wipes each item and empties the list, which is
 * shared with the activity.
 */
package com.oplus.kkwidget.clock;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.launcher.o.plus.R;

import java.util.List;

public final class ThemeAdapter extends BaseAdapter{

	private List items;
	private LayoutInflater inflater;
	private LayoutInflater themeInflater;

	public ThemeAdapter(LayoutInflater inflater, List items, LayoutInflater themeInflater) {
		this.items = items;
		this.inflater = inflater;
		this.themeInflater = themeInflater;
	}

	/**
	 * After clear, items is null, so getCount returns 0.
	 */
	public final void clear() {
		inflater = null;
		themeInflater = null;
		if (items != null) {
			for (Object element : items) {
				ThemeItem item = (ThemeItem) element;
				item.key = null;
				item.layoutId = 0;
				item.applied = false;
				item.view = null;
				item.useThemeInflater = false;
			}
			items.clear();
			items = null;
		}
	}

	@Override
	public final int getCount() {
		int result = 0;
		if (items != null) {
			result = items.size();
		}

		return result;
	}
	
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final View getView(int position,View convertView,ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.clock_theme_list_item, parent, false);
		}

		FrameLayout info = (FrameLayout) view.findViewById(R.id.kk_clock_info);
		info.removeAllViews();
		ThemeItem item = (ThemeItem) items.get(position);
		if (item.view != null) {
			// addView rejects a child that already has a parent, so the preview is first removed
			// from the row it was shown in before.
			ViewGroup p = (ViewGroup) item.view.getParent();
			if (p != null) {
				p.removeView(item.view);
			}
			info.addView(item.view);
		} else if (item.useThemeInflater) {
			info.addView(themeInflater.inflate(item.layoutId, null));
		} else {
			info.addView(inflater.inflate(item.layoutId, null));
		}

		// Only the "more" entry gets the more-selector background. The row's tag holds the item
		// key.
		if (TextUtils.equals(item.key, "kk_clock_theme_key_default_more")) {
			View infoView = view.findViewById(R.id.kk_clock_info_view);
			infoView.setBackgroundResource(R.drawable.switcher_kk_clock_more_selector);
		}
		view.setTag(item.key);

		ImageView icon = (ImageView) view.findViewById(R.id.kk_clock_apply_icon);
		if (item.applied) {
			icon.setVisibility(ImageView.VISIBLE);
			icon.setImageResource(R.drawable.theme_apply_icon);
		}else {
			icon.setVisibility(ImageView.GONE);
		}

		return view;
	}

}
