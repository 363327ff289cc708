/*
 * Feeds the app drawer grid from two lists, pinned items first and then the main items, so a
 * position below the pinned count reads pinnedItems and any other position is offset into items.
 * getView builds app icons for itemType 0 and folder icons for itemType 2, and returns a null view
 * for any other type. setItems replaces the pinned list and either notifies the list or, when
 * pagedView.refreshInPlace is set and the row count is unchanged, rebinds the visible pinned icons
 * directly. Row height comes from the compact setting, the small-screen flag and a cell height
 * derived from the icon size.
 */
package com.oplus.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;

public final class AppsCustomizeAdapter extends BaseAdapter {
	private ArrayList<ItemInfo> items;
	private ArrayList<ItemInfo> pinnedItems;
	private ViewGroup parentView;
	/**
	 * Example: with 3 pinned items, position 1 is pinnedItems[1] and position 5 is items[2].
	 */
	private ItemInfo getItemAt(int position) {
		ItemInfo item;
		if (this.pinnedItems.size() > position) {
			item = this.pinnedItems.get(position);
		} else {
			item = this.items.get(position - this.pinnedItems.size());
		}
		return item;
	}

	private boolean compact;
	private int cellHeight;
	private Launcher launcher;
	private AppsCustomizePagedView pagedView;
	private PageGridView listView;
	private DeviceProfile profile;
	private boolean fixedSize;

	public AppsCustomizeAdapter(ArrayList<ItemInfo> items, Launcher launcher, AppsCustomizePagedView pagedView, ViewGroup parentView) {
		this.items = items;
		if (this.items == null)
			this.items = new ArrayList();
		this.pinnedItems = new ArrayList();
		this.listView = null;

		this.launcher = launcher;
		this.pagedView = pagedView;
		this.parentView = parentView;
		this.compact = SettingsPrefs.isCompactDrawer(launcher);
		this.profile = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
		// Cell height is 1.1 times the icon size, truncated; a 96 px icon gives 105.
		this.cellHeight = ((int)(1.1F * this.profile.iconSizePx));

		// On tablets with a square grid, fixedSize suppresses the top padding applied in getView.
		if ((this.profile.isTablet) && (this.profile.numColumns == this.profile.numRows)) {
			fixedSize = true;
		}else{
			this.fixedSize = false;}
	}

	public final void setListView(PageGridView listView)
	{
		this.listView = listView;
	}

	/**
	 *
	 * @param newPinnedItems 数据
	 * @param refresh  是否刷新视图
	 */
	public final void setItems(ArrayList<ItemInfo> newPinnedItems, boolean refresh) {
		// A null list leaves the current pinned items unchanged.
		if (newPinnedItems == null)
		{return;}

		// Compares whole rows using integer division. Example: with iconsPerRow 4, going from 5
		// items to 8 changes 1 row to 2, but going from 5 to 7 does not. Any change in the
		// number of items also counts, since the adapter count changes.
		boolean rowCountChanged = this.pinnedItems.size() / this.profile.iconsPerRow != newPinnedItems.size() / this.profile.iconsPerRow
				|| this.pinnedItems.size() != newPinnedItems.size();
		// The adapter keeps its own list, so later changes to the caller's list are not seen.
		this.pinnedItems.clear();
		this.pinnedItems.addAll(newPinnedItems);
		if (!refresh) {
			return;
		}
		// The in-place path is used once: refreshInPlace is cleared after it runs.
		if (this.pagedView.refreshInPlace) {
			if (rowCountChanged) {
				notifyDataSetChanged();
			} else {
				// Rebind the visible icons without rebuilding the list
				for(int k = 0;k<this.pinnedItems.size(); k++){
					// Rebinding only happens while the list is scrolled to the top, where child
					// index k is also adapter position k.
					if (this.listView != null &&
							this.listView.getFirstVisiblePosition() == 0){

						ItemInfo pinnedItem = this.pinnedItems.get(k);
						View child = this.listView.getChildAt(k);
						// Stops at the first child that is not an icon, leaving the remaining
						// pinned icons as they were.
						if ((child == null) || (!(child instanceof PagedViewIcon)))
							return;
						PagedViewIcon icon = (PagedViewIcon) child;
						this.pagedView.bindIcon(icon, (PinnedAppInfo) pinnedItem, k);
						// Since the first test needs more pinned items than one row, this reduces
						// to hiding the divider on the first row only. Example with iconsPerRow 4:
						// 6 pinned items hide it for k 0 to 3 and show it for 4 and 5; 3 pinned
						// items show it for all.
						if ((this.pinnedItems.size() > this.profile.iconsPerRow)
								&& ((this.pinnedItems.size() <= this.profile.iconsPerRow) ||
								(k < this.profile.iconsPerRow))){
							icon.setDividerVisible(false);
						}else{
							icon.setDividerVisible(true);
						}
					}
				}
			}
			this.pagedView.refreshInPlace = false;
		} else {
			notifyDataSetChanged();
		}
	}

	public final int getCount() {
		return this.pinnedItems.size() + this.items.size();
	}

	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public final long getItemId(int position) {
		return getItemAt(position).id;
	}

	public final int getItemViewType(int position){
		ItemInfo item = getItemAt(position);
		int viewType;
		if (item.itemType == 0) {
			viewType = 0;
		} else if (item.itemType ==2) {
			viewType = 1;
		} else {
			viewType = 2;
		}
		return viewType;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		boolean needsLayoutParams;
		int viewType;
		ItemInfo item = getItemAt(position);
		if (item.itemType == 0) {
			PagedViewIcon icon;
			// A recycled icon is reused as is; listeners and layout params are set only on a
			// freshly inflated one.
			if (convertView != null && convertView instanceof PagedViewIcon){
				icon = (PagedViewIcon) convertView;
				needsLayoutParams = false;
			}else{
				icon = (PagedViewIcon)this.launcher.getLayoutInflater().inflate(R.layout.apps_customize_application, this.parentView, false);
				icon.setOnClickListener(this.pagedView);
				// Long-press is not wired when the content tag is NEWWIDGETS.
				if (!TextUtils.equals(this.pagedView.contentTag, "NEWWIDGETS"))
					icon.setOnLongClickListener(this.pagedView);
				icon.setOnTouchListener(this.pagedView);
				icon.setOnKeyListener(this.pagedView);
				needsLayoutParams = true;
			}
			view = icon;
			if ((item instanceof PinnedAppInfo)) {
				this.pagedView.bindIcon(icon, (PinnedAppInfo)item, position);
				if ((this.pinnedItems.size() > this.profile.iconsPerRow)
						&& ((this.pinnedItems.size() <= this.profile.iconsPerRow)
						|| (position < this.profile.iconsPerRow))) {
					icon.setDividerVisible(false);
				}else{
					icon.setDividerVisible(true);
				}
			}else{
				// Non-pinned apps are reset before being bound, and their click and long-click
				// listeners are set on every bind whatever the content tag.
				icon.setDividerVisible(false);
				icon.resetState();
				icon.applyFromApplicationInfo((AppInfo)item, this.pagedView);
				icon.setOnClickListener(this.pagedView);
				icon.setOnLongClickListener(this.pagedView);

			}
			viewType = 0;
		}else if (item.itemType == 2) {
			// Folder icons are inflated anew on every call; convertView is not reused for them.
			FolderIcon folderIcon = FolderIcon.fromXml(R.layout.folder_icon, this.launcher, this.parentView, (FolderInfo)item);
			view = folderIcon;
			folderIcon.setPreviewStyle(SettingsPrefs.getDrawerFolderStyle(this.launcher));
			folderIcon.setInDrawer(true);
			if (!TextUtils.equals(this.pagedView.contentTag, "NEWWIDGETS"))
				folderIcon.setOnLongClickListener(this.pagedView);
			folderIcon.setOnTouchListener(this.pagedView);
			folderIcon.setOnKeyListener(this.pagedView);
			needsLayoutParams = true;
			viewType = 1;
		}else{
			view = null;
			needsLayoutParams = false;
			viewType = 2;
		}

		if (needsLayoutParams) {
			// Example: non-compact, normal screen and a cell height of 105 give 10 + 82 + 105 =
			// 197 px; the top padding is then (197 - 105) / 2 = 46 px.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (this.compact ? 30 : 10) + (Launcher.isSmallScreen ? 50 : 82) + this.cellHeight, viewType);
			int topPadding = (int)Math.max(0.0f, (layoutParams.height - this.cellHeight) / 2.0f);
			view.setPadding(0, this.fixedSize ? 0 : topPadding, 0, 0);
			view.setLayoutParams(layoutParams);
		}
		return view;
	}

	public final int getViewTypeCount() {
		return 3;
	}

	/**
	 * Ids come from each ItemInfo's id, not from its position.
	 */
	public final boolean hasStableIds() {
		return true;
	}
}
