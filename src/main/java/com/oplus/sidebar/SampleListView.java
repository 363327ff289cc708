/*
 * ListView that shows the sidebar's fixed set of panels and closes the overlay on a horizontal
 * fling. The constructor builds the containers once, sizing them for full-screen or windowed mode
 * from the display-mode preference, and gives them to SampleListAdapter. All containers share one
 * SampleListHandler. dispatchTouchEvent watches each gesture without consuming it and feeds the
 * down event and a horizontal move into FlingDetector, which reports back through onFling.
 */
package com.oplus.sidebar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.gesture.FlingDetector;
import com.oplus.launcher.gesture.FlingListener;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.slidingmenu.BaseContainer;
import com.oplus.slidingmenu.CleanupToolView;
import com.oplus.slidingmenu.FavoriteAppContainerView;
import com.oplus.slidingmenu.PopularAppView;
import com.oplus.slidingmenu.RecentAppsContainerView;
import com.oplus.slidingmenu.ShortcutContainerView;
import com.oplus.slidingmenu.SidebarSettingsContainerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SampleListView extends ListView implements FlingListener {

	private SampleListAdapter adapter;
	/**
	 * Package-visible because the adapter inflates rows with it and the handler sends broadcasts
	 * through it.
	 */
	Context context;
	private Handler handler;
	/**
	 * The list order is the row order: shortcuts, popular apps, recent apps, cleanup, favorites,
	 * settings.
	 */
	List containers;
	FavoriteAppContainerView favoriteAppContainer;
	private boolean isLandscape;
	/**
	 * A value of -1 means not read yet; it is filled on the first ACTION_DOWN.
	 */
	private int touchSlop;
	private float touchStartX;
	private float touchStartY;
	private FlingDetector gestureHelper;
	/**
	 * Set when a move crosses the threshold on both axes; it ends classification until the next
	 * ACTION_DOWN.
	 */
	private boolean isDragging;
	/**
	 * Set when a move crosses the threshold only horizontally; ACTION_UP and ACTION_CANCEL then
	 * compute a fling.
	 */
	private boolean isHorizontalSwipe;

	public SampleListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SampleListView(Context context) {
		this(context, ((AttributeSet)null));
	}

	public SampleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adapter = null;
		isLandscape = false;
		handler = new SampleListHandler(this);
		touchSlop = -1;
		this.context = context;
		containers = new ArrayList();
		
		String displayMode = SettingsPrefs.getSidebarDisplayMode(this.context);
		boolean fullScreen;
        // TextUtils.equals treats a null preference as not equal, so a missing value gives
        // windowed mode.
        if(TextUtils.equals(displayMode, "full screen")) {
        	fullScreen = true;
        } else {
        	fullScreen = false;
        }
        
		favoriteAppContainer = new FavoriteAppContainerView(this.context, handler, fullScreen);
		
		containers.add(new ShortcutContainerView(this.context, handler));
		containers.add(new PopularAppView(this.context, handler));
		containers.add(new RecentAppsContainerView(this.context, handler, fullScreen));
		CleanupToolView cleanupView = new CleanupToolView(this.context);
		
		// Only the left and right padding differ between the modes; top and bottom use the same
		// dimensions.
		if (fullScreen) {
			cleanupView.setPadding(
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_left),
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top),
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_right),
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
		} else {
			cleanupView.setPadding(
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_left_not_full_screen),
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_top),
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_right_not_full_screen),
					getResources().getDimensionPixelOffset(R.dimen.sidebar_clean_padding_bottom));
		}
		this.containers.add(cleanupView);
		this.containers.add(this.favoriteAppContainer);
		
		this.containers.add(new SidebarSettingsContainerView(
				this.context, this.handler, fullScreen));
		this.adapter = new SampleListAdapter(this);
		
		this.setAdapter(this.adapter);
		Configuration configuration = this.context.getResources().getConfiguration();
		
		// Orientation is read once here, so refreshContainers acts on the orientation at
		// construction time.
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.isLandscape = true;
		} else {
			this.isLandscape = false;
		}

		this.gestureHelper = new FlingDetector();
		this.gestureHelper.setListener(this);
	}

	/**
	 * Calls onShow on every container and, in landscape only, also makes the adapter rebuild its
	 * rows.
	 */
	public final void refreshContainers() {
		if(this.containers != null) {
			Iterator iterator = containers.iterator();

			while(iterator.hasNext()) {
				((BaseContainer)iterator.next()).onShow();
			}

			if(this.isLandscape) {
				if(this.adapter == null) {
					this.adapter = new SampleListAdapter(this);
				}

				this.adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Masking with 255 drops the pointer-index bits, so multi-touch actions match the plain
		// constants.
		int action = event.getAction() & 255;
		boolean movedHorizontally = false;
		boolean movedVertically = false;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (this.touchSlop == -1) {
					this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledPagingTouchSlop();
				}
				
				this.touchStartX = event.getX();
				this.touchStartY = event.getY();
				this.gestureHelper.addMovement(event);
				this.isDragging = false;
				this.isHorizontalSwipe = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (!this.isDragging && !this.isHorizontalSwipe) {
					int deltaX = (int) Math.abs(event.getX() - this.touchStartX);
					int deltaY = (int) Math.abs(event.getY() - this.touchStartY);
					// The threshold is 40% of the slop, rounded: with a slop of 32 it is 13, so a
					// move of 20 across and 5 down marks a horizontal swipe, while 20 across and
					// 15 down marks dragging.
					int threshold = Math.round(this.touchSlop * 0.4F);
					
					if (deltaX > threshold) {
						movedHorizontally = true;
					}
					if (deltaY > threshold) {
						movedVertically = true;
					}
					
					// If neither axis, or only the vertical axis, passes the threshold, nothing is
					// set and the next move is checked again.
					if (movedVertically || !movedHorizontally) {
						if (movedVertically && movedHorizontally) {
							this.isDragging = true;
						}
					} else {
						// This first qualifying move is the only ACTION_MOVE given to the
						// detector, because later moves skip classification.
						this.gestureHelper.addMovement(event);
						this.isHorizontalSwipe = true;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (this.isHorizontalSwipe) {
					this.gestureHelper.computeFling(event, true);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				if (this.isHorizontalSwipe) {
					this.gestureHelper.computeFling(event, true);
				}
				break;
			}
		}
		
		// The event always reaches super, so scrolling and child clicks work alongside fling
		// detection.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public final void onFling(int direction) {
		// Only direction value 1 hides the overlay; other directions are ignored.
		if(direction == 1) {
			this.getContext().sendBroadcast(new Intent("com.oplus.launcher.toucher.ACTION_HIDE_OVERLAY"));
		}

	}
}
