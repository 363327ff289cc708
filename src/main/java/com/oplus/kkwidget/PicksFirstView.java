/*
 * Shows pick items as swipeable pages in a ViewPager, one row view per item, with one indicator
 * dot per page. The constructor inflates the frame into itself, builds the rows (loading or
 * fetching each icon and sizing it from the container), adds the dots, wires the adapter and a
 * page listener, and sets its own height from the icon height. Bitmaps decoded from disk are
 * cached per package name for the life of the view.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.LauncherInfo;
import com.oplus.launcher.config.ViewListPagerAdapter;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class PicksFirstView extends LinearLayout {
	/**
	 * Raw list; populateRows casts every element to PickItem.
	 */
	private ArrayList pickItems;
	int pageMargin;
	private int currentPage = 0;
	private LayoutInflater inflater;
	/**
	 * One inflated row per pick item, in item order; the pager adapter and the dot count both come
	 * from it.
	 */
	private ArrayList rowViews;
	LinearLayout indicatorPanel;

    Context context;

	private int containerWidth;
	private int containerHeight;
	/**
	 * Height of the last icon sized in populateRows; the constructor adds it to 101 dp for its own
	 * height.
	 */
	private int rowHeight;

	/**
	 * Maps package name to a one-element Bitmap array, so a failed decode leaves an empty slot
	 * that is retried on the next call.
	 */
	private HashMap bitmapCache;
	private ViewPager viewPager;

    /**
     * Only stores the context; items, pager and indicators are set up only by the other
     * constructor, which getCurrentPage and setCurrentPage need.
     */
    public PicksFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    /**
     * currentPos picks the first page and highlighted dot, width and height size the icons, and
     * pagePadding is only stored. populateRows must run before the adapter is built and before the
     * height is set, since both read what it fills in.
     */
    public PicksFirstView(Context context,ViewGroup parent, ArrayList items, int currentPos, int width, int height, int pagePadding) {
        super(context);
        this.context = context;
        
        currentPage = currentPos;
		pickItems = items;
		containerWidth = width;
		containerHeight = height;
		pageMargin = pagePadding;
		bitmapCache = new HashMap();
		if (this.inflater == null) {
			this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		}
		
		// With attachToRoot true, inflate returns this view itself, so the layout params set at
		// the end apply to PicksFirstView.
		View view = this.inflater.inflate(R.layout.pick_listview_row_first, this, true);
		viewPager = (ViewPager) view.findViewById(R.id.viewpage);
		indicatorPanel = (LinearLayout) view.findViewById(R.id.indicator_panel);
		populateRows(parent);
		addIndicators();
		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(this.rowViews);
		this.viewPager.setAdapter(pagerAdapter);
		this.viewPager.setCurrentItem(this.currentPage);

		// Swap the pager's private scroller for a custom one via reflection.
		try {
			// If the field lookup or assignment fails, the exception is swallowed and the pager
			// keeps its default scroller.
			Field Scroller = ViewPager.class.getDeclaredField("mScroller");
			Scroller.setAccessible(true);
			SlowScroller scroller = new SlowScroller(this, viewPager.getContext());
			Scroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		this.viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// E.g. if 101 dp converts to 202 px and the last icon is 202 px tall, the view is 404 px
		// high.
		params.height = (LauncherInfo.dpToPx(101, this.context.getResources().getDisplayMetrics()) + this.rowHeight);
		view.setLayoutParams(params);
    }
    
	
	/**
	 * Decodes filepath only when the key's slot is empty; if decoding yields null the file is
	 * deleted and null returned, so the caller shows the default icon.
	 */
	private Bitmap loadBitmap(String key, String filepath) {
		Bitmap[] bitMapCache = (Bitmap[]) bitmapCache.get(key);
		if (bitMapCache == null) {
			bitMapCache = new Bitmap[1];
			bitmapCache.put(key, bitMapCache);
		}
		if (bitMapCache[0] == null) {
			bitMapCache[0] = BitmapUtils.decodeFile(filepath);
			if (bitMapCache[0] == null) {
				try {
					new File(filepath).delete();
				} catch (Exception e) {
				}
			}
		}
		return bitMapCache[0];
	}
	
	/**
	 * Rebuilds rowViews from pickItems; icons take 0.375 of the shorter container side on phones
	 * and 0.28125 on tablets.
	 */
	private void populateRows(ViewGroup parent) {
		if (this.rowViews == null) {
			this.rowViews = new ArrayList();
		} else {
			this.rowViews.clear();
		}
		boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
		boolean isLargeTablet = context.getResources().getBoolean(R.bool.is_large_tablet);
		float widthRate = 0.375F;
		if (isTablet || isLargeTablet) {
			widthRate = 0.28125F;
		}

		for (int i = 0; i < this.pickItems.size(); ++i) {
			PickItem pickItem = (PickItem) this.pickItems.get(i);
			View row = this.inflater.inflate(R.layout.pick_listview_row_item, parent, false);
			ImageView pickIcon = (ImageView) row.findViewById(R.id.pick_first_img);
			if (pickIcon != null) {
				try {
					// Icon source order: a decoded file on disk, else an async IconLoadTask from
					// iconUrl, else the default icon; an OutOfMemoryError requests a GC and falls
					// back to the default icon.
					if (Paths.fileExists(pickItem.iconPath)) {
						try {
							Bitmap bitmap = loadBitmap(pickItem.pkgName, pickItem.iconPath);
							if (bitmap == null) {
								pickIcon.setImageResource(R.mipmap.ic_launcher_application);
								Paths.deleteFile(pickItem.iconPath);
							} else {
								pickIcon.setImageBitmap(bitmap);
							}
						} catch (OutOfMemoryError error) {
							System.gc();
							pickIcon.setImageResource(R.mipmap.ic_launcher_application);
						}
					} else if (pickItem.iconUrl != null) {
						IconLoadTask iconLoadTask = new IconLoadTask(this);
						iconLoadTask.setImageView(pickIcon);
						// Passes URL, package name and iconChanged as strings; the task fills
						// pickIcon later.
						iconLoadTask.execute(new String[] { pickItem.iconUrl, pickItem.pkgName,
								"" + pickItem.iconChanged });
					} else {
						pickIcon.setImageResource(R.mipmap.ic_launcher_application);
					}
				} catch (OutOfMemoryError error) {
					System.gc();
					pickIcon.setImageResource(R.mipmap.ic_launcher_application);
				} catch (Exception e2) {
					pickIcon.setImageResource(R.mipmap.ic_launcher_application);
				}
			}

			// While an async load is pending the view may have no drawable, so the default icon's
			// size gives the aspect ratio.
			Drawable drawable = pickIcon.getDrawable();
			if (drawable == null) {
				drawable = getResources().getDrawable(R.mipmap.ic_launcher_application);
			}
			int iconWidth = drawable.getIntrinsicWidth();
			int iconHeight = drawable.getIntrinsicHeight();
			// Requires the icon's layout params to be LinearLayout.LayoutParams.
			LayoutParams layoutParams = (LayoutParams) pickIcon.getLayoutParams();
			// Sizes from the shorter side and keeps the aspect ratio. E.g. a 1080x1920 container
			// with no margins on a phone gives width 405; a 200x100 icon then gets height
			// 100*405/200 = 202 after integer division.
			if (this.containerWidth <= this.containerHeight) {
				int width = (int) ((this.containerWidth - layoutParams.leftMargin - layoutParams.rightMargin) * widthRate);
				int height = iconHeight * width / iconWidth;
				layoutParams.width = width;
				layoutParams.height = height;
				this.rowHeight = height;
				pickIcon.setLayoutParams(layoutParams);
			} else {
				int width = (int) ((this.containerHeight - layoutParams.topMargin - layoutParams.bottomMargin) * widthRate);
				int height = iconHeight * width / iconWidth;
				layoutParams.width = width;
				layoutParams.height = height;
				this.rowHeight = height;
				pickIcon.setLayoutParams(layoutParams);
			}

			TextView pickTitle = (TextView) row.findViewById(R.id.titleId);
			TextView pickSummary = (TextView) row.findViewById(R.id.summaryId);
			pickTitle.setText(pickItem.title);
			pickSummary.setText(pickItem.summary);
			row.setTag(pickItem);
			row.setOnClickListener(new PicksItemClickListener(this));

			this.rowViews.add(row);
		}
	}

	/* One page indicator dot per row view, the current page highlighted. */
	private void addIndicators() {
		// Both sides use the same margin dimension; only the dot at the constructor's currentPage
		// starts highlighted.
		for (int i = 0; i < this.rowViews.size(); ++i) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = getResources().getDimensionPixelSize(R.dimen.apps_customize_page_indicator_margin);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.apps_customize_page_indicator_margin);
			indicatorPanel.addView(imageView, params);
			if (i == this.currentPage) {
				imageView.setImageResource(R.drawable.ic_pageindicator_userguide_current);
			} else {
				imageView.setImageResource(R.drawable.ic_pageindicator_userguide_default);
			}
		}
	}

	/**
	 * Reads the pager rather than currentPage, so it reflects swipes as well as setCurrentPage
	 * calls.
	 */
	public final int getCurrentPage() {
		return this.viewPager.getCurrentItem();
	}

	/**
	 * Scrolls with animation, through SlowScroller when the reflection swap succeeded.
	 */
	public final void setCurrentPage(int page) {
		this.currentPage = page;
		viewPager.setCurrentItem(this.currentPage, true);
	}
}
