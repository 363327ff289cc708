/*
 * Sidebar panel listing favorite apps in a one-page ViewPager. Construction inflates the layout,
 * styles the title, reads the sort order from settings and loads the favorites in that order. It
 * then sizes the pager by the list's length and builds the single FavoriteAppsChildView page. Each
 * onShow and each direct call to startLoadTask starts a FavoriteAppLoadTask on the shared thread
 * pool, and onHide cancels the current one.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.util.ArrayList;

public class FavoriteAppContainerView extends BaseContainer {

    FavoriteAppsChildView favoriteAppPage;
    Context context;
    ArrayList favoriteApps;
    /**
     * Empty until initView calls loadSortOrder.
     */
    String sortOrder = "";
    private ArrayList pages;
    /**
     * Only the three-argument constructor sets this. The AttributeSet constructor leaves it null.
     */
    private Handler handler;
    private boolean fullScreen;
    private ViewPager viewPager;
    private SidebarPagerAdapter pagerAdapter;
    private FavoriteAppLoadTask loadTask;

    public FavoriteAppContainerView(Context context, Handler handler, boolean fullScreen) {
        super(context);
        this.handler = handler;
        // Both fields are assigned before initView, which reads them. The AttributeSet constructor
        // leaves fullScreen false.
        this.fullScreen = fullScreen;
        initView(context);
    }

    public FavoriteAppContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sidingmenu_recentapps_viewpager, this);
        TextView textView = (TextView) findViewById(R.id.text_title);
        textView.setText(R.string.sidebar_favorite_app_title);
        // Outside full screen, only the title's left padding changes, to
        // sidebar_menu_margin_not_full_screen.
        if (!fullScreen && textView != null) {
            textView.setPadding((int) this.context.getResources().getDimension(R.dimen.sidebar_menu_margin_not_full_screen), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        }
        viewPager = (ViewPager) findViewById(R.id.recentapps_viewpager);
        Typeface typeface = FontScanner.getTypeface(this.context);
        if (typeface != null) {
            textView.setTypeface(typeface, FontScanner.getTypefaceStyle(this.context));
        }
        if (pages == null) {
            pages = new ArrayList();
        }
        pages.clear();
        loadSortOrder();
        favoriteApps = com.oplus.launcher.util.LauncherUtils.getFavoriteApps(this.context, sortOrder);
        pages = new ArrayList();
        // More than four apps selects the taller sidebar_kktools_list_height, e.g. five apps. Four
        // or fewer keep sidebar_list_height.
        updateListHeight(favoriteApps.size() > 4);
        // The page gets the same list and sort order plus the handler, which is null when the
        // AttributeSet constructor was used.
        favoriteAppPage = new FavoriteAppsChildView(this.context, favoriteApps, sortOrder, handler);
        pages.add(favoriteAppPage);
        pagerAdapter = new SidebarPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Must run after viewPager is found, since it reads and replaces the pager's LayoutParams.
     */
    final void updateListHeight(boolean larger) {
        LayoutParams layoutParams = (LayoutParams) viewPager.getLayoutParams();
        if (larger) {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.sidebar_kktools_list_height);
        } else {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.sidebar_list_height);
        }
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Reads the setting on every call. initView calls it before loading favorites, so the list
     * follows the current order.
     */
    final void loadSortOrder() {
        sortOrder = SettingsPrefs.getSortOrder(context);
    }

    @Override
    public final void onShow() {
        super.onShow();
        startLoadTask();
    }

    @Override
    public final void onHide() {
        super.onHide();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * BaseActivity also calls this after request 51 returns. Each call creates a new task, since
     * an AsyncTask can run only once.
     */
    public final void startLoadTask() {
        loadTask = new FavoriteAppLoadTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }
}
