package com.oplus.launcher;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;

/**
 * Pinned items come first, followed by the other items. Views have three types: app icon (itemType
 * 0), folder (itemType 2) and all others.
 */
public final class AppsCustomizeAdapter extends BaseAdapter {
	private ArrayList<ItemInfo> items;
	private ArrayList<ItemInfo> pinnedItems;
	private ViewGroup parentView;
	/**
	 * Example: with 3 pinned items, position 5 maps to items[2].
	 */
	private ItemInfo getItemAt(int paramInt) {
		ItemInfo dm;
		if (this.pinnedItems.size() > paramInt) {
			dm = this.pinnedItems.get(paramInt);
		} else {
			dm = this.items.get(paramInt - this.pinnedItems.size());
		}
		return dm;
	}

	private boolean compact;
	private int cellHeight;
	private Launcher launcher;
	private AppsCustomizePagedView pagedView;
	private PageGridView listView;
	private DeviceProfile profile;
	private boolean fixedSize;

	public AppsCustomizeAdapter(ArrayList<ItemInfo> paramArrayList, Launcher paramLauncher, AppsCustomizePagedView paramAppsCustomizePagedView, ViewGroup paramViewGroup) {
		this.items = ((ArrayList<ItemInfo>) paramArrayList);
		if (this.items == null)
			this.items = new ArrayList();
		this.pinnedItems = new ArrayList();
		this.listView = null;

		this.launcher = paramLauncher;
		this.pagedView = paramAppsCustomizePagedView;
		this.parentView = paramViewGroup;
		this.compact = SettingsPrefs.isCompactDrawer(paramLauncher);
		this.profile = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
		// Example: iconSizePx 48 gives (int) 52.8, which is 52.
		this.cellHeight = ((int)(1.1F * this.profile.iconSizePx));

		// A tablet with a square grid uses no top padding in getView.
		if ((this.profile.isTablet) && (this.profile.numColumns == this.profile.numRows)) {
			fixedSize = true;
		}else{
			this.fixedSize = false;}
	}

	public final void setListView(PageGridView paramPageGridView)
	{
		this.listView = paramPageGridView;
	}

	/**
	 *
	 * @param arrayList 数据
	 * @param paramBoolean  是否刷新视图
	 */
	public final void setItems(ArrayList<ItemInfo> arrayList, boolean paramBoolean) {
		if (arrayList == null)
		{return;}

		// Compares whole rows using integer division. Example: with iconsPerRow 4, going from 5
		// items to 8 changes 1 row to 2, but going from 5 to 7 does not. Any change in the
		// number of items also counts, since the adapter count changes.
		boolean rowCountChanged = this.pinnedItems.size() / this.profile.iconsPerRow != arrayList.size() / this.profile.iconsPerRow
				|| this.pinnedItems.size() != arrayList.size();
		this.pinnedItems.clear();
		this.pinnedItems.addAll(arrayList);
		if (!paramBoolean) {
			return;
		}
		// A one-time request set on pagedView. It is cleared below, except when the early return
		// below is taken.
		if (this.pagedView.refreshInPlace) {
			if (rowCountChanged) {
				notifyDataSetChanged();
			} else {
				// Rebind the visible icons without rebuilding the list
				for(int k = 0;k<this.pinnedItems.size(); k++){
					// Rebinding by child index only works while the list is scrolled to the top,
					// because child k is then position k.
					if (this.listView != null &&
							this.listView.getFirstVisiblePosition() == 0){

						ItemInfo localItemInfo = this.pinnedItems.get(k);
						View localView = this.listView.getChildAt(k);
						// A missing or non-icon child stops the whole update here, and
						// refreshInPlace stays set.
						if ((localView == null) || (!(localView instanceof PagedViewIcon)))
							return;
						PagedViewIcon localPagedViewIcon = (PagedViewIcon) localView;
						this.pagedView.bindIcon(localPagedViewIcon, (PinnedAppInfo) localItemInfo, k);
						// The divider is hidden only on the first row, and only when pinned items
						// fill more than one row.
						if ((this.pinnedItems.size() > this.profile.iconsPerRow)
								&& ((this.pinnedItems.size() <= this.profile.iconsPerRow) ||
								(k < this.profile.iconsPerRow))){
							localPagedViewIcon.setDividerVisible(false);
						}else{
							localPagedViewIcon.setDividerVisible(true);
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

	public final Object getItem(int paramInt) {
		return getItemAt(paramInt);
	}

	public final long getItemId(int paramInt) {
		return getItemAt(paramInt).id;
	}

	/**
	 * These numbers must match the viewType passed to LayoutParams in getView and stay below
	 * getViewTypeCount.
	 */
	public final int getItemViewType(int paramInt){
		ItemInfo dm = getItemAt(paramInt);
		int i;
		if (dm.itemType == 0) {
			i = 0;
		} else if (dm.itemType ==2) {
			i = 1;
		} else {
			i = 2;
		}
		return i;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		View localView1;
		boolean bool;
		int viewType;
		ItemInfo dm = getItemAt(paramInt);
		if (dm.itemType == 0) {
			PagedViewIcon localPagedViewIcon;
			// A recycled icon already has its listeners, so only newly inflated ones get them and
			// get new layout params.
			if (paramView != null && paramView instanceof PagedViewIcon){
				localPagedViewIcon = (PagedViewIcon) paramView;
				bool = false;
			}else{
				localPagedViewIcon = (PagedViewIcon)this.launcher.getLayoutInflater().inflate(R.layout.apps_customize_application, this.parentView, false);
				localPagedViewIcon.setOnClickListener(this.pagedView);
				if (!TextUtils.equals(this.pagedView.contentTag, "NEWWIDGETS"))
					localPagedViewIcon.setOnLongClickListener(this.pagedView);
				localPagedViewIcon.setOnTouchListener(this.pagedView);
				localPagedViewIcon.setOnKeyListener(this.pagedView);
				bool = true;
			}
			localView1 = localPagedViewIcon;
			if ((dm instanceof PinnedAppInfo)) {
				this.pagedView.bindIcon(localPagedViewIcon, (PinnedAppInfo)dm, paramInt);
				if ((this.pinnedItems.size() > this.profile.iconsPerRow)
						&& ((this.pinnedItems.size() <= this.profile.iconsPerRow)
						|| (paramInt < this.profile.iconsPerRow))) {
					localPagedViewIcon.setDividerVisible(false);
				}else{
					localPagedViewIcon.setDividerVisible(true);
				}
			}else{
				localPagedViewIcon.setDividerVisible(false);
				localPagedViewIcon.resetState();
				localPagedViewIcon.applyFromApplicationInfo((AppInfo)dm, this.pagedView);
				localPagedViewIcon.setOnClickListener(this.pagedView);
				localPagedViewIcon.setOnLongClickListener(this.pagedView);

			}
			viewType = 0;
		}else if (dm.itemType == 2) {
			// A folder icon is built again on every call, so it always gets layout params.
			FolderIcon localFolderIcon = FolderIcon.fromXml(R.layout.folder_icon, this.launcher, this.parentView, (FolderInfo)dm);
			localView1 = localFolderIcon;
			localFolderIcon.setPreviewStyle(SettingsPrefs.getDrawerFolderStyle(this.launcher));
			localFolderIcon.setInDrawer(true);
			if (!TextUtils.equals(this.pagedView.contentTag, "NEWWIDGETS"))
				localFolderIcon.setOnLongClickListener(this.pagedView);
			localFolderIcon.setOnTouchListener(this.pagedView);
			localFolderIcon.setOnKeyListener(this.pagedView);
			bool = true;
			viewType = 1;
		}else{
			localView1 = null;
			bool = false;
			viewType = 2;
		}

		if (bool) {
			// Example: not compact, normal screen, cellHeight 52 gives 10 + 82 + 52 = 144.
			// topPadding is then (144 - 52) / 2 = 46.
			AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (this.compact ? 30 : 10) + (Launcher.isSmallScreen ? 50 : 82) + this.cellHeight, viewType);
			int topPadding = (int)Math.max(0.0f, (localLayoutParams.height - this.cellHeight) / 2.0f);
			localView1.setPadding(0, this.fixedSize ? 0 : topPadding, 0, 0);
			localView1.setLayoutParams(localLayoutParams);
		}
		return localView1;
	}

	public final int getViewTypeCount() {
		return 3;
	}

	public final boolean hasStableIds() {
		return true;
	}
}
