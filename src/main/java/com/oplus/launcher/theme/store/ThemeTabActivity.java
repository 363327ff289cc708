/*
 * Hosts the theme store: a ViewPager with two TabView pages, online first and installed second,
 * kept in step with a ThemeTab strip through selectPage. onCreate builds and initialises both
 * views and starts on the installed page. It also registers one receiver for package add/remove
 * and the store's own actions, plus a second receiver for color theme settings. onStart shows the
 * installed view and applies a deferred refresh when pendingRefresh is set. onDestroy hides both
 * views, unregisters both receivers and ends the process.
 */
package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.config.ThemeConfigService;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.slidingmenu.SidebarPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Theme Store main interface which contains two tabs: "Online" and "Installed".
 *
 * The first tab is used for listing themes you can download online, the second tab is designed for themes you installed locally.
 */
public class ThemeTabActivity extends Activity implements OnPageChangeListener {

    /**
     * Whether it's a small screen(diagonal < 4.1 inches).
     */
    public static boolean smallScreen = false;
    public static boolean testModeEnabled = false;

    private int currentPage;
    private ThemeTab tabBar;
    private ViewPager viewPager;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver colorThemeReceiver;
    /**
     * List order is the page index shared by the pager, the tab strip and selectPage: 0 is online
     * and 1 is installed.
     */
    private ArrayList pages = new ArrayList();
    TabView onlineView;
    TabView installedView;

    /**
     * Checked and cleared in onStart, where both views then refresh with test mode off.
     */
    boolean pendingRefresh;
    /**
     * Moves the pager and tab strip only when the page changes, yet calls onlineView.onShow
     * whenever page 0 is requested. currentPage is updated before setCurrentItem, so the
     * onPageSelected callback it triggers re-enters with the guard already false.
     */
    protected final void selectPage(int page) {
        if (currentPage != page) {
            if (viewPager != null) {
                currentPage = page;
                viewPager.setCurrentItem(currentPage);
                tabBar.setSelectedIndex(currentPage);
            }
        }

        if (page == 0 && onlineView != null) {
            onlineView.onShow();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);

        // Calculate screen size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int densityDpi = dm.densityDpi;
        int width = display.getWidth();
        int height = display.getHeight();
        // Diagonal in inches from pixel size and density: 480x800 at 240 dpi gives sqrt(230400 +
        // 640000) ≈ 933 px, about 3.89 inches, so smallScreen is set. The flag is static and only
        // ever set to true here.
        float screenInches = (float) Math.sqrt(height * height + width * width) / densityDpi;
        if (screenInches < 4.1f) {
            smallScreen = true;
        }

        String defaultPkg = SettingsPrefs.getThemePackageName(this);
        ThemeOnlineView onlineView = new ThemeOnlineView(this);
        this.onlineView = onlineView;
        // Each view is initialised here, before the pager or selectPage can show it.
        this.onlineView.onInit(savedInstanceState);
        ThemeInstalledView installedView = new ThemeInstalledView(this);
        this.installedView = installedView;
        // The installed view receives the theme package currently stored in settings before it is
        // initialised.
        this.installedView.setPackageName(defaultPkg);
        this.installedView.onInit(savedInstanceState);
        tabBar = (ThemeTab) findViewById(R.id.indicator_layout);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        pages.add(onlineView);
        tabBar.addTab(0, getString(R.string.theme_online_tab_name), new OnlineThemesTabClickListener(this));

        pages.add(installedView);
        tabBar.addTab(1, getString(R.string.theme_installed_tab_name), new InstalledThemesTabClickListener(this));
        // Starts on the installed tab. The online list loads only when page 0 is selected through
        // selectPage.
        currentPage = 1;
        SidebarPagerAdapter sidebarPagerAdapter = new SidebarPagerAdapter(pages);
        viewPager.setAdapter(sidebarPagerAdapter);
        viewPager.setCurrentItem(currentPage);
        tabBar.setSelectedIndex(currentPage);
        viewPager.setOnPageChangeListener(this);
        // The same receiver is registered with four separate filters, so it hears package
        // add/remove as well as the three store actions. The package filter needs the package data
        // scheme, because those broadcasts carry a package URI.
        packageReceiver = new ThemeChangeReceiver(this);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);

        IntentFilter oplusFilter = new IntentFilter(ThemeOnlineView.uninstalledThemeAction);
        registerReceiver(packageReceiver, oplusFilter);

        IntentFilter installedFilter = new IntentFilter(ThemeInstalledView.installedAction);
        registerReceiver(packageReceiver, installedFilter);

        IntentFilter testModeFilter = new IntentFilter(ThemeOnlineView.testModeAction);
        registerReceiver(packageReceiver, testModeFilter);
        
        colorThemeReceiver = new ColorThemeReceiver(this);
        IntentFilter colorThemeFilter = new IntentFilter("com.oplus.launcher.ACTION_COLOR_THEME_SETTING");
        registerReceiver(colorThemeReceiver, colorThemeFilter);

        ThemeConfigService.requestConfig(this);
        // Clear #sHasPermanentMenuKey Flag
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports that the activity is starting.
        StatsReporter.reportEventType(getApplicationContext(), "ThemeStore", "themeStoreOnCreate");

		Intent intent = new Intent("com.oplus.launcher.ACTION_UPDATA_DRAWER_SOFT");
		sendBroadcast(intent);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.theme_store_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (installedView != null) {
            installedView.onHide();
        }
        if (onlineView != null) {
            onlineView.onHide();
        }

        // One unregister call removes the receiver for every filter it was registered with.
        unregisterReceiver(packageReceiver);
        unregisterReceiver(colorThemeReceiver);

        // Kill the whole process on exit.
        android.os.Process.killProcess(android.os.Process.myPid());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Starts a store search for icon packs; the item is still passed to super afterwards.
            case R.id.search_more_themes_item:
                LauncherUtils.searchPlayStore(this, "icon pack");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }

    /**
     * Shows the installed view each time the activity starts, then refreshes both views with test
     * mode off if pendingRefresh is set.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (installedView != null) {
            installedView.onShow();
        }

        if (pendingRefresh) {
            onlineView.refresh(false);
            installedView.refresh(false);
            pendingRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
