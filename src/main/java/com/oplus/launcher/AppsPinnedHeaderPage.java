/*
 * Presents one drawer tab as a single scrolling PinnedHeaderListView whose rows are grouped under
 * headers by a SectionedAppsAdapter. The constructor builds and styles the list once. reloadItems
 * gathers this tab's apps and folders, fills a new adapter by first letter or by install age
 * according to the saved sort mode, and attaches it. scrollToSection and smoothScrollToSection
 * jump by section index within that adapter, so they need a reload first. releaseViews undoes the
 * drawing setup that reloadItems applies, and dispatchTouchEvent can consume downward drags while
 * pull-down interception is on.
 */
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

public final class AppsPinnedHeaderPage extends BaseAppsPage {
	/**
	 * Y of the latest ACTION_DOWN seen while pull-down interception is on; move events judge their
	 * direction against it.
	 */
	private float touchDownY;
	/**
	 * Replaced on every reloadItems and null before the first one, which smoothScrollToSection
	 * relies on.
	 */
	SectionedAppsAdapter sectionAdapter;
	PinnedHeaderListView listView;
	private DeviceProfile gridStyle;
	/**
	 * Starts true; while it and the static pull-down flag are both set, downward moves never reach
	 * the list.
	 */
	boolean interceptEnabled;
	private PinyinConverter searchHelper;
	RulerView rulerView;
	private Launcher launcher;

	public AppsPinnedHeaderPage(Launcher launcher, AppsCustomizePagedView appsPagedView, String tabTag) {
		super(launcher, appsPagedView, tabTag);
		Object fastScroller = null;
		this.launcher = launcher;
		AppsCustomizeTabHost tabHost = ((AppsCustomizePagedView) pagedView).getTabHost();
		if (tabHost != null)
			this.rulerView = tabHost.rulerView;
		this.searchHelper = launcher.getPinyinConverter();
		removeAllViews();
		this.gridStyle = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
		this.listView = new PinnedHeaderListView(this.launcher);
		this.listView.setDivider(null);
		this.listView.setOnScrollListener(new AppsScrollListener(this));
		this.interceptEnabled = true;
		addView(this.listView);
		// Enabled before the reflective code below, which reads the list's fast scroller and skips
		// every tweak if none exists.
		this.listView.setFastScrollEnabled(true);
		this.listView.setFastScrollAlwaysVisible(true);
		this.listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		this.listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
		// On these platform versions the fast-scroll overlay size is set through reflection
		if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			// One pixel size feeds the overlay size, width and height, and half of it, by integer
			// division, becomes the text size; e.g. 105 px gives 52 px text.
			int overlaySize = (int) getResources().getDimension(R.dimen.fastscroll_overlay_size);
			Field fastScrollerField = null;
			try {
				fastScrollerField = AbsListView.class.getDeclaredField("mFastScroller");
				fastScrollerField.setAccessible(true);
				fastScroller = fastScrollerField.get(this.listView);
			} catch (NoSuchFieldException e) {
			} catch (Exception e) {
			}
			// Both must be set: a missing field leaves the first null, and a list without a fast
			// scroller leaves the second null. Each field below is written in its own try, so one
			// missing field skips only that setting.
			if ((fastScrollerField != null) && (fastScroller != null)) {
				try {
					// getType() gives the fast scroller's declared class, whose private fields are
					// looked up by name.
					Field overlaySizeField = fastScrollerField.getType().getDeclaredField("mOverlaySize");
					overlaySizeField.setAccessible(true);
					overlaySizeField.set(fastScroller, Integer.valueOf(overlaySize));
				} catch (NoSuchFieldException e) {
				} catch (Exception e) {
				}
				try {
					Field overlayWidthField = fastScrollerField.getType().getDeclaredField("mOverlayWidth");
					overlayWidthField.setAccessible(true);
					overlayWidthField.set(fastScroller, Integer.valueOf(overlaySize));
				} catch (NoSuchFieldException e) {
				} catch (Exception e) {
				}
				try {
					Field overlayHeightField = fastScrollerField.getType().getDeclaredField("mOverlayHeight");
					overlayHeightField.setAccessible(true);
					overlayHeightField.set(fastScroller, Integer.valueOf(overlaySize));
				} catch (NoSuchFieldException e) {
				} catch (Exception e) {
				}
				try {
					Field paintField = fastScrollerField.getType().getDeclaredField("mPaint");
					paintField.setAccessible(true);
					((Paint) paintField.get(fastScroller)).setTextSize(overlaySize / 2);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Throwable throwable) {
				}
			}
		}
	}

	/**
	 * Treats the child at index 1 as the scrolling content and returns false when there are fewer
	 * than two children. A list counts as at the top when its first visible position is 0 and its
	 * first row sits within 2 px of the list's top padding; e.g. row top 12 with padding 10 gives
	 * distance 2 and true. A list with no rows throws inside the try and yields false; a
	 * ScrollView is at the top only at scrollY 0.
	 */
	final boolean isScrolledToTop() {
		boolean scrolledToTop = false;
		if (getChildCount() > 1) {
			View child = getChildAt(1);
			if ((child instanceof ListView)) {
				try {
					int firstRowTop = ((ListView) child).getChildAt(0).getTop();
					int listPaddingTop = ((ListView) child).getListPaddingTop();
					int distanceFromTop = Math.abs(firstRowTop - listPaddingTop);
					int firstVisiblePosition = ((ListView) child).getFirstVisiblePosition();
					if ((distanceFromTop < 3) && (firstVisiblePosition == 0))
						scrolledToTop = true;
				} catch (Exception e) {
				}
			} else if ((child instanceof ScrollView)) {
				scrolledToTop = ((ScrollView) child).getScrollY() == 0;
			}
		} else {
			return scrolledToTop;
		}
		return scrolledToTop;
	}

	/**
	 * Apps are filed under the uppercased first character of their pinyin or transliterated title.
	 * The folders are copied into a leading "#" section, so later changes to the caller's list
	 * do not reach the adapter.
	 */
	private void addAlphabeticalSections(SectionedAppsAdapter adapter, ArrayList apps, ArrayList folders) {
		// The folder section is added first, even when there are no folders.
		adapter.addSection("#", new ArrayList(folders));
		TransliteratorManager transliterator = TransliteratorManager.getInstance();
		PinyinConverter pinyinConverter = this.launcher.getPinyinConverter();
		Iterator iterator = apps.iterator();
		while (iterator.hasNext()) {
			AppInfo app = (AppInfo) iterator.next();
			if (app == null)
				continue;
			CharSequence title = app.title;
			if (TextUtils.isEmpty(title)) {
				adapter.addItem("#".toUpperCase(), app);
				continue;
			}
			String sortKey;
			// The launcher's pinyin converter is fetched on each call and preferred; the
			// transliterator is used only when it is null.
			if (pinyinConverter != null)
				sortKey = pinyinConverter.convert(title.toString());
			else
				sortKey = transliterator.transliterate(title.toString());
			// An app whose key converts to empty text is left out of every section.
			if (TextUtils.isEmpty(sortKey))
				continue;
			String initial = sortKey.substring(0, 1);
			int initialCodePoint = initial.codePointAt(0);
			// Initials that isNonLetter flags, and code point 160, go under "#", the key shared
			// with the folders; a key starting "w" is filed under "W".
			if ((LauncherUtils.isNonLetter(initial)) || (initialCodePoint == 160))
				initial = "#";
			adapter.addItem(initial.toUpperCase(), app);
		}
	}

	/**
	 * Groups apps by install age: up to 24 h, up to 7 days, up to 30 days, then older, with
	 * inclusive bounds. sortMode 2 lists the oldest group first and any other value lists the
	 * newest first. Empty groups get no section.
	 */
	private void addInstallTimeSections(SectionedAppsAdapter adapter, ArrayList apps, ArrayList folders, int sortMode) {
		Resources resources = this.launcher.getResources();
		// Folders come first in either order, and only when there are any.
		if (folders.size() > 0)
			adapter.addSection(resources.getString(R.string.category_installed_folder), new ArrayList(folders));
		ArrayList installedToday = new ArrayList();
		ArrayList installedThisWeek = new ArrayList();
		ArrayList installedThisMonth = new ArrayList();
		ArrayList installedLongAgo = new ArrayList();
		Iterator iterator = apps.iterator();
		while (iterator.hasNext()) {
			AppInfo app = (AppInfo) iterator.next();
			if (app == null)
				continue;
			long installTime = app.installTime;
			long now = System.currentTimeMillis();
			// An install time in the future gives a negative age, which passes this first test and
			// lands in the newest group.
			if (now - installTime <= 86400000L) {
				installedToday.add(app);
				continue;
			}
			// E.g. an app installed 3 days ago is 259200000 ms old: over 86400000 but within
			// 604800000, so it joins the one-week group.
			if (now - installTime <= 604800000L) {
				installedThisWeek.add(app);
				continue;
			}
			// 30 days
			if (now - installTime <= 2592000000L) {
				installedThisMonth.add(app);
				continue;
			}
			installedLongAgo.add(app);
		}
		if (sortMode == 2) {
			if (installedLongAgo.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_long_ago), installedLongAgo);
			if (installedThisMonth.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_one_month), installedThisMonth);
			if (installedThisWeek.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_one_week), installedThisWeek);
			if (installedToday.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_today), installedToday);
		} else {
			if (installedToday.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_today), installedToday);
			if (installedThisWeek.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_one_week), installedThisWeek);
			if (installedThisMonth.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_one_month), installedThisMonth);
			if (installedLongAgo.size() > 0)
				adapter.addSection(resources.getString(R.string.category_installed_long_ago), installedLongAgo);
		}
	}

	/**
	 * Collects every drawer folder, ordered by AppsRecentComparator.
	 */
	private ArrayList getSortedItems() {
		ArrayList folders = new ArrayList();
		// Copies the shared drawer-folder collection so the sort reorders only this list, not the
		// model's.
		for (FolderInfo folder : (Collection<FolderInfo>) LauncherModel.drawerFolders)
			folders.add(folder);
		Collections.sort(folders, new AppsRecentComparator(this));
		return folders;
	}

	@Override
	public final int getPageCount() {
		return 1;
	}

	@Override
	public final void reset() {
	}

	/**
	 * Does nothing until the list exists. Old rows and drawing state are released first; the new
	 * adapter is configured before any section is added and indexed only after the last one, just
	 * before it is attached.
	 */
	@Override
	public final void reloadItems() {
		if (this.listView != null) {
			releaseViews();
			System.gc();
			AppsCustomizePagedView appsPagedView = (AppsCustomizePagedView) this.pagedView;
			ArrayList apps = new ArrayList();
			ArrayList folders = new ArrayList();
			// The "APPS" tab, or a tag that matches no search section, shows every app plus the
			// sorted folders; a tag matching a section title shows only that section's apps, with
			// no folders.
			if (!TextUtils.equals(this.tabTag, "APPS")) {
				boolean sectionFound = false;
				for (SearchSection section : appsPagedView.sections)
					if (TextUtils.equals(this.tabTag, section.title)) {
						apps.addAll(section.apps);
						folders.clear();
						sectionFound = true;
						break;
					}
				if (!sectionFound) {
					apps.addAll(appsPagedView.apps);
					folders = getSortedItems();
				}
			} else {
				apps.addAll(appsPagedView.apps);
				folders = getSortedItems();
			}
			this.sectionAdapter = new SectionedAppsAdapter(this.launcher, this.listView);
			// Mode 1 groups by install age newest first, mode 2 oldest first, and any other value
			// sorts by first letter.
			int sortMode = SettingsPrefs.getSortMode(this.launcher);
			this.sectionAdapter.configure(getCellWidth(), getCellHeight(), this.gridStyle);
			switch (sortMode) {
				case 1:
					addInstallTimeSections(this.sectionAdapter, apps, folders, 1);
					break;
				case 2:
					addInstallTimeSections(this.sectionAdapter, apps, folders, 2);
					break;
				default:
					addAlphabeticalSections(this.sectionAdapter, apps, folders);
					break;
			}
			this.sectionAdapter.buildIndex();
			// Inflated against the list for its layout params but not attached; setSideHeaderView
			// takes it over.
			TextView sideHeader = (TextView) LayoutInflater.from(this.launcher).inflate(R.layout.pinned_header_listview_side_header, this.listView, false);
			this.listView.setSideHeaderView(sideHeader);
			sideHeader.setWidth(this.gridStyle.itemWidth);
			// Height is the item height plus 40 px; e.g. 96 px items give a 136 px header.
			sideHeader.setHeight(40 + this.gridStyle.itemHeight);
			this.listView.setAdapter(this.sectionAdapter);
			this.listView.refreshPinnedHeaders();
			// Accelerated lists get drawing caches on their current rows through the override
			// below; other lists get a hardware layer. releaseViews reverses this on the next
			// reload.
			if (this.listView.isHardwareAccelerated()) {
				setChildrenDrawnWithCacheEnabled(true);
				setChildrenDrawingCacheEnabled(true);
			} else {
				this.listView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		}
	}

	@Override
	public final void scrollToSection(int section) {
		SectionedAppsAdapter adapter = (SectionedAppsAdapter) this.listView.getAdapter();
		int position = adapter.getSectionPosition(section);
		this.listView.setSelection(position);
	}

	@Override
	public final void smoothScrollToSection(int section) {
		SectionedAppsAdapter adapter = this.sectionAdapter;
		int position = adapter.getSectionPosition(section);
		this.listView.smoothScrollToPosition(position);
		Object sectionItem = adapter.getSectionItem(section);
		postDelayed(new AppsScrollToPositionTask(this, sectionItem), 500L);
	}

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
	public final boolean dispatchTouchEvent(MotionEvent event) {
		if (PagedViewWithDraggableItems.interceptPullDown)
			switch (event.getAction() & 0xFF) {
				case 0:
					this.touchDownY = event.getY();
					break;
				case 2:
					if ((this.interceptEnabled) && (event.getY() - this.touchDownY > 0.0F))
						return true;
					break;
			}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected final void setChildrenDrawingCacheEnabled(boolean enabled) {
		int childCount = this.listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.listView.getChildAt(i);
			child.setDrawingCacheEnabled(enabled);
			if (enabled)
				child.buildDrawingCache(true);
		}
	}

	@Override
	public final void applySize(int width, int height) {
		super.applySize(width, height);
	}

	public final boolean isInterceptEnabled() {
		return this.interceptEnabled;
	}

	public final ListView getListView() {
		return this.listView;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);
		if ((background instanceof NinePatchDrawable)) {
			Rect padding = new Rect();
			background.getPadding(padding);
			if (this.listView != null)
				this.listView.setPadding(5, padding.top, 15, padding.bottom);
		}
	}

	@Override
	public final void setBackground(Drawable background) {
		super.setBackground(background);
		if ((background instanceof NinePatchDrawable)) {
			Rect padding = new Rect();
			background.getPadding(padding);
			if (this.listView != null)
				this.listView.setPadding(5, padding.top, 15, padding.bottom);
		}
	}
}
