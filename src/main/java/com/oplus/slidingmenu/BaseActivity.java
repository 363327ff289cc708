/*
 * Sets up a sliding side menu for subclasses. With the sidebar setting on, it loads a
 * SidebarFragment into the menu frame and lets an edge drag open the menu. With the setting off,
 * it offsets the menu by the full screen width and turns sliding off. It also registers a receiver
 * for a launcher exit broadcast, which onDestroy unregisters. A result for request 51 is passed
 * back to the fragment's favorites. Back on a showing menu first removes an attached ad
 * recommendation view.
 */
package com.oplus.slidingmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.charging.model.ChargingAdModel;
import com.charging.views.FacebookAdRecommendView;
import com.launcher.o.plus.R;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdLoader;
import com.oplus.ad.ProPopupAdManager;
import com.oplus.analytics.StatsReporter;
import com.oplus.kkwidget.ClearAdDialogActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.slidingmenu.lib.SlidingMenu;
import com.oplus.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {

    /**
     * Static, so every instance and other classes see the value read by the most recent onCreate.
     */
    public static boolean sidebarEnabled = false;

    private int titleResId;

    protected BroadcastReceiver exitReceiver;
    protected Fragment sidebarFragment;

    Runnable postRunnable = new SidebarShowRunnable(this);

    public BaseActivity(int titleRes) {
        this.titleResId = titleRes;
    }

    // Shows the ad dialog for the sidebar when the popup config enables it and an ad is available
    static void showSidebarAd(BaseActivity activity, Context context) {
        // Requires "sidebar" in the enabled popup list and a passing charging-ad check. A
        // popupAdCtr of exactly "0", or ads disabled, stops the popup.
        if (ChargingVersionService.getPopupWhichEnable(context).contains("sidebar")
                && ChargingVersionService.shouldshowChargingAd(context)) {
            String popupAdCtr = ChargingVersionService.getPopupAdCtr(context);
            if (!TextUtils.equals(popupAdCtr, "0") && !LauncherUtils.isAdDisabled(context)) {
                com.facebook.ads.ao cachedAd = ProPopupAdManager.getInstance(context).getCachedAd(false, context, true);
                com.facebook.ads.ao facebookAd = FacebookAdLoader.getInstance(context).getAd();
                boolean chargingAdReady = ChargingAdModel.getInstance(context).isAdReady();
                // Three tests must pass. First, some ad is cached or loaded, or popupAdCtr
                // contains "yeah". Second, the charging ad is ready or popupAdCtr contains "fb".
                // Third, at least one of the three ad sources is present. With only a Facebook ad
                // loaded and popupAdCtr "fb", all three pass.
                if ((cachedAd != null || facebookAd != null || popupAdCtr.contains("yeah"))
                        && (chargingAdReady || popupAdCtr.contains("fb"))
                        && (cachedAd != null || facebookAd != null || chargingAdReady)) {
                    // A failure to report the event is ignored, so the popup still starts.
                    try {
                        StatsReporter.reportEventType(activity.getApplicationContext(), "Sidebar_launcher", "open");
                    } catch (Exception e) {
                    }
                    ClearAdDialogActivity.startPopupAd(activity.getApplicationContext(), "sidebar");
                }
            }
        }
    }

    /**
     * Reads the color on every call, so calling it again after the setting changes repaints the
     * menu.
     */
    public final void applyMenuBackground() {
        getSlidingMenu().setBackgroundColor(SettingsPrefs.getMenuBackground(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 51 carries the chosen apps as the "intent_key_apps" string. The string is saved
        // and the favorites reload. Any exception is printed and skipped. This includes the case
        // where sidebarFragment is null because the sidebar was off in onCreate.
        if (requestCode == 51 && data != null) {
            String rawData = data.getStringExtra("intent_key_apps");
            try {
                SettingsPrefs.saveSidebarApps(this, rawData);
                ((SidebarFragment) this.sidebarFragment).favoriteContainer.startLoadTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(titleResId);
        // The menu frame layout is inflated as the behind view before the fragment is placed into
        // R.id.menu_frame.
        setBehindContentView(getLayoutInflater().inflate(R.layout.sliding_bar_menu_frame, null));
        sidebarEnabled = SettingsPrefs.isSidebarEnabled(this);
        if (sidebarEnabled) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            sidebarFragment = new SidebarFragment();
            transaction.replace(R.id.menu_frame, sidebarFragment);
            transaction.commit();
        }

        SlidingMenu slidingMenu = getSlidingMenu();
        if (sidebarEnabled) {
            // Only touches within sidebar_margin_size of the edge start opening the menu.
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
            slidingMenu.setTouchModeMarginThreshold(getResources().getDimensionPixelSize(R.dimen.sidebar_margin_size));
            // Only "not full screen" mode sets a behind offset here, which leaves part of the
            // content visible.
            if (TextUtils.equals(SettingsPrefs.getSidebarMode(this), "not full screen")) {
                slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            }
            int menuFrameBackground = SettingsPrefs.getMenuFrameBackground(this);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.menu_frame);
            frameLayout.setBackgroundColor(menuFrameBackground);
            slidingMenu.setSlidingEnabled(true);
        } else {
            Point point = new Point();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            // getRealSize appeared in API 17. On older systems the missing-method Error falls back
            // to getSize, which leaves out system decoration areas.
            try {
                defaultDisplay.getRealSize(point);
            } catch (Error e) {
                defaultDisplay.getSize(point);
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // An offset of the full width leaves the menu no visible width. With sliding and
            // behind touches off, it cannot be opened.
            slidingMenu.setBehindOffset(point.x);
            slidingMenu.setTouchModeBehind(SlidingMenu.TOUCHMODE_NONE);
            slidingMenu.setSlidingEnabled(false);
        }
        slidingMenu.setBehindScrollScale(1.1f);
        slidingMenu.setOnShowListener(new SidebarShowCallback(this));
        slidingMenu.setOnHideListener(new SidebarHideCallback(this));
        applyMenuBackground();
        // Registered on every create and unregistered in onDestroy.
        exitReceiver = new ExitReceiver(this);
        registerReceiver(exitReceiver, new IntentFilter("com.oplus.launcher.broadcast.action_exit_launcher"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister errors, such as a receiver that is no longer registered, are ignored. The
        // field is set to null, so a later call skips this block.
        if (exitReceiver != null) {
            try {
                unregisterReceiver(exitReceiver);
            } catch (Exception e) {
            }
            exitReceiver = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back (keycode 4) is intercepted only when the menu is showing and a FacebookAdRecommendView is
        // attached. That view is then removed and the event is consumed instead of passed to
        // super.
        if (keyCode != 4 || !getSlidingMenu().isMenuShowing()) {
            handled = super.onKeyUp(keyCode, event);
        } else {
            SlidingMenu slidingMenu = getSlidingMenu();
            if (slidingMenu != null) {
                View recommendView = slidingMenu.findViewById(R.id.fb_recommend_parent);
                if (recommendView == null || !(recommendView instanceof FacebookAdRecommendView)) {
                    handled = super.onKeyUp(keyCode, event);
                } else {
                    // Removing the view and showing the content consumes Back, so handled stays
                    // true and super never sees the event.
                    slidingMenu.removeView(recommendView);
                    slidingMenu.showContent();
                }
            } else {
                handled = super.onKeyUp(keyCode, event);
            }
        }
        return handled;
    }
}
