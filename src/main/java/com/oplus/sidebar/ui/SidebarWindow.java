/*
 * Adds the sidebar as its own window through WindowManager, at the configured width and full
 * height, pinned to the left or right edge. show() builds the views once, resets them and adds the
 * root layout, then either slides it in or finishes at once. hide() clears the dim, then slides
 * out or finishes at once. Both paths end in onShowDone or onHideDone, which tell the callback's
 * state listener and handle focus and window removal. shown becomes true only when opening
 * completes, and false as soon as hiding begins.
 */
package com.oplus.sidebar.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.sidebar.SampleListView;
import com.oplus.sidebar.SidebarCallback;
import com.oplus.sidebar.SidebarNotifier;
import com.oplus.sidebar.SidebarSettings;

/**
 * Represents the view of the sidebar.
 * Use the show/hide methods to show/hide the sidebar view.
 */
public final class SidebarWindow {
    private Context context;
    private WindowManager windowManager;
    /**
     * Must be set with setCallback before a show or hide completes, since both completion paths
     * call its state listener and the touch and key listeners call requestHide on it.
     */
    SidebarCallback callback;
    private SidebarSettings settings;
    private LayoutInflater inflater;

    private View contentView;
    public SampleListView listView;

    /**
     * True only for a hide started by hide(). onHideDone then sends the hidden notification unless
     * hideQuietly is set, and resetView clears it.
     */
    private boolean hideOnDone;

    // Passed to the hide notification once the window has been removed.
    private Handler handler = new Handler();
    /**
     * Window root: wraps contentView and receives outside touches and the back key.
     */
    FrameLayout rootLayout;

    private AnimationSet animSet;
    private TranslateAnimation slideAnimation;
    /**
     * Read by the touch and key listeners, which request a hide only when it is true.
     */
    boolean shown;

    public SidebarWindow(Context context) {
        this.context = context;

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        settings = SidebarSettings.getInstance(this.context);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Uses the width from settings, full height and the handle's window type. Side 0 pins the
     * window to the right and any other side to the left. Dimming and its amount apply only when
     * dimBehind is set, which is why hide() passes 0 to clear the dim.
     */
    private WindowManager.LayoutParams createLayoutParams(float dimAmount) {
        android.view.WindowManager.LayoutParams windowParams = new android.view.WindowManager.LayoutParams(
                settings.getSidebarWidth(context), WindowManager.LayoutParams.MATCH_PARENT,
                SidebarHandle.windowType(),
                settings.dimBehind ?
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        : 0,
                PixelFormat.TRANSLUCENT);
        if (settings.dimBehind) {
            windowParams.dimAmount = dimAmount;
        }
        windowParams.gravity = (settings.side == 0 ?
                Gravity.RIGHT : Gravity.LEFT)
                | Gravity.TOP;

        return windowParams;
    }

    /**
     * Slides contentView by its full width toward or away from its edge over 200 ms. fillAfter
     * keeps the last frame, so a closed sidebar stays off-screen until the window is removed.
     * Example: on side 0 with width 300, opening moves X from 300 to 0 and closing from 0 to 300.
     */
    private void animateSlide(final boolean show) {
        final int width = settings.getSidebarWidth(context);
        animSet = new AnimationSet(true);
        if (show) {
            //open
            if (settings.side == 0) {
                // right mode
                slideAnimation = new TranslateAnimation(width, 0, 0, 0);
            } else {
                // left mode
                slideAnimation = new TranslateAnimation(-width, 0, 0, 0);
            }
            slideAnimation.setDuration(200);
        } else {
            //close
            if (settings.side == 0) {
                slideAnimation = new TranslateAnimation(0, width, 0, 0);
            } else {
                slideAnimation = new TranslateAnimation(0, -width, 0, 0);
            }
            slideAnimation.setDuration(200);
        }
        animSet.setFillAfter(true);
        slideAnimation.setAnimationListener(new SlideAnimationListener(this, show));
        animSet.addAnimation(slideAnimation);
        contentView.startAnimation(animSet);
    }

    /**
     * Inflates the content and wraps it in rootLayout. A down touch the content does not consume
     * reaches rootLayout's listener, which hides the sidebar.
     */
    private synchronized void initView() {

        contentView = inflater.inflate(R.layout.new_view, null, false);
        int color = SettingsPrefs.getSidebarBackgroundColor(context);
        contentView.setBackgroundColor(color);
        listView = (SampleListView) contentView.findViewById(R.id.new_samplelistfragment);

        contentView.setOnTouchListener(new IgnoreTouchListener(this));
        rootLayout = new FrameLayout(context);
        rootLayout.addView(contentView);
        rootLayout.setOnTouchListener(new OutsideTouchListener(this));

        rootLayout.setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * The views are reused across shows, so each show restores the list to full size, unscaled and
     * visible, and the content to unscaled.
     */
    private synchronized void resetView() {

        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setScaleX(1.0f);
        listView.setVisibility(View.VISIBLE);
        contentView.setScaleX(1.0f);

        hideOnDone = false;
    }

    //*********** SHOW/HIDE METHODS **********

    final synchronized void onShowDone() {
        new StringBuilder("showDone ").append(System.currentTimeMillis());

        // Focus is taken only after opening, so the root can receive the back key.
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.requestFocus();
        rootLayout.postDelayed(new ListShowRunnable(this), 500);
        shown = true;
        callback.getStateListener().onShown();
    }

    /**
     * Runs directly from hide() or is posted after the closing slide. The state listener is told
     * even when removing the view failed.
     */
    final synchronized void onHideDone() {
        new StringBuilder("hideDone ").append(System.currentTimeMillis());

        // The view may already be detached from the window.
        try {
            windowManager.removeView(rootLayout);
        } catch (Exception e) {
        }
        callback.getStateListener().onHidden();
        // The notification fires only for hides started through hide(), since hideOnDone is set
        // there and cleared by resetView.
        if (hideOnDone && !settings.hideQuietly) {
            SidebarNotifier.notifyHidden(handler);
        }
    }

    /**
     * Ignored while shown; the view tree is built on first use and then reused.
     */
    public final synchronized void show() {
        if (shown) return;

        if (rootLayout == null) {
            initView();
        }

        resetView();

        new StringBuilder("show ").append(System.currentTimeMillis());

        try {
            windowManager.addView(rootLayout, createLayoutParams(settings.dimAmount));
        } catch (Exception e) {
            // If adding fails, the root is removed when it still has a parent and then added
            // again; a second failure propagates to the caller.
            if (rootLayout.getParent() != null) {
                windowManager.removeView(rootLayout);
            }
            windowManager.addView(rootLayout, createLayoutParams(settings.dimAmount));
        }
        if (settings.animated) {
            // Animate the new view from outside edge to original position
            animateSlide(true);
        } else {

            onShowDone();
        }
        StatsReporter.reportEventType(context, "Sidebar_everywhere", "open");
    }

    public final void setCallback(SidebarCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears shown at once, so the listeners stop requesting hides while the slide runs.
     */
    public final synchronized void hide() {
        if (!shown) return;

        shown = false;
        hideOnDone = true;
        try {
            // With dimming on, the window is first updated to a dim of 0 so the background clears
            // as the slide begins; failures are ignored.
            if (settings.dimBehind)
                windowManager.updateViewLayout(rootLayout, createLayoutParams(0.0f));
        } catch (Exception ignore) {
        }
        if (settings.animated) {
            animateSlide(false);
        } else {
            onHideDone();
        }
        StatsReporter.reportEventType(context, "Sidebar_everywhere", "close");
    }

    public final boolean isShown() {
        return shown;
    }

    /**
     * While shown, reapplies the width, side and dim from the current settings; failures are
     * ignored.
     */
    public final void updateLayout() {
        try {
            if (shown) {
                windowManager.updateViewLayout(rootLayout, createLayoutParams(settings.dimAmount));
            }
        } catch (Exception ignore) {
        }
    }

}
