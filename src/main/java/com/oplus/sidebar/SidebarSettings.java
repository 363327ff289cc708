package com.oplus.sidebar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

/**
 * The sidebar-everywhere settings, read from the default preferences by load(): the edge handle's
 * side, place (a percent of the screen height), height, colour and opacity, and how the sidebar
 * window opens. One instance per process.
 */
public final class SidebarSettings {
    /** True while the sidebar over other apps is switched on in the settings. */
    public static boolean enabled;

    static final int DEFAULT_POSITION_PERCENT = 30;
    static final int DEFAULT_HEIGHT_DP = 120;
    static final int VERTICAL_MARGIN_DP = 48;
    static final int DEFAULT_OPACITY = 30;

    private static SidebarSettings instance;

    private Context context;

    public boolean handleEnabled = true;
    /** 0 puts the handle and the sidebar on the right edge, 1 on the left (drag_handle_location_new). */
    public int side = 1;
    public boolean dimBehind = true;
    public float dimAmount = 0.5f;
    public boolean animated = true;
    public boolean hideQuietly;
    /** Pixels kept free at the screen's top and bottom for the handle. */
    public int verticalMargin;
    /** Top of the handle, in percent of the screen height. */
    public int positionPercent;
    /** Height of the handle in pixels. */
    public int height;
    public int handleColor;
    /** Opacity of the handle, 0 (transparent) to 100. */
    public int handleOpacity = DEFAULT_OPACITY;

    private SidebarSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        verticalMargin = dpToPx(VERTICAL_MARGIN_DP);
        handleColor = this.context.getResources().getColor(R.color.sidebar_color_transparent);
    }

    public static synchronized SidebarSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SidebarSettings(context);
        }
        return instance;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Landscape has its own handle place only where the layout turns with the screen, as
     * HandleSaveTouchListener stores it.
     */
    private String orientationSuffix(Context context) {
        Resources res = context.getResources();
        boolean landscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return landscape && res.getBoolean(R.bool.hotseat_transpose_layout_with_orientation) ? "land" : "port";
    }

    /**
     * Reads every sidebar setting again; called on start and on each sidebar preference change.
     */
    public void load(Context context, SharedPreferences prefs) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        verticalMargin = dpToPx(VERTICAL_MARGIN_DP);
        String suffix = orientationSuffix(context);
        positionPercent = prefs.getInt("handle_pos_start_relative_" + suffix, DEFAULT_POSITION_PERCENT);
        height = prefs.getInt("handle_height_" + suffix, dpToPx(DEFAULT_HEIGHT_DP));
        side = prefs.getInt("drag_handle_location_new", 1);
        handleEnabled = prefs.getBoolean("drag_handle_enable", true);
        animated = prefs.getBoolean("animate", true);
        handleColor = prefs.getInt("drag_handle_color", context.getResources().getColor(R.color.sidebar_color_transparent));
        handleOpacity = prefs.getBoolean("pref_drag_handle_transparent", false) ? 0
                : prefs.getInt("pref_drag_handle_opacity", DEFAULT_OPACITY);
        enabled = SettingsPrefs.isToucherEnabled(context);
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The whole screen width in "full screen" style; otherwise the sliding menu's offset stays
     * free, as in the launcher.
     */
    public int getSidebarWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (TextUtils.equals(SettingsPrefs.getSidebarDisplayMode(context), "not full screen")) {
            return metrics.widthPixels - context.getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset);
        }
        return metrics.widthPixels;
    }

    /** The pixel row of a percent of the screen height, as the handle editor computes it. */
    public int getTopForPercent(int percent) {
        return percent * (getScreenHeight() / 100);
    }

    public int getBottomForPercent(int percent, int range) {
        return getTopForPercent(percent) + range;
    }

    public int getSavedTop() {
        return getTopForPercent(positionPercent);
    }

    public int getSavedBottom() {
        return getSavedTop() + height;
    }

    /** The saved place, kept inside the screen's margins. */
    public int getHandleTop() {
        return Math.max(getMaxTop(), Math.min(getSavedTop(), getMaxBottom() - height));
    }

    public int getHandleBottom() {
        return Math.min(getMaxBottom(), getHandleTop() + height);
    }

    public int getDefaultTop() {
        return getTopForPercent(DEFAULT_POSITION_PERCENT);
    }

    public int getDefaultBottom() {
        return getDefaultTop() + dpToPx(DEFAULT_HEIGHT_DP);
    }

    public int getMaxTop() {
        return verticalMargin / 2;
    }

    public int getMaxBottom() {
        return getScreenHeight() - verticalMargin;
    }
}
