package com.oplus.launcher.setting.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.oplus.launcher.util.WallpaperUtils;

/**
 * The launcher's settings, kept in the default SharedPreferences. Each value lives under one key:
 * the key of the preference screen that shows it where there is one, so a screen and the code
 * read and write the same entry. Where callers use several names for one value (a writer and a
 * reader named differently), all of them use that one key.
 */
public class SettingsPrefs {

    // The theme folder (Paths.getAppDir() + "/.theme/"): downloaded themes and their unzipped
    // folders, one per theme. All four names are that folder.
    private static final String THEME_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/OLauncher/.theme/";
    public static String baseDir = THEME_DIR;
    public static String rootDir = THEME_DIR;
    public static String themeDir = THEME_DIR;
    public static String themeRootPath = THEME_DIR;

    // Desktop
    private static final String KEY_GRID_ROWS = "pref_desktop_grid_rows";
    private static final String KEY_GRID_COLUMNS = "pref_desktop_grid_columns";
    private static final String KEY_DESKTOP_ICON_SCALE = "pref_desktop_icon_scale";
    private static final String KEY_DESKTOP_TEXT_SIZE = "pref_desktop_text_size";
    private static final String KEY_DESKTOP_HORIZONTAL_MARGIN = "pref_desktop_horizontal_margin";
    private static final String KEY_DESKTOP_VERTICAL_MARGIN = "pref_desktop_vertical_margin";
    private static final String KEY_STYLE_TO_SELECT_WALLPAPER = "pref_desktop_style_to_select_wallpaper";
    private static final String KEY_PERSISTENT_SEARCH_BAR = "pref_persistent_search_bar";
    private static final String KEY_LOCK_DESKTOP = "pref_desktop_lock_desktop";
    private static final String KEY_UNLOCKED_SESSION = "pref_desktop_unlocked_session";
    private static final String KEY_SHOW_NOTIFICATION = "pref_desktop_show_notification";
    private static final String KEY_KK_COLOR_WALLPAPER = "pref_desktop_kk_color_wallpaper";
    private static final String KEY_DESKTOP_LAYOUT_MODE = "pref_desktop_layout_mode";
    private static final String KEY_HOTSEAT_LAYOUT = "pref_hotseat_layout_";
    private static final String KEY_WIDGET_SCALE = "pref_widget_scale";
    private static final String KEY_HIDE_ICON_LABEL = "pref_hide_icon_label";
    private static final String KEY_ICON_OFFSET = "pref_icon_offset";
    private static final String KEY_HAPTIC_FEEDBACK = "pref_haptic_feedback";
    // Search bar
    private static final String KEY_SEARCH_BAR_BG_STYLE = "pref_search_bar_bg_style";
    private static final String KEY_SEARCH_BAR_COLOR = "pref_search_bar_color";
    private static final String KEY_SEARCH_BAR_LOGO_STYLE = "pref_search_bar_logo_style";
    // Dock
    private static final String KEY_DOCK_ICONS = "pref_dock_icons";
    private static final String KEY_DOCK_ICON_SIZE = "pref_dock_icon_size";
    private static final String KEY_DOCK_GESTURES = "pref_dock_gestures";
    private static final String KEY_GESTURES_ENABLED = "pref_dock_gestures_enabled";
    private static final String KEY_DOCK_BG_ENABLED = "pref_dock_background_enabled";
    private static final String KEY_DOCK_BG_SHAPE = "pref_dock_background_shape";
    private static final String KEY_DOCK_BG_COLOR = "pref_dock_background_color";
    private static final String KEY_DOCK_BG_ALPHA = "pref_dock_background_transparency";
    private static final String KEY_DOCK_NAV_BAR = "pref_dock_background_navigation_bar";
    // Drawer
    private static final String KEY_DRAWER_ROWS = "pref_drawer_grid_row_size";
    private static final String KEY_DRAWER_COLUMNS = "pref_drawer_grid_cloumn_size";
    private static final String KEY_DRAWER_LANDSCAPE_ROWS = "pref_drawer_landscape_grid_row_size";
    private static final String KEY_DRAWER_LANDSCAPE_COLUMNS = "pref_drawer_landscape_grid_cloumn_size";
    // Suffix of the keys that hold the default drawer grid, from which the size presets count.
    private static final String DEFAULT_SIZE = "pref_default_size";
    private static final String KEY_DRAWER_ICON_SCALE = "pref_drawer_icon_scale";
    private static final String KEY_DRAWER_TEXT_SIZE = "pref_drawer_text_size";
    private static final String KEY_DRAWER_ICON_BG_ALPHA = "pref_iconbg_transparent";
    private static final String KEY_DRAWER_SLIDE_ORIENTATION = "pref_drawer_slide_orientation";
    private static final String KEY_DRAWER_TRANSITION_ANIMATION = "pref_drawer_transition_animation";
    private static final String KEY_DRAWER_LABEL_TWO_LINES = "pref_drawer_display_label_as_two_lines";
    private static final String KEY_DRAWER_ICON_LABEL_COLOR = "pref_drawer_icon_label_color";
    private static final String KEY_DRAWER_QUICK_BAR = "pref_drawer_enable_quick_A_Z_bar";
    private static final String KEY_SORT_MODE = "pref_apps_sort_new_second";
    private static final String KEY_DRAWER_BG_COLOR = "pref_drawer_bg_color";
    private static final String KEY_DRAWER_BG_ALPHA = "pref_drawer_bg_alpha";
    private static final String KEY_DRAWER_GROUPS = "pref_drawer_groups";
    private static final String KEY_DRAWER_TABS_HIDDEN = "pref_drawer_hide_tabs";
    private static final String KEY_DRAWER_GUIDE = "pref_drawer_guide_pending";
    private static final String KEY_DRAWER_ORDER_CHANGED = "pref_drawer_order_changed";
    private static final String KEY_HIDDEN_APPS = "pref_hide_apps_list";
    private static final String KEY_FAVORITE_SORT_MODE = "pref_favorite_sort_mode";
    // Folder
    private static final String KEY_FOLDER_ROWS = "pref_folder_grid_rows";
    private static final String KEY_FOLDER_COLUMNS = "pref_folder_grid_columns";
    private static final String KEY_FOLDER_ICON_SCALE = "pref_folder_icon_scale";
    private static final String KEY_FOLDER_TEXT_SIZE = "pref_folder_text_size";
    private static final String KEY_FOLDER_STYLE = "pref_key_folder_preview_background";
    // Theme
    private static final String KEY_ICON_SCALE = "pref_icon_scale";
    private static final String KEY_TEXT_SCALE = "pref_theme_all_text_size";
    private static final String KEY_THEME_PACKAGE = "pref_theme_package";
    private static final String KEY_THEME_NAME = "pref_theme_name";
    private static final String KEY_THEME_FILE_NAME = "pref_theme_file_name";
    private static final String KEY_THEME_ICON_STYLE = "pref_theme_icon_style";
    private static final String KEY_THEME_TAB_STYLE = "pref_theme_tab_style";
    private static final String KEY_COLOR_THEME_PRIME = "pref_color_theme_prime";
    private static final String KEY_CLOCK_THEME = "kk_clock_theme_key";
    // Sidebar
    private static final String KEY_SIDEBAR_STYLE = "pref_sidebar_style";
    private static final String KEY_SIDEBAR_BG_COLOR = "pref_sidebar_background_color";
    private static final String KEY_SIDEBAR_ENABLED = "pref_sidebar_enable";
    private static final String KEY_SIDEBAR_EVERYWHERE = "pref_sidebar_everywhere_enable";
    private static final String KEY_SIDEBAR_GOOGLE_NOW = "pref_sidebar_google_now";
    private static final String KEY_SIDEBAR_FAVORITES = "pref_sidebar_favorite_apps";
    private static final String KEY_DRAG_HANDLE_OPACITY = "pref_drag_handle_opacity";
    private static final String KEY_HANDLE_TIP_SHOWN = "pref_everywhere_handle_tip_shown";
    private static final String KEY_KK_TOOLS = "pref_kk_tools_items";
    private static final String KEY_FLASHLIGHT_ON = "pref_flashlight_on";
    private static final String KEY_SIDEBAR_PHONE = "pref_sidebar_phone";
    private static final String KEY_SIDEBAR_FLASHLIGHT = "pref_sidebar_flashlight";
    private static final String KEY_SIDEBAR_CLOCK = "pref_sidebar_clock";
    private static final String KEY_SIDEBAR_CALCULATOR = "pref_sidebar_calculator";
    private static final String KEY_SIDEBAR_CAMERA = "pref_sidebar_camera";
    // Notifications and badges
    private static final String KEY_NOTIFICATION_TOOLBAR = "pref_enable_notification_toolbar";
    private static final String KEY_NOTIFICATION_TOOLBAR_ITEMS = "pref_notification_toolbar_items";
    private static final String KEY_BADGE_PACKAGES = "pref_badge_packages";
    private static final String KEY_UNREAD_WIDGET_ID = "pref_unread_widget_id";
    private static final String KEY_MISSED_CALL_ENABLED = "pref_more_missed_call_count";
    private static final String KEY_UNREAD_SMS_ENABLED = "pref_more_unread_sms_count";
    // Security and privacy
    private static final String KEY_LOCK_PATTERN = "pref_lock_pattern";
    private static final String KEY_GUEST_MODE_PATTERN = "pref_guest_mode_pattern";
    private static final String KEY_LOCK_HIDDEN_APPS = "pref_common_lock_hidden_app";
    private static final String KEY_APP_LOCK_APPS = "pref_app_lock_apps";
    private static final String KEY_GUEST_MODE_APPS = "pref_guest_mode_hidden_apps";
    private static final String KEY_PRIVATE_FOLDER = "pref_common_enable_private_folder";
    private static final String KEY_PRIVATE_FOLDER_APPS = "pref_private_folder_apps";
    private static final String KEY_SUPER_FOLDER_APPS = "pref_super_folder_apps";
    private static final String KEY_KIDZONE = "pref_common_enable_kidzone";
    // Start, guides and the rest
    private static final String KEY_FIRST_LAUNCH = "key_first_launch";
    private static final String KEY_FIRST_OPEN_RECORD = "key_first_open_record";
    private static final String KEY_SHOW_TERMS = "pref_show_terms_view";
    private static final String KEY_SHOW_USER_GUIDE = "pref_show_user_guide";
    private static final String KEY_RESTART_PENDING = "pref_restart_pending";
    private static final String KEY_ALL_APPS_SHORTCUT = "pref_all_apps_shortcut_added";
    // Daily statistics
    private static final String KEY_DAY_ONE = "key_day_one_reported";
    private static final String KEY_WEEK_ONE = "key_week_one_reported";
    private static final String KEY_LAST_STATS_DAY = "key_last_stats_day";
    private static final String KEY_OPENED_APPS = "key_opened_apps";
    private static final String KEY_OPEN_APP_NUMBER = "key_open_app_number";
    private static final String KEY_OPEN_APP_TIMES = "key_open_app_times";
    private static final String KEY_INSTALL_APP_NUMBER = "key_install_app_number";
    private static final String KEY_UNINSTALL_APP_NUMBER = "key_uninstall_app_number";
    private static final String KEY_OPEN_FOLDER_NUMBER = "key_open_folder_number";
    // Gestures
    private static final String KEY_SWIPE_UP = "pref_guesture_swipe_up";
    private static final String KEY_SWIPE_DOWN = "pref_guesture_swipe_down";
    private static final String KEY_PINCH_IN = "pref_guesture_pinch_in";
    private static final String KEY_PINCH_OUT = "pref_guesture_pinch_out";
    private static final String KEY_TWO_FINGERS_UP = "pref_guesture_two_fingers_up";
    private static final String KEY_TWO_FINGERS_DOWN = "pref_guesture_two_fingers_down";
    private static final String KEY_ROTATE_CW = "pref_guesture_two_fingers_rotate_cw";
    private static final String KEY_ROTATE_CCW = "pref_guesture_two_fingers_rotate_ccw";
    private static final String KEY_GESTURE_MODE = "pref_gesture_mode";

    // Default drawer grid: 5 rows by 4 columns in portrait, 3 by 6 in landscape.
    private static final int DEFAULT_DRAWER_ROWS = 5;
    private static final int DEFAULT_DRAWER_COLUMNS = 4;
    private static final int DEFAULT_DRAWER_LANDSCAPE_ROWS = 3;
    private static final int DEFAULT_DRAWER_LANDSCAPE_COLUMNS = 6;
    private static final int DEFAULT_DOCK_ICONS = 5;
    private static final String DEFAULT_THEME_PACKAGE = "com.oplus.launcher";
    private static final int DEFAULT_SIDEBAR_COLOR = 0xCC000000;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    private static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    private static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /** A number kept as a string, as list preferences keep their values. */
    private static int getIntString(Context context, String key, int defaultValue) {
        try {
            return Integer.parseInt(prefs(context).getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    // ---- generic access ----

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static String getStringPref(Context context, String key) {
        return getString(context, key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPrefString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean isEnabled(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /** True once the number of hours stored under the key has passed since this version was installed. */
    public static boolean isAfterHour(Context context, String key) {
        int hours = getInt(context, key, -1);
        if (hours < 0) {
            return false;
        }
        long installTime = prefs(context).getLong("key_current_version_install_time", System.currentTimeMillis());
        return System.currentTimeMillis() - installTime >= hours * 3600000L;
    }

    // ---- first run ----

    /** Writes each default only where no value is stored, so a second run changes nothing. */
    private static void putDefault(SharedPreferences.Editor editor, SharedPreferences preferences, String key, Object value) {
        if (preferences.contains(key)) {
            return;
        }
        if (value instanceof Integer) {
            editor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
        } else {
            editor.putString(key, (String) value);
        }
    }

    private static void putDefaults(Context context, Object[] keysAndValues) {
        SharedPreferences preferences = prefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            putDefault(editor, preferences, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    public static void initLayoutDefaults(Context context) {
        putDefaults(context, new Object[] {
                KEY_DRAWER_ROWS + DEFAULT_SIZE, Integer.valueOf(DEFAULT_DRAWER_ROWS),
                KEY_DRAWER_COLUMNS + DEFAULT_SIZE, Integer.valueOf(DEFAULT_DRAWER_COLUMNS),
                KEY_DRAWER_LANDSCAPE_ROWS + DEFAULT_SIZE, Integer.valueOf(DEFAULT_DRAWER_LANDSCAPE_ROWS),
                KEY_DRAWER_LANDSCAPE_COLUMNS + DEFAULT_SIZE, Integer.valueOf(DEFAULT_DRAWER_LANDSCAPE_COLUMNS),
                KEY_DRAWER_ROWS, Integer.valueOf(DEFAULT_DRAWER_ROWS),
                KEY_DRAWER_COLUMNS, Integer.valueOf(DEFAULT_DRAWER_COLUMNS),
                KEY_DRAWER_LANDSCAPE_ROWS, Integer.valueOf(DEFAULT_DRAWER_LANDSCAPE_ROWS),
                KEY_DRAWER_LANDSCAPE_COLUMNS, Integer.valueOf(DEFAULT_DRAWER_LANDSCAPE_COLUMNS),
                KEY_SORT_MODE, "0",
                KEY_DRAWER_SLIDE_ORIENTATION, "Horizontal",
                KEY_DRAWER_TRANSITION_ANIMATION, "Zoom",
                KEY_DESKTOP_HORIZONTAL_MARGIN, "1",
                KEY_DESKTOP_VERTICAL_MARGIN, "1",
                KEY_STYLE_TO_SELECT_WALLPAPER, "0",
                KEY_PERSISTENT_SEARCH_BAR, Boolean.TRUE,
        });
    }

    public static void initFolderDefaults(Context context) {
        putDefaults(context, new Object[] {
                KEY_FOLDER_STYLE, "0",
                KEY_FOLDER_ICON_SCALE, Float.valueOf(1.0f),
                KEY_FOLDER_TEXT_SIZE, Float.valueOf(1.0f),
        });
    }

    public static void initIconDefaults(Context context) {
        putDefaults(context, new Object[] {
                KEY_ICON_SCALE, Float.valueOf(1.0f),
                KEY_TEXT_SCALE, Float.valueOf(1.0f),
                KEY_DESKTOP_ICON_SCALE, Float.valueOf(1.0f),
                KEY_DESKTOP_TEXT_SIZE, Float.valueOf(1.0f),
                KEY_DRAWER_ICON_SCALE, Float.valueOf(1.0f),
                KEY_DRAWER_TEXT_SIZE, Float.valueOf(1.0f),
                KEY_DRAWER_ICON_BG_ALPHA, Integer.valueOf(255),
        });
    }

    public static void initDockDefaults(Context context) {
        putDefaults(context, new Object[] {
                KEY_DOCK_ICONS, String.valueOf(DEFAULT_DOCK_ICONS),
                KEY_DOCK_ICON_SIZE, Float.valueOf(1.0f),
                KEY_DOCK_BG_SHAPE, Integer.valueOf(1),
        });
    }

    public static void initGuideDefaults(Context context) {
        putDefaults(context, new Object[] {
                KEY_DRAWER_GUIDE, Boolean.TRUE,
                KEY_SHOW_TERMS, Boolean.TRUE,
        });
    }

    public static void initThemeDefaults(Context context) {
        putDefaults(context, new Object[] {
                KEY_THEME_PACKAGE, DEFAULT_THEME_PACKAGE,
                KEY_SIDEBAR_STYLE, "full screen",
                KEY_SIDEBAR_BG_COLOR, Integer.valueOf(DEFAULT_SIDEBAR_COLOR),
        });
    }

    public static void setFirstLaunch(Context context, boolean firstLaunch) {
        putBoolean(context, KEY_FIRST_LAUNCH, firstLaunch);
    }

    public static String getFirstOpenRecord(Context context) {
        return getString(context, KEY_FIRST_OPEN_RECORD, null);
    }

    public static void setFirstOpenRecord(Context context, String record) {
        putString(context, KEY_FIRST_OPEN_RECORD, record);
    }

    public static void setShowTermsView(Context context, boolean show) {
        putBoolean(context, KEY_SHOW_TERMS, show);
    }

    public static void setExitRequested(Context context, boolean requested) {
        putBoolean(context, KEY_SHOW_USER_GUIDE, requested);
    }

    public static void setRestartPending(Context context, boolean pending) {
        putBoolean(context, KEY_RESTART_PENDING, pending);
    }

    public static void addAllAppsShortcut(Context context) {
        putBoolean(context, KEY_ALL_APPS_SHORTCUT, true);
    }

    /**
     * Puts the settings of the screens back to their defaults: their stored values are removed,
     * then the first-run defaults written again. The desktop grid, which holds the desktop's items,
     * is kept.
     */
    public static void restoreDefaults(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        String[] keys = new String[] {
                KEY_DESKTOP_ICON_SCALE, KEY_DESKTOP_TEXT_SIZE, KEY_DESKTOP_HORIZONTAL_MARGIN,
                KEY_DESKTOP_VERTICAL_MARGIN, KEY_STYLE_TO_SELECT_WALLPAPER, KEY_PERSISTENT_SEARCH_BAR,
                KEY_LOCK_DESKTOP, KEY_SHOW_NOTIFICATION, KEY_SEARCH_BAR_BG_STYLE, KEY_SEARCH_BAR_COLOR,
                KEY_SEARCH_BAR_LOGO_STYLE, KEY_DOCK_ICONS, KEY_DOCK_ICON_SIZE, KEY_DOCK_BG_ENABLED,
                KEY_DOCK_BG_SHAPE, KEY_DOCK_BG_COLOR, KEY_DOCK_BG_ALPHA, KEY_DOCK_NAV_BAR, KEY_DRAWER_ROWS,
                KEY_DRAWER_COLUMNS, KEY_DRAWER_LANDSCAPE_ROWS, KEY_DRAWER_LANDSCAPE_COLUMNS,
                KEY_DRAWER_ICON_SCALE, KEY_DRAWER_TEXT_SIZE, KEY_DRAWER_ICON_BG_ALPHA,
                KEY_DRAWER_SLIDE_ORIENTATION, KEY_DRAWER_TRANSITION_ANIMATION, KEY_DRAWER_LABEL_TWO_LINES,
                KEY_DRAWER_ICON_LABEL_COLOR, KEY_DRAWER_QUICK_BAR, KEY_SORT_MODE, KEY_FOLDER_ROWS,
                KEY_FOLDER_COLUMNS, KEY_FOLDER_ICON_SCALE, KEY_FOLDER_TEXT_SIZE, KEY_FOLDER_STYLE,
                KEY_ICON_SCALE, KEY_TEXT_SCALE, KEY_SIDEBAR_STYLE, KEY_SIDEBAR_BG_COLOR,
                KEY_DRAG_HANDLE_OPACITY, "pref_theme_ui_size_mode"};
        for (int i = 0; i < keys.length; i++) {
            editor.remove(keys[i]);
        }
        editor.commit();
        initLayoutDefaults(context);
        initFolderDefaults(context);
        initIconDefaults(context);
        initDockDefaults(context);
        initThemeDefaults(context);
    }

    // ---- desktop ----

    public static void setGridRows(Context context, int rows) {
        putInt(context, KEY_GRID_ROWS, rows);
    }

    public static void setGridColumns(Context context, int columns) {
        putInt(context, KEY_GRID_COLUMNS, columns);
    }

    public static void setNumRows(Context context, int rows) {
        setGridRows(context, rows);
    }

    public static void setNumColumns(Context context, int columns) {
        setGridColumns(context, columns);
    }

    public static float getDesktopIconScale(Context context) {
        return getFloat(context, KEY_DESKTOP_ICON_SCALE, 1.0f);
    }

    public static float getWorkspaceIconScale(Context context) {
        return getDesktopIconScale(context);
    }

    public static void setDesktopIconScale(Context context, float scale) {
        putFloat(context, KEY_DESKTOP_ICON_SCALE, scale);
    }

    public static void setPrimaryScale(Context context, float scale) {
        setDesktopIconScale(context, scale);
    }

    public static float getDesktopTextSize(Context context) {
        return getFloat(context, KEY_DESKTOP_TEXT_SIZE, 1.0f);
    }

    public static void setTextScale(Context context, float scale) {
        putFloat(context, KEY_DESKTOP_TEXT_SIZE, scale);
    }

    public static int getDesktopHorizontalMarginIndex(Context context) {
        return getIntString(context, KEY_DESKTOP_HORIZONTAL_MARGIN, 1);
    }

    public static int getDesktopVerticalMarginIndex(Context context) {
        return getIntString(context, KEY_DESKTOP_VERTICAL_MARGIN, 1);
    }

    public static String getStyleToSelectWallpaper(Context context) {
        return getString(context, KEY_STYLE_TO_SELECT_WALLPAPER, "0");
    }

    /** 0 opens the launcher's own wallpaper picker, 1 the system chooser. */
    public static int getWallpaperPickerMode(Context context) {
        return getIntString(context, KEY_STYLE_TO_SELECT_WALLPAPER, 0);
    }

    public static void setCheckBoxOption(Context context, boolean enabled) {
        putBoolean(context, KEY_PERSISTENT_SEARCH_BAR, enabled);
    }

    public static void setSearchBarEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_PERSISTENT_SEARCH_BAR, enabled);
    }

    public static boolean isLockDesktopEnabled(Context context) {
        return getBoolean(context, KEY_LOCK_DESKTOP, false);
    }

    public static boolean isStateEnabled(Context context) {
        return isLockDesktopEnabled(context);
    }

    public static boolean isUnlockedSession(Context context) {
        return getBoolean(context, KEY_UNLOCKED_SESSION, false);
    }

    /** Locking the desktop ends a session in which it was unlocked for editing. */
    public static void setUnlockedSession(Context context, boolean unlocked) {
        putBoolean(context, KEY_UNLOCKED_SESSION, unlocked);
    }

    public static boolean isNotificationIconEnabled(Context context) {
        return getBoolean(context, KEY_SHOW_NOTIFICATION, false);
    }

    public static int getKkColorWallpaper(Context context) {
        return getInt(context, KEY_KK_COLOR_WALLPAPER, 0xFFFFFF);
    }

    public static void setWallpaperColor(Context context, int color) {
        putInt(context, KEY_KK_COLOR_WALLPAPER, color);
    }

    /** Keeps the colour picked for the plain-colour wallpaper, and sets a wallpaper of that colour. */
    public static void applyGridSize(Context context, int color) {
        setWallpaperColor(context, color);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        WallpaperUtils.setWallpaper(context, bitmap, WallpaperUtils.getWallpaperSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)));
    }

    public static int getDesktopLayoutMode(Context context) {
        return getInt(context, KEY_DESKTOP_LAYOUT_MODE, 0);
    }

    public static void setHotseatLayout(Context context, long userId, Object layout) {
        putString(context, KEY_HOTSEAT_LAYOUT + userId, String.valueOf(layout));
    }

    public static float getWidgetScale(Context context) {
        return getFloat(context, KEY_WIDGET_SCALE, 1.0f);
    }

    public static boolean isIconLabelHidden(Context context) {
        return getBoolean(context, KEY_HIDE_ICON_LABEL, false);
    }

    public static boolean isIconOffsetEnabled(Context context) {
        return getBoolean(context, KEY_ICON_OFFSET, false);
    }

    public static int getIconLabelColor(Context context) {
        return getInt(context, KEY_DRAWER_ICON_LABEL_COLOR, 0xFFFFFFFF);
    }

    public static boolean isHapticFeedbackEnabled(Context context) {
        return getBoolean(context, KEY_HAPTIC_FEEDBACK, true);
    }

    // ---- search bar ----

    public static int getSearchBarBgStyle(Context context) {
        return getInt(context, KEY_SEARCH_BAR_BG_STYLE, 0);
    }

    public static int getSearchBarStyle(Context context) {
        return getSearchBarBgStyle(context);
    }

    public static void setSearchBarBgStyle(Context context, int style) {
        putInt(context, KEY_SEARCH_BAR_BG_STYLE, style);
    }

    public static int getSearchBarColor(Context context) {
        return getInt(context, KEY_SEARCH_BAR_COLOR, 0xFFFFFFFF);
    }

    public static void setSearchBarColor(Context context, int color) {
        putInt(context, KEY_SEARCH_BAR_COLOR, color);
    }

    public static int getSearchBarLogoStyle(Context context) {
        return getInt(context, KEY_SEARCH_BAR_LOGO_STYLE, 0);
    }

    public static int getSearchBarLogo(Context context) {
        return getSearchBarLogoStyle(context);
    }

    public static void setSearchBarLogoStyle(Context context, int style) {
        putInt(context, KEY_SEARCH_BAR_LOGO_STYLE, style);
    }

    // ---- dock ----

    /** The number of dock slots. */
    public static int getDockSize(Context context) {
        return getIntString(context, KEY_DOCK_ICONS, DEFAULT_DOCK_ICONS);
    }

    /** With seven dock cells or more the dock background is turned off ("0"). */
    public static void resetDockOption(Context context, String value) {
        setDockEnabled(context, !"0".equals(value));
    }

    public static float getDockIconScale(Context context) {
        return getFloat(context, KEY_DOCK_ICON_SIZE, 1.0f);
    }

    public static void setDockScale(Context context, float scale) {
        putFloat(context, KEY_DOCK_ICON_SIZE, scale);
    }

    public static void setSecondaryScale(Context context, float scale) {
        setDockScale(context, scale);
    }

    public static String getDockGestures(Context context) {
        return getString(context, KEY_DOCK_GESTURES, "");
    }

    public static void setDockGestures(Context context, String gestures) {
        putString(context, KEY_DOCK_GESTURES, gestures);
    }

    public static void setGesturesEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_GESTURES_ENABLED, enabled);
    }

    public static boolean isDockEnabled(Context context) {
        return getBoolean(context, KEY_DOCK_BG_ENABLED, false);
    }

    public static void setDockEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_DOCK_BG_ENABLED, enabled);
    }

    /** 1 platform, 2 rectangle, 3 round, 4 arc. */
    public static int getDockShape(Context context) {
        return getInt(context, KEY_DOCK_BG_SHAPE, 1);
    }

    public static void setDockShape(Context context, int shape) {
        putInt(context, KEY_DOCK_BG_SHAPE, shape);
    }

    public static int getDockColor(Context context) {
        return getInt(context, KEY_DOCK_BG_COLOR, 0xFFFFFFFF);
    }

    public static int getDockBgColor(Context context) {
        return getDockColor(context);
    }

    public static void setDockColor(Context context, int color) {
        putInt(context, KEY_DOCK_BG_COLOR, color);
    }

    /** Transparency in percent, 0 opaque to 100 clear. */
    public static int getDockAlpha(Context context) {
        return getInt(context, KEY_DOCK_BG_ALPHA, 50);
    }

    public static void setDockAlpha(Context context, int alpha) {
        putInt(context, KEY_DOCK_BG_ALPHA, alpha);
    }

    public static boolean isNavBarEnabled(Context context) {
        return getBoolean(context, KEY_DOCK_NAV_BAR, false);
    }

    public static void setNavBarEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_DOCK_NAV_BAR, enabled);
    }

    // ---- drawer ----

    public static int getDrawerRows(Context context) {
        return getInt(context, KEY_DRAWER_ROWS, getInt(context, KEY_DRAWER_ROWS + DEFAULT_SIZE, DEFAULT_DRAWER_ROWS));
    }

    public static int getDrawerColumns(Context context) {
        return getInt(context, KEY_DRAWER_COLUMNS, getInt(context, KEY_DRAWER_COLUMNS + DEFAULT_SIZE, DEFAULT_DRAWER_COLUMNS));
    }

    public static void setDrawerGridRows(Context context, int rows) {
        putInt(context, KEY_DRAWER_ROWS, rows);
    }

    public static void setDrawerGridColumns(Context context, int columns) {
        putInt(context, KEY_DRAWER_COLUMNS, columns);
    }

    public static void setDrawerLandscapeGridRows(Context context, int rows) {
        putInt(context, KEY_DRAWER_LANDSCAPE_ROWS, rows);
    }

    public static void setDrawerLandscapeGridColumns(Context context, int columns) {
        putInt(context, KEY_DRAWER_LANDSCAPE_COLUMNS, columns);
    }

    public static void setLandscapeGridRows(Context context, int rows) {
        setDrawerLandscapeGridRows(context, rows);
    }

    public static void setLandscapeGridColumns(Context context, int columns) {
        setDrawerLandscapeGridColumns(context, columns);
    }

    public static float getDrawerIconScale(Context context) {
        return getFloat(context, KEY_DRAWER_ICON_SCALE, 1.0f);
    }

    public static void setDrawerIconScale(Context context, float scale) {
        putFloat(context, KEY_DRAWER_ICON_SCALE, scale);
    }

    public static void setTertiaryScale(Context context, float scale) {
        setDrawerIconScale(context, scale);
    }

    public static float getDrawerTextScale(Context context) {
        return getFloat(context, KEY_DRAWER_TEXT_SIZE, 1.0f);
    }

    public static void setDrawerTextScale(Context context, float scale) {
        putFloat(context, KEY_DRAWER_TEXT_SIZE, scale);
    }

    /** Alpha of the drawer icons' background, 0..255. */
    public static int getDrawerIconBgAlpha(Context context) {
        return getInt(context, KEY_DRAWER_ICON_BG_ALPHA, 255);
    }

    public static void setBrightness(Context context, int alpha) {
        putInt(context, KEY_DRAWER_ICON_BG_ALPHA, alpha);
    }

    public static String getDrawerSlideOrientation(Context context) {
        return getString(context, KEY_DRAWER_SLIDE_ORIENTATION, "Horizontal");
    }

    public static String getSlideOrientation(Context context) {
        return getDrawerSlideOrientation(context);
    }

    /** Page effects only apply to a drawer that pages sideways. */
    public static boolean isDrawerEffectUnavailable(Context context) {
        return !"Horizontal".equals(getDrawerSlideOrientation(context));
    }

    public static String getTransitionAnimation(Context context) {
        return getString(context, KEY_DRAWER_TRANSITION_ANIMATION, "Zoom");
    }

    public static String getDrawerTransitionEffect(Context context) {
        return getTransitionAnimation(context);
    }

    public static void setTransitionAnimation(Context context, String animation) {
        putString(context, KEY_DRAWER_TRANSITION_ANIMATION, animation);
    }

    public static boolean isCompactDrawer(Context context) {
        return getBoolean(context, KEY_DRAWER_LABEL_TWO_LINES, false);
    }

    public static void setDrawerCompact(Context context, boolean compact) {
        putBoolean(context, KEY_DRAWER_LABEL_TWO_LINES, compact);
    }

    public static void setLabelTwoLines(Context context, boolean twoLines) {
        setDrawerCompact(context, twoLines);
    }

    public static boolean isDrawerRulerEnabled(Context context) {
        return getBoolean(context, KEY_DRAWER_QUICK_BAR, true);
    }

    /** 0 A-Z, 1 newest first, 2 oldest first, 3 custom order. */
    public static int getSortMode(Context context) {
        return getIntString(context, KEY_SORT_MODE, 0);
    }

    public static void setDrawerSortMode(Context context, int mode) {
        putString(context, KEY_SORT_MODE, String.valueOf(mode));
    }

    public static void notifyDrawerOrderChanged(Context context) {
        putBoolean(context, KEY_DRAWER_ORDER_CHANGED, true);
    }

    /** Whether the drawer's order changed since the last call. */
    public static boolean takeDrawerOrderChanged(Context context) {
        boolean changed = getBoolean(context, KEY_DRAWER_ORDER_CHANGED, false);
        if (changed) {
            putBoolean(context, KEY_DRAWER_ORDER_CHANGED, false);
        }
        return changed;
    }

    /** Sort mode of the favourite apps, kept apart from the drawer's. */
    public static void setSortMode(Context context, int mode) {
        putInt(context, KEY_FAVORITE_SORT_MODE, mode);
    }

    public static void reset(Context context) {
        prefs(context).edit().remove(KEY_FAVORITE_SORT_MODE).apply();
    }

    public static int getDrawerBgColor(Context context) {
        return getInt(context, KEY_DRAWER_BG_COLOR, 0xFF000000);
    }

    public static int getDrawerBgAlpha(Context context) {
        return getInt(context, KEY_DRAWER_BG_ALPHA, 204);
    }

    /** Groups as "tag;title;shown;extra;" repeated, "" when there are none. */
    public static String getDrawerGroups(Context context) {
        return getString(context, KEY_DRAWER_GROUPS, "");
    }

    public static void setDrawerGroups(Context context, String groups) {
        putString(context, KEY_DRAWER_GROUPS, groups);
    }

    public static boolean isDrawerTabsHidden(Context context) {
        return getBoolean(context, KEY_DRAWER_TABS_HIDDEN, false);
    }

    public static boolean shouldShowDrawerGuide(Context context) {
        return getBoolean(context, KEY_DRAWER_GUIDE, false);
    }

    public static boolean isDrawerGuidePending(Context context) {
        return shouldShowDrawerGuide(context);
    }

    public static void setDrawerGuideShown(Context context) {
        putBoolean(context, KEY_DRAWER_GUIDE, false);
    }

    /** Apps hidden from the drawer: flattened components, each followed by ';'. */
    public static String getHiddenApps(Context context) {
        return getString(context, KEY_HIDDEN_APPS, "");
    }

    public static void saveHiddenApps(Context context, String apps) {
        putString(context, KEY_HIDDEN_APPS, apps);
    }

    public static int getDrawerFolderStyle(Context context) {
        return getFolderStyle(context);
    }

    // ---- folder ----

    public static void setFolderRows(Context context, int rows) {
        putInt(context, KEY_FOLDER_ROWS, rows);
    }

    public static void setFolderColumns(Context context, int columns) {
        putInt(context, KEY_FOLDER_COLUMNS, columns);
    }

    public static void setFolderNumRows(Context context, int rows) {
        setFolderRows(context, rows);
    }

    public static void setFolderNumColumns(Context context, int columns) {
        setFolderColumns(context, columns);
    }

    public static float getFolderIconScale(Context context) {
        return getFloat(context, KEY_FOLDER_ICON_SCALE, 1.0f);
    }

    public static void saveFolderScale(Context context, float scale) {
        putFloat(context, KEY_FOLDER_ICON_SCALE, scale);
    }

    public static float getFolderTextScale(Context context) {
        return getFloat(context, KEY_FOLDER_TEXT_SIZE, 1.0f);
    }

    public static void saveFolderTextScale(Context context, float scale) {
        putFloat(context, KEY_FOLDER_TEXT_SIZE, scale);
    }

    /** Folder preview background: 0 the stacked icons, 1 to 4 the preset previews, 5 a picked image. */
    public static int getFolderStyle(Context context) {
        return getIntString(context, KEY_FOLDER_STYLE, 0);
    }

    public static void setFolderImageType(Context context, String style) {
        putString(context, KEY_FOLDER_STYLE, style);
    }

    public static void setFolderStyle(Context context, String style) {
        setFolderImageType(context, style);
    }

    public static String getFolderApps(Context context) {
        return getSuperFolderApps(context);
    }

    public static String getSuperFolderApps(Context context) {
        return getString(context, KEY_SUPER_FOLDER_APPS, "");
    }

    // ---- theme, icons and text ----

    public static float getIconScale(Context context) {
        return getFloat(context, KEY_ICON_SCALE, 1.0f);
    }

    public static void setIconScale(Context context, float scale) {
        putFloat(context, KEY_ICON_SCALE, scale);
    }

    public static float getTextScale(Context context) {
        return getFloat(context, KEY_TEXT_SCALE, 1.0f);
    }

    public static void setTextSize(Context context, float scale) {
        putFloat(context, KEY_TEXT_SCALE, scale);
    }

    public static void setTextSizeScale(Context context, float scale) {
        setTextSize(context, scale);
    }

    public static String getThemePackageName(Context context) {
        return getString(context, KEY_THEME_PACKAGE, DEFAULT_THEME_PACKAGE);
    }

    public static String getThemePackage(Context context) {
        return getThemePackageName(context);
    }

    public static String getAppliedThemePackage(Context context) {
        return getThemePackageName(context);
    }

    public static void setThemePackageName(Context context, String packageName) {
        putString(context, KEY_THEME_PACKAGE, packageName);
    }

    public static void setThemePackage(Context context, String packageName) {
        setThemePackageName(context, packageName);
    }

    public static void setAppliedThemePackage(Context context, String packageName) {
        setThemePackageName(context, packageName);
    }

    public static void setIconThemePackage(Context context, String packageName) {
        setThemePackageName(context, packageName);
    }

    /** The applied theme's title, shown as the icon theme's summary. */
    public static String getIconTheme(Context context) {
        return getString(context, KEY_THEME_NAME, "");
    }

    public static void setThemeName(Context context, String name) {
        putString(context, KEY_THEME_NAME, name);
    }

    public static void setAppliedThemeTitle(Context context, String name) {
        setThemeName(context, name);
    }

    public static void setIconThemeName(Context context, String name) {
        setThemeName(context, name);
    }

    /** The folder of the applied theme under the theme directory. */
    public static String getThemeName(Context context) {
        return getString(context, KEY_THEME_FILE_NAME, "");
    }

    public static void setThemeFileName(Context context, String fileName) {
        putString(context, KEY_THEME_FILE_NAME, fileName);
    }

    /** "clip" or "line". */
    public static String getThemeIconStyle(Context context) {
        return getString(context, KEY_THEME_ICON_STYLE, "line");
    }

    public static String getLayoutStyle(Context context) {
        return getThemeIconStyle(context);
    }

    public static String getIconStyle(Context context) {
        return getThemeIconStyle(context);
    }

    public static void setThemeIconStyle(Context context, String style) {
        putString(context, KEY_THEME_ICON_STYLE, style);
    }

    public static void setLayoutStyle(Context context, String style) {
        setThemeIconStyle(context, style);
    }

    public static void setIconStyle(Context context, String style) {
        setThemeIconStyle(context, style);
    }

    public static int getThemeTabStyle(Context context) {
        return getInt(context, KEY_THEME_TAB_STYLE, 0);
    }

    public static boolean isPrimeFlagSet(Context context) {
        return getBoolean(context, KEY_COLOR_THEME_PRIME, false);
    }

    public static void resetPrimeFlag(Context context) {
        putBoolean(context, KEY_COLOR_THEME_PRIME, false);
    }

    public static String getClockThemeKey(Context context) {
        return getString(context, KEY_CLOCK_THEME, null);
    }

    public static void setClockThemeKey(Context context, String key) {
        putString(context, KEY_CLOCK_THEME, key);
    }

    // ---- sidebar ----

    /** "full screen" or "not full screen". */
    public static String getSidebarStyle(Context context) {
        return getString(context, KEY_SIDEBAR_STYLE, "full screen");
    }

    public static String getSidebarMode(Context context) {
        return getSidebarStyle(context);
    }

    public static String getSidebarDisplayMode(Context context) {
        return getSidebarStyle(context);
    }

    public static int getSidebarBackgroundColor(Context context) {
        return getInt(context, KEY_SIDEBAR_BG_COLOR, DEFAULT_SIDEBAR_COLOR);
    }

    public static int getMenuBackground(Context context) {
        return getSidebarBackgroundColor(context);
    }

    public static int getMenuFrameBackground(Context context) {
        return getSidebarBackgroundColor(context);
    }

    public static void setSidebarBackgroundColor(Context context, int color) {
        putInt(context, KEY_SIDEBAR_BG_COLOR, color);
    }

    public static boolean isSidebarEnabled(Context context) {
        return getBoolean(context, KEY_SIDEBAR_ENABLED, true);
    }

    public static boolean isToucherEnabled(Context context) {
        return getBoolean(context, KEY_SIDEBAR_EVERYWHERE, false);
    }

    public static void enableSidebarGoogleNow(Context context) {
        putBoolean(context, KEY_SIDEBAR_GOOGLE_NOW, true);
    }

    public static void setDragHandleOpacity(Context context, int opacity) {
        putInt(context, KEY_DRAG_HANDLE_OPACITY, opacity);
    }

    public static void markEverywhereHandleTipShown(Context context) {
        putBoolean(context, KEY_HANDLE_TIP_SHOWN, true);
    }

    /** The favourite apps of the sidebar, in their order. */
    public static String getSortOrder(Context context) {
        return getString(context, KEY_SIDEBAR_FAVORITES, "");
    }

    public static void saveSidebarApps(Context context, String apps) {
        putString(context, KEY_SIDEBAR_FAVORITES, apps);
    }

    /** KK tool ids, "101;102;..." */
    public static String getKKToolsSetting(Context context) {
        return getString(context, KEY_KK_TOOLS, "101;102;103;104;105;106;");
    }

    public static String getSidebarToolIds(Context context) {
        return getKKToolsSetting(context);
    }

    public static String getKkToolsItems(Context context) {
        return getKKToolsSetting(context);
    }

    public static void saveCustomItems(Context context, String items) {
        putString(context, KEY_KK_TOOLS, items);
    }

    public static boolean isFlashlightOn(Context context) {
        return getBoolean(context, KEY_FLASHLIGHT_ON, false);
    }

    public static void setFlashlightOn(Context context, boolean on) {
        putBoolean(context, KEY_FLASHLIGHT_ON, on);
    }

    /** The app chosen for a sidebar slot or an unread counter, "package;class;title;", or null. */
    public static String getSidebarItem(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getNotificationAppPref(Context context, String key) {
        return getSidebarItem(context, key);
    }

    public static void setNotificationApp(Context context, String key, String app) {
        putString(context, key, app);
    }

    public static void saveNotificationApp(Context context, String app, String key) {
        putString(context, key, app);
    }

    public static String getSidebarPhoneSetting(Context context) {
        return getSidebarItem(context, KEY_SIDEBAR_PHONE);
    }

    public static String getSidebarPhoneApp(Context context) {
        return getSidebarPhoneSetting(context);
    }

    public static String getSidebarFlashlightSetting(Context context) {
        return getSidebarItem(context, KEY_SIDEBAR_FLASHLIGHT);
    }

    public static String getSidebarFlashlightApp(Context context) {
        return getSidebarFlashlightSetting(context);
    }

    public static String getSidebarClockSetting(Context context) {
        return getSidebarItem(context, KEY_SIDEBAR_CLOCK);
    }

    public static String getSidebarClockApp(Context context) {
        return getSidebarClockSetting(context);
    }

    public static String getSidebarCalculatorSetting(Context context) {
        return getSidebarItem(context, KEY_SIDEBAR_CALCULATOR);
    }

    public static String getSidebarCalculatorApp(Context context) {
        return getSidebarCalculatorSetting(context);
    }

    public static String getSidebarCameraSetting(Context context) {
        return getSidebarItem(context, KEY_SIDEBAR_CAMERA);
    }

    public static String getSidebarCameraApp(Context context) {
        return getSidebarCameraSetting(context);
    }

    // ---- notifications and badges ----

    public static boolean isNotificationToolbarEnabled(Context context) {
        return getBoolean(context, KEY_NOTIFICATION_TOOLBAR, false);
    }

    public static void setNotificationToolbarEnabled(Context context, boolean enabled) {
        putBoolean(context, KEY_NOTIFICATION_TOOLBAR, enabled);
    }

    /**
     * The toolbar's slots, "a;b;c;d;e;": built-in tool names or flattened components; at first
     * the five built-in tools.
     */
    public static String getNotificationToolbarItems(Context context) {
        return getString(context, KEY_NOTIFICATION_TOOLBAR_ITEMS,
                "tool_all_apps;tool_wifi;tool_mobile_data;tool_torch;tool_boost;");
    }

    public static String getNotificationToolbarTools(Context context) {
        return getNotificationToolbarItems(context);
    }

    public static void setNotificationToolbarItems(Context context, String items) {
        putString(context, KEY_NOTIFICATION_TOOLBAR_ITEMS, items);
    }

    /** Packages that show unread counts, "a;b;". */
    public static String getBadgePackages(Context context) {
        return getString(context, KEY_BADGE_PACKAGES, "");
    }

    public static String getSelectedBadgePackages(Context context) {
        return getBadgePackages(context);
    }

    public static void setBadgePackages(Context context, String packages) {
        putString(context, KEY_BADGE_PACKAGES, packages);
    }

    public static String getDefaultGmailKey(Context context) {
        return "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;";
    }

    public static String getDefaultEmailKey(Context context) {
        return "com.android.email;com.android.email.activity.Welcome;";
    }

    public static boolean getMissedCallSetting(Context context) {
        return getBoolean(context, KEY_MISSED_CALL_ENABLED, true);
    }

    public static boolean getUnreadSmsSetting(Context context) {
        return getBoolean(context, KEY_UNREAD_SMS_ENABLED, true);
    }

    public static int getUnreadWidgetId(Context context) {
        return getInt(context, KEY_UNREAD_WIDGET_ID, -1);
    }

    public static void setUnreadWidgetId(Context context, int appWidgetId) {
        putInt(context, KEY_UNREAD_WIDGET_ID, appWidgetId);
    }

    // ---- security and privacy ----

    /** The unlock pattern as PatternUtils codes it; null or empty when none is set. */
    public static String getLockPattern(Context context) {
        return getString(context, KEY_LOCK_PATTERN, null);
    }

    /** Stores the pattern ChooseLockPattern confirmed; every reader above then sees it. */
    public static void setLockPattern(Context context, String pattern) {
        putString(context, KEY_LOCK_PATTERN, pattern);
    }

    public static String getUnlockPattern(Context context) {
        return getLockPattern(context);
    }

    public static String getLockPassword(Context context) {
        return getLockPattern(context);
    }

    public static String getPatternPassword(Context context) {
        return getLockPattern(context);
    }

    public static String getKidZonePassword(Context context) {
        return getLockPattern(context);
    }

    public static String getGuestModePassword(Context context) {
        return getLockPattern(context);
    }

    public static boolean isGuestModePattern(Context context) {
        return getBoolean(context, KEY_GUEST_MODE_PATTERN, true);
    }

    public static boolean isHiddenAppsLocked(Context context) {
        return getBoolean(context, KEY_LOCK_HIDDEN_APPS, false);
    }

    public static String getAppLockApps(Context context) {
        return getString(context, KEY_APP_LOCK_APPS, "");
    }

    public static void saveLockedApps(Context context, String apps) {
        putString(context, KEY_APP_LOCK_APPS, apps);
    }

    /** The apps hidden in guest mode only, as getHiddenApps. */
    public static String getGuestModeHiddenApps(Context context) {
        return getString(context, KEY_GUEST_MODE_APPS, "");
    }

    public static void saveGuestModeHiddenApps(Context context, String apps) {
        putString(context, KEY_GUEST_MODE_APPS, apps);
    }

    public static boolean isPrivateFolderEnabled(Context context) {
        return getBoolean(context, KEY_PRIVATE_FOLDER, false);
    }

    public static String getPrivateFolderApps(Context context) {
        return getString(context, KEY_PRIVATE_FOLDER_APPS, "");
    }

    public static boolean isKidZoneEnabled(Context context) {
        return getBoolean(context, KEY_KIDZONE, false);
    }

    // ---- gestures ----

    private static int getGestureAction(Context context, String key) {
        return getIntString(context, key, 0);
    }

    public static int getSwipeUpAction(Context context) {
        return getGestureAction(context, KEY_SWIPE_UP);
    }

    public static int getSwipeDownAction(Context context) {
        return getGestureAction(context, KEY_SWIPE_DOWN);
    }

    public static int getPinchInAction(Context context) {
        return getGestureAction(context, KEY_PINCH_IN);
    }

    public static int getPinchOutAction(Context context) {
        return getGestureAction(context, KEY_PINCH_OUT);
    }

    public static int getTwoFingersUpAction(Context context) {
        return getGestureAction(context, KEY_TWO_FINGERS_UP);
    }

    public static int getTwoFingersDownAction(Context context) {
        return getGestureAction(context, KEY_TWO_FINGERS_DOWN);
    }

    public static int getRotateCwAction(Context context) {
        return getGestureAction(context, KEY_ROTATE_CW);
    }

    public static int getRotateCcwAction(Context context) {
        return getGestureAction(context, KEY_ROTATE_CCW);
    }

    public static void setGestureAction(Context context, String key, String action) {
        putString(context, key, action);
    }

    /** The shortcut intent URI of a gesture whose action is a shortcut. */
    public static void setGestureShortcutUri(Context context, String key, String uri) {
        putString(context, key + "_intent", uri);
    }

    /** Stores an app target "package;class;title;" under its key (the gesture's key + "_string"). */
    public static void setGestureAppTarget(Context context, String target, String key) {
        putString(context, key, target);
    }

    public static int getGestureMode(Context context) {
        return getIntString(context, KEY_GESTURE_MODE, 0);
    }

    // ---- daily statistics ----

    public static boolean isDayOneReported(Context context) {
        return getBoolean(context, KEY_DAY_ONE, false);
    }

    public static void setDayOneReported(Context context, Boolean reported) {
        putBoolean(context, KEY_DAY_ONE, reported.booleanValue());
    }

    public static boolean isWeekOneReported(Context context) {
        return getBoolean(context, KEY_WEEK_ONE, false);
    }

    public static void setWeekOneReported(Context context, Boolean reported) {
        putBoolean(context, KEY_WEEK_ONE, reported.booleanValue());
    }

    /** Day of the year of the last report, -1 before the first. */
    public static int getLastStatsDay(Context context) {
        return getInt(context, KEY_LAST_STATS_DAY, -1);
    }

    public static void setLastStatsDay(Context context, int day) {
        putInt(context, KEY_LAST_STATS_DAY, day);
    }

    public static String getOpenedApps(Context context) {
        return getString(context, KEY_OPENED_APPS, "");
    }

    public static void setOpenedApps(Context context, String apps) {
        putString(context, KEY_OPENED_APPS, apps);
    }

    public static int getOpenAppNumber(Context context) {
        return getInt(context, KEY_OPEN_APP_NUMBER, 0);
    }

    public static void setOpenAppNumber(Context context, int number) {
        putInt(context, KEY_OPEN_APP_NUMBER, number);
    }

    public static int getOpenAppTimes(Context context) {
        return getInt(context, KEY_OPEN_APP_TIMES, 0);
    }

    public static void setOpenAppTimes(Context context, int times) {
        putInt(context, KEY_OPEN_APP_TIMES, times);
    }

    public static int getInstallAppNumber(Context context) {
        return getInt(context, KEY_INSTALL_APP_NUMBER, 0);
    }

    public static void setInstallAppNumber(Context context, int number) {
        putInt(context, KEY_INSTALL_APP_NUMBER, number);
    }

    public static int getUninstallAppNumber(Context context) {
        return getInt(context, KEY_UNINSTALL_APP_NUMBER, 0);
    }

    public static void setUninstallAppNumber(Context context, int number) {
        putInt(context, KEY_UNINSTALL_APP_NUMBER, number);
    }

    public static int getOpenFolderNumber(Context context) {
        return getInt(context, KEY_OPEN_FOLDER_NUMBER, 0);
    }

    public static void setOpenFolderNumber(Context context, int number) {
        putInt(context, KEY_OPEN_FOLDER_NUMBER, number);
    }

    // ---- ads and polls ----

    public static boolean isAdIconMarked(Context context, String slot) {
        return getBoolean(context, slot + "_marked", false);
    }

    /** A poll is open until it has been answered. */
    public static boolean isVoteEnabled(Context context, String voteKey) {
        return getBoolean(context, voteKey, true);
    }

    public static void setVoteEnabled(Context context, String voteKey, boolean enabled) {
        putBoolean(context, voteKey, enabled);
    }
}
