/*
 * Sidebar page that lists recent apps in a ViewPager with a single page. initViews inflates the
 * layout, pads and styles the title, fetches the recent app list, remembers the first app's
 * package name and wraps a RecentAppsView in a SidebarPagerAdapter. onShow starts a
 * RecentAppsLoadTask each time, and onHide cancels it.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.data.FontScanner;
import com.oplus.launcher.util.LauncherUtils;

import java.util.ArrayList;

public class RecentAppsContainerView extends BaseContainer {
    RecentAppsView appAdapter;
    ArrayList apps;
    Context context;
    private Handler handler;
    private boolean fullScreen;
    private ArrayList pagerViews;
    private SidebarPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private RecentAppsLoadTask loadTask;
    String packageName;

    public RecentAppsContainerView(Context context, Handler handler, boolean fullScreen) {
        super(context);
        // handler and fullScreen are assigned before initViews because it reads both.
        this.handler = handler;
        this.fullScreen = fullScreen;
        initViews(context);

    }

    public RecentAppsContainerView(Context context, AttributeSet attributeset) {
        // This constructor leaves handler null and fullScreen false, so RecentAppsView gets a null
        // handler and the title is padded.
        super(context, attributeset);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sidingmenu_recentapps_viewpager, this);

        TextView title = (TextView) findViewById(R.id.text_title);
        if (!fullScreen) {
            if (title != null) {
                title.setPadding((int) this.context.getResources().getDimension(R.dimen.sidebar_menu_margin_not_full_screen),
                        title.getPaddingTop(), title.getPaddingRight(), title.getPaddingBottom());
            }
        }

        viewPager = (ViewPager) findViewById(R.id.recentapps_viewpager);
        Typeface typeface = FontScanner.getTypeface(this.context);
        if (typeface != null) {
            title = (TextView) findViewById(R.id.text_title);
            title.setTypeface(typeface, FontScanner.getTypefaceStyle(this.context));
        }

        if (pagerViews == null) {
            pagerViews = new ArrayList();
        }
        pagerViews.clear();
        // Lollipop and later use getRecentApps and older releases use getRecentAppsLegacy; the
        // result is handled the same way below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            apps = LauncherUtils.getRecentApps(context);
        } else {
            apps = LauncherUtils.getRecentAppsLegacy(context);
        }

        // packageName takes the first entry's package and stays null when the list is empty.
        if (apps.size() > 0) {
            final ResolveInfo info = (ResolveInfo) apps.get(0);
            packageName = info.activityInfo.packageName;
        }
        // The list is replaced here, so the pager holds exactly one view, the RecentAppsView.
        pagerViews = new ArrayList();
        appAdapter = new RecentAppsView(this.context, apps, handler);
        pagerViews.add(appAdapter);

        pagerAdapter = new SidebarPagerAdapter(pagerViews);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public final void onShow() {
        super.onShow();
        loadTask = new RecentAppsLoadTask(this);
        loadTask.execute(new Integer[0]);
    }

    @Override
    public final void onHide() {
        super.onHide();
        // cancel(true) may interrupt a running task, and clearing the field makes a repeated hide
        // skip this step.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }
}
