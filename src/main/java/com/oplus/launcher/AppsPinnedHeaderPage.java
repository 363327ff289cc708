package com.oplus.launcher;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.list.PinnedHeaderListView;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.PinyinConverter;
import com.oplus.launcher.util.TransliteratorManager;
import com.oplus.launcher.widget.RulerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * A single-page app list shown as a pinned-header ListView. Apps are grouped alphabetically or by
 * install time, depending on the stored sort mode.
 */
public final class AppsPinnedHeaderPage extends BaseAppsPage {
	private float touchDownY;
	SectionedAppsAdapter sectionAdapter;
	PinnedHeaderListView listView;
	private DeviceProfile gridStyle;
	boolean interceptEnabled;
	private PinyinConverter searchHelper;
	RulerView rulerView;
	private Launcher launcher;

	public AppsPinnedHeaderPage(Launcher launcher, AppsCustomizePagedView intent, String paramString) {
		super(launcher, intent, paramString);
		Object localObject1 = null;
		this.launcher = launcher;
		// rulerView is taken only when the tab host exists. Otherwise it stays null.
		AppsCustomizeTabHost localAppsCustomizeTabHost = ((AppsCustomizePagedView) pagedView).getTabHost();
		if (localAppsCustomizeTabHost != null)
			this.rulerView = localAppsCustomizeTabHost.rulerView;
		this.searchHelper = launcher.getPinyinConverter();
		removeAllViews();
		this.gridStyle = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
		this.listView = new PinnedHeaderListView(this.launcher);
		this.listView.setDivider(null);
		this.listView.setOnScrollListener(new AppsScrollListener(this));
		this.interceptEnabled = true;
		addView(this.listView);
		this.listView.setFastScrollEnabled(true);
		this.listView.setFastScrollAlwaysVisible(true);
		this.listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		this.listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
		// On these platform versions the fast-scroll overlay size is set through reflection
		if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			// The same dimension sets the overlay size, width and height, and half of it sets the
			// overlay text size.
			int j = (int) getResources().getDimension(R.dimen.fastscroll_overlay_size);
			Field localField1 = null;
			try {
				// Each reflective step is guarded on its own. A field missing on a given platform
				// skips only that step, and nothing more runs if mFastScroller cannot be read.
				localField1 = AbsListView.class.getDeclaredField("mFastScroller");
				localField1.setAccessible(true);
				localObject1 = localField1.get(this.listView);
			} catch (NoSuchFieldException localException2) {
			} catch (Exception localException3) {
			}
			if ((localField1 != null) && (localObject1 != null)) {
				try {
					Field localField2 = localField1.getType().getDeclaredField("mOverlaySize");
					localField2.setAccessible(true);
					localField2.set(localObject1, Integer.valueOf(j));
				} catch (NoSuchFieldException localException4) {
				} catch (Exception localException5) {
				}
				try {
					Field localField3 = localField1.getType().getDeclaredField("mOverlayWidth");
					localField3.setAccessible(true);
					localField3.set(localObject1, Integer.valueOf(j));
				} catch (NoSuchFieldException localException6) {
				} catch (Exception localException7) {
				}
				try {
					Field localField4 = localField1.getType().getDeclaredField("mOverlayHeight");
					localField4.setAccessible(true);
					localField4.set(localObject1, Integer.valueOf(j));
				} catch (NoSuchFieldException localException8) {
				} catch (Exception localException9) {
				}
				try {
					// Integer division halves the text size, so an overlay of 101 px gives 50 px
					// text.
					Field localField5 = localField1.getType().getDeclaredField("mPaint");
					localField5.setAccessible(true);
					((Paint) localField5.get(localObject1)).setTextSize(j / 2);
				} catch (Exception localException) {
					localException.printStackTrace();
				} catch (Throwable throwable2) {
				}
			}
		}
	}

	/**
	 * True only when child 1 is a list whose first row is position 0 and within 3 px of the top
	 * padding, or is a scroll view at scroll Y 0. Fewer than two children gives false.
	 */
	final boolean isScrolledToTop() {
		boolean bool = false;
		if (getChildCount() > 1) {
			View localView = getChildAt(1);
			if ((localView instanceof ListView)) {
				// An empty list has no child 0. The exception that follows is swallowed, and the
				// result stays false.
				try {
					int i1 = ((ListView) localView).getChildAt(0).getTop();
					int i2 = ((ListView) localView).getListPaddingTop();
					int i3 = Math.abs(i1 - i2);
					int i4 = ((ListView) localView).getFirstVisiblePosition();
					if ((i3 < 3) && (i4 == 0))
						bool = true;
				} catch (Exception localException) {
				}
			} else if ((localView instanceof ScrollView)) {
				bool = ((ScrollView) localView).getScrollY() == 0;
			}
		} else {
			return bool;
		}
		return bool;
	}

	/**
	 * Apps are filed under the uppercased first character of their pinyin or transliterated title.
	 * paramArrayList2 is copied into a leading "#" section, so later changes to the caller's list
	 * do not reach the adapter.
	 */
	private void addAlphabeticalSections(SectionedAppsAdapter paramSectionedAppsAdapter, ArrayList paramArrayList1, ArrayList paramArrayList2) {
		paramSectionedAppsAdapter.addSection("#", new ArrayList(paramArrayList2));
		TransliteratorManager localTransliteratorManager = TransliteratorManager.getInstance();
		PinyinConverter localPinyinConverter = this.launcher.getPinyinConverter();
		Iterator localIterator = paramArrayList1.iterator();
		while (localIterator.hasNext()) {
			AppInfo localAppInfo = (AppInfo) localIterator.next();
			// Null entries are skipped.
			if (localAppInfo == null)
				continue;
			CharSequence localCharSequence = localAppInfo.title;
			// An empty title goes to "#". A title whose conversion comes back empty is left out of
			// every section.
			if (TextUtils.isEmpty(localCharSequence)) {
				paramSectionedAppsAdapter.addItem("#".toUpperCase(), localAppInfo);
				continue;
			}
			String str1;
			// The launcher's pinyin converter is used when present. Otherwise the transliterator
			// is used.
			if (localPinyinConverter != null)
				str1 = localPinyinConverter.convert(localCharSequence.toString());
			else
				str1 = localTransliteratorManager.transliterate(localCharSequence.toString());
			if (TextUtils.isEmpty(str1))
				continue;
			String str2 = str1.substring(0, 1);
			int i1 = str2.codePointAt(0);
			// Non-letters and code point 160 are grouped under "#".
			if ((LauncherUtils.isNonLetter(str2)) || (i1 == 160))
				str2 = "#";
			paramSectionedAppsAdapter.addItem(str2.toUpperCase(), localAppInfo);
		}
	}

	/**
	 * Groups apps by install age: up to 24 h, up to 7 days, up to 30 days, then older, with
	 * inclusive bounds. paramInt 2 lists the oldest group first and any other value lists the
	 * newest first. Empty groups get no section.
	 */
	private void addInstallTimeSections(SectionedAppsAdapter paramSectionedAppsAdapter, ArrayList paramArrayList1, ArrayList paramArrayList2, int paramInt) {
		Resources localResources = this.launcher.getResources();
		// The leading installed-folder section is added only when there are extra items, and it
		// gets its own copy of them.
		if (paramArrayList2.size() > 0)
			paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_folder), new ArrayList(paramArrayList2));
		ArrayList localArrayList1 = new ArrayList();
		ArrayList localArrayList2 = new ArrayList();
		ArrayList localArrayList3 = new ArrayList();
		ArrayList localArrayList4 = new ArrayList();
		Iterator localIterator = paramArrayList1.iterator();
		while (localIterator.hasNext()) {
			AppInfo localAppInfo = (AppInfo) localIterator.next();
			if (localAppInfo == null)
				continue;
			long l1 = localAppInfo.installTime;
			// The clock is read for each item. A future installTime gives a negative age, which
			// falls into the first group.
			long l2 = System.currentTimeMillis();
			// 86,400,000 ms = 24 × 60 × 60 × 1000, one day.
			if (l2 - l1 <= 86400000L) {
				localArrayList1.add(localAppInfo);
				continue;
			}
			// 604,800,000 ms = 7 × 86,400,000, seven days.
			if (l2 - l1 <= 604800000L) {
				localArrayList2.add(localAppInfo);
				continue;
			}
			// 30 days
			if (l2 - l1 <= 2592000000L) {
				localArrayList3.add(localAppInfo);
				continue;
			}
			localArrayList4.add(localAppInfo);
		}
		if (paramInt == 2) {
			if (localArrayList4.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_long_ago), localArrayList4);
			if (localArrayList3.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_one_month), localArrayList3);
			if (localArrayList2.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_one_week), localArrayList2);
			if (localArrayList1.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_today), localArrayList1);
		} else {
			if (localArrayList1.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_today), localArrayList1);
			if (localArrayList2.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_one_week), localArrayList2);
			if (localArrayList3.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_one_month), localArrayList3);
			if (localArrayList4.size() > 0)
				paramSectionedAppsAdapter.addSection(localResources.getString(R.string.category_installed_long_ago), localArrayList4);
		}
	}

	/**
	 * Collects every drawer folder, ordered by AppsRecentComparator.
	 */
	private ArrayList getSortedItems() {
		ArrayList localArrayList = new ArrayList();
		for (FolderInfo localFolderInfo : (Collection<FolderInfo>) LauncherModel.drawerFolders)
			localArrayList.add(localFolderInfo);
		Collections.sort(localArrayList, new AppsRecentComparator(this));
		return localArrayList;
	}

	@Override
	public final int getPageCount() {
		return 1;
	}

	@Override
	public final void reset() {
	}

	/**
	 * Rebuilds the adapter from scratch on each call. Does nothing until the list exists.
	 */
	@Override
	public final void reloadItems() {
		if (this.listView != null) {
			releaseViews();
			System.gc();
			AppsCustomizePagedView localAppsCustomizePagedView = (AppsCustomizePagedView) this.pagedView;
			ArrayList localArrayList1 = new ArrayList();
			ArrayList localArrayList2 = new ArrayList();
			// On a tab other than APPS, a search section whose title matches the tab supplies the
			// apps, with no folders. If no section matches, all apps plus folders are shown, as on
			// the APPS tab.
			if (!TextUtils.equals(this.tabTag, "APPS")) {
				boolean bool = false;
				for (SearchSection localSearchSection : localAppsCustomizePagedView.sections)
					if (TextUtils.equals(this.tabTag, localSearchSection.title)) {
						localArrayList1.addAll(localSearchSection.apps);
						localArrayList2.clear();
						bool = true;
						break;
					}
				if (!bool) {
					localArrayList1.addAll(localAppsCustomizePagedView.apps);
					localArrayList2 = getSortedItems();
				}
			} else {
				localArrayList1.addAll(localAppsCustomizePagedView.apps);
				localArrayList2 = getSortedItems();
			}
			this.sectionAdapter = new SectionedAppsAdapter(this.launcher, this.listView);
			// Sort mode 1 gives install-time groups newest first, mode 2 gives them oldest first,
			// and any other value sorts alphabetically.
			int i1 = SettingsPrefs.getSortMode(this.launcher);
			this.sectionAdapter.configure(getCellWidth(), getCellHeight(), this.gridStyle);
			switch (i1) {
				case 1:
					addInstallTimeSections(this.sectionAdapter, localArrayList1, localArrayList2, 1);
					break;
				case 2:
					addInstallTimeSections(this.sectionAdapter, localArrayList1, localArrayList2, 2);
					break;
				default:
					addAlphabeticalSections(this.sectionAdapter, localArrayList1, localArrayList2);
					break;
			}
			// Runs after the last section is added and before the adapter is attached to the list.
			this.sectionAdapter.buildIndex();
			TextView localTextView = (TextView) LayoutInflater.from(this.launcher).inflate(R.layout.pinned_header_listview_side_header, this.listView, false);
			this.listView.setSideHeaderView(localTextView);
			localTextView.setWidth(this.gridStyle.itemWidth);
			// The side header is one grid item wide and 40 px taller than an item, so an item
			// height of 100 gives 140.
			localTextView.setHeight(40 + this.gridStyle.itemHeight);
			this.listView.setAdapter(this.sectionAdapter);
			this.listView.refreshPinnedHeaders();
			if (this.listView.isHardwareAccelerated()) {
				setChildrenDrawnWithCacheEnabled(true);
				setChildrenDrawingCacheEnabled(true);
			} else {
				this.listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		}
	}

	@Override
	public final void scrollToSection(int paramInt) {
		// Reads the list's current adapter, whereas smoothScrollToSection uses sectionAdapter.
		// Both throw if reloadItems has not yet set them.
		SectionedAppsAdapter localSectionedAppsAdapter = (SectionedAppsAdapter) this.listView.getAdapter();
		int i1 = localSectionedAppsAdapter.getSectionPosition(paramInt);
		this.listView.setSelection(i1);
	}

	@Override
	public final void smoothScrollToSection(int paramInt) {
		SectionedAppsAdapter localSectionedAppsAdapter = this.sectionAdapter;
		int i1 = localSectionedAppsAdapter.getSectionPosition(paramInt);
		this.listView.smoothScrollToPosition(i1);
		Object localObject = localSectionedAppsAdapter.getSectionItem(paramInt);
		// smoothScrollToPosition returns before the scroll ends. After 500 ms, a follow-up task
		// receives the section's item.
		postDelayed(new AppsScrollToPositionTask(this, localObject), 500L);
	}

	/**
	 * Undoes the drawing setup from reloadItems and empties the list's child views. Runs at the
	 * start of every reload.
	 */
	@Override
	public final void releaseViews() {
		if (this.listView.isHardwareAccelerated()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				this.listView.setLayerType(View.LAYER_TYPE_NONE, null);
		} else {
			setChildrenDrawnWithCacheEnabled(false);
		}
		this.listView.removeAllViewsInLayout();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			setLayerType(View.LAYER_TYPE_NONE, null);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
		// When interceptPullDown is set, the Y of action 0 is recorded. While interceptEnabled
		// holds, any later action 2 below that Y is consumed here and never reaches the children.
		if (PagedViewWithDraggableItems.interceptPullDown)
			switch (paramMotionEvent.getAction() & 0xFF) {
				case 0:
					this.touchDownY = paramMotionEvent.getY();
					break;
				case 2:
					if ((this.interceptEnabled) && (paramMotionEvent.getY() - this.touchDownY > 0.0F))
						return true;
					break;
			}
		return super.dispatchTouchEvent(paramMotionEvent);
	}

	@Override
	protected final void setChildrenDrawingCacheEnabled(boolean paramBoolean) {
		// Affects only the rows attached right now. Rows created later by scrolling do not get
		// this setting.
		int i1 = this.listView.getChildCount();
		for (int i2 = 0; i2 < i1; i2++) {
			View localView = this.listView.getChildAt(i2);
			localView.setDrawingCacheEnabled(paramBoolean);
			if (paramBoolean)
				localView.buildDrawingCache(true);
		}
	}

	@Override
	public final void applySize(int paramInt1, int paramInt2) {
		super.applySize(paramInt1, paramInt2);
	}

	public final boolean isInterceptEnabled() {
		return this.interceptEnabled;
	}

	public final ListView getListView() {
		return this.listView;
	}

	@Override
	protected final void onMeasure(int paramInt1, int paramInt2) {
		super.onMeasure(paramInt1, paramInt2);
	}

	@Override
	public final void setBackgroundDrawable(Drawable paramDrawable) {
		super.setBackgroundDrawable(paramDrawable);
		// Only nine-patch backgrounds change the list padding. Top and bottom follow the
		// drawable's padding, and left and right stay fixed at 5 and 15 px.
		if ((paramDrawable instanceof NinePatchDrawable)) {
			Rect localRect = new Rect();
			paramDrawable.getPadding(localRect);
			if (this.listView != null)
				this.listView.setPadding(5, localRect.top, 15, localRect.bottom);
		}
	}

	@Override
	public final void setBackground(Drawable paramDrawable) {
		super.setBackground(paramDrawable);
		// Same padding rule as in setBackgroundDrawable.
		if ((paramDrawable instanceof NinePatchDrawable)) {
			Rect localRect = new Rect();
			paramDrawable.getPadding(localRect);
			if (this.listView != null)
				this.listView.setPadding(5, localRect.top, 15, localRect.bottom);
		}
	}
}
