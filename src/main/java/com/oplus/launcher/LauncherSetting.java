package com.oplus.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.desktopimport.LauncherInfo;
import com.oplus.launcher.desktopimport.LauncherListView;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.hide.ChoseNotificationAppActivity;
import com.oplus.launcher.locker.ChooseLockPattern;
import com.oplus.launcher.setting.fragment.DesktopPreFragment;
import com.oplus.launcher.setting.pref.CheckBoxPreference;
import com.oplus.launcher.setting.pref.CommonPrefActivity;
import com.oplus.launcher.setting.pref.CommonSecurityAndPrivacyPrefActivity;
import com.oplus.launcher.setting.pref.DrawerSortingPrefActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.sub.CustomPreference;
import com.oplus.launcher.setting.sub.FontListPreference;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.HelpActivity;
import com.oplus.launcher.util.WallpaperFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The older settings screen, a PreferenceActivity whose nested screens open as dialogs: grid,
 * scales, default launcher, sidebar slots, notification toolbar and unread sources, fonts, backup
 * and restart. Each row's work is done by its listener class; the static helpers here are the
 * steps those listeners share, and the reporting every settings screen uses.
 */
public class LauncherSetting extends PreferenceActivity {
    static CheckBoxPreference missedCallPref;
    static CheckBoxPreference unreadSmsPref;
    static CheckBoxPreference unreadGmailPref;

    CheckBoxPreference defaultLauncherPref;
    boolean defaultLauncherPrefChanged;
    boolean isDefaultLauncher;
    // Cleared by the dialog's confirm button, so its dismissal then does nothing more.
    boolean runDismissAction = true;
    DeviceProfile gridProfile;
    DeviceProfile gridConfig;
    Preference gridSizePreference;
    Preference folderGridPreference;
    Preference iconScalePreference;
    Preference textScalePreference;
    Preference primaryScalePref;
    Preference secondaryScalePref;
    Preference tertiaryScalePref;
    Preference primaryPercentPref;
    Preference secondaryPercentPref;
    Preference customSizePref;
    Preference drawerSizePref;
    Preference drawerGridPref;
    Preference drawerLandscapeGridPref;
    Preference drawerIconScalePref;
    Preference drawerTextScalePref;
    CheckBoxPreference drawerCompactPref;
    CheckBoxPreference stateCheckPreference;
    CheckBoxPreference showNotificationPref;
    CheckBoxPreference notificationAccessPref;
    CheckBoxPreference linkedOptionPref;
    CheckBoxPreference shortcutOptionPref;
    CheckBoxPreference alternateShortcutOptionPref;
    CheckBoxPreference googleNowPref;
    CheckBoxPreference googleNowConflictPref;
    CheckBoxPreference notificationToolbarPref;
    CheckBoxPreference unreadWidgetPref;
    CustomPreference previewPreference;
    LinearLayout previewContainer;
    FontListPreference fontChangeCallback;
    SettingWidgetHost appWidgetHost;
    SettingsMessageHandler messageHandler;
    private boolean themeChanged;
    private boolean sidebarChanged;
    private GoogleNowReceiver googleNowReceiver;
    private SettingStateReceiver stateReceiver;

    // ---- reporting: each click and change is one stats event ----

    private static void report(Context context, String event, String value) {
        try {
            StatsReporter.reportEventType(context, event, value);
        } catch (Exception e) {
        }
    }

    public static void onPreferenceClicked(Preference preference) {
        report(preference.getContext(), "LauncherSetting_onPreferenceClick", preference.getKey());
    }

    public static void onSettingClicked(Preference preference) {
        onPreferenceClicked(preference);
    }

    public static void logPreferenceClick(Preference preference) {
        onPreferenceClicked(preference);
    }

    public static void onPreferenceChanged(Preference preference, Object value) {
        report(preference.getContext(), "LauncherSetting_onPreferenceChange", preference.getKey() + "_" + value);
    }

    public static void logPreferenceChange(Preference preference, Object value) {
        onPreferenceChanged(preference, value);
    }

    public static void applyChange(Preference preference, Object value) {
        onPreferenceChanged(preference, value);
    }

    public static void onPreferenceAction(LauncherSetting setting, Preference preference) {
        report(setting, "LauncherSetting_onPreferenceAction", preference.getKey());
    }

    public static void onPreferenceAction(Preference preference, String action) {
        report(preference.getContext(), "LauncherSetting_onPreferenceAction", preference.getKey() + "_" + action);
    }

    /** A nested screen opened. */
    public static void openPreferenceScreen(PreferenceScreen screen) {
        report(screen.getContext(), "LauncherSetting_openScreen", screen.getKey());
    }

    public static void setUpPreferenceScreen(PreferenceScreen screen) {
        openPreferenceScreen(screen);
    }

    /** A pro entry of a list was picked. */
    public static void onPrimeItemSelected(String key, String entry, Context context) {
        report(context, "LauncherSetting_primeItem", key + "_" + entry);
    }

    public static void logEvent(String event, Context context) {
        StatsReporter.reportEvent(context, event);
    }

    public static void logEvent(String event, CharSequence value, Context context) {
        StatsReporter.reportEventType(context, event, String.valueOf(value));
    }

    public static void logEventWithValue(String event, Object value, Context context) {
        StatsReporter.reportEventType(context, event, String.valueOf(value));
    }

    public static void recordEvent(String event, Context context) {
        StatsReporter.reportEvent(context, event);
    }

    public static void reportEvent(String event, String value, Context context) {
        StatsReporter.reportEventType(context, event, value);
    }

    public static void logAction(String screen, String action, Context context) {
        StatsReporter.reportEventType(context, screen, action);
    }

    // ---- default launcher ----

    public static void clearDefaultLauncher(Context context) {
        SettingsActivity.clearDefaultLauncher(context);
    }

    /** Lets the user choose this launcher as the home app. */
    public static void setDefaultLauncher(Context context) {
        CommonPrefActivity.resetDefaultLauncher(context);
    }

    public static void openDefaultSettings(Activity activity) {
        SettingsActivity.openDefaultLauncherSettings(activity);
    }

    public static boolean shouldUseResolver(Context context) {
        return SettingsActivity.useSystemResolver(context);
    }

    /** The default-launcher dialog closed without its confirm: the row shows the real state again. */
    final void onDefaultLauncherDialogDismissed() {
        refreshDefaultLauncherState();
    }

    private void refreshDefaultLauncherState() {
        this.isDefaultLauncher = SettingsActivity.isDefaultLauncher(this);
        if (this.defaultLauncherPref != null) {
            this.defaultLauncherPref.setChecked(this.isDefaultLauncher);
        }
    }

    /**
     * Asks whether to make this launcher the home app. When another launcher is the default, the
     * answer goes through the system's default-apps screen; "later" puts the question off.
     */
    final void handleClick() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.pref_set_default_launcher_title).setMessage(R.string.pref_set_default_launcher_dialog_on_msg);
        if (shouldUseResolver(this)) {
            dialog.setPositiveButton(R.string.go_to_set, new OpenSettingsClickListener(this, this, dialog));
        } else {
            dialog.setPositiveButton(R.string.pref_set_default_launcher_title, new DefaultLauncherClickListener(this, this, dialog));
        }
        dialog.setNegativeButton(R.string.settings_later, new LaterClickListener(this, this, dialog))
                .setOnDismissListener(new SettingDismissListener(this)).show();
    }

    /** Opens the full settings screen. */
    public static void handleSettingClick(LauncherSetting setting) {
        SettingsActivity.start(setting, null);
    }

    // ---- dialogs of the rows ----

    /** The seek bar dialog view: its SeekBar (max and progress set) and the label under it. */
    private static View inflateSeekBar(Activity activity, int progress, int max, TextView[] valueView, SeekBar[] seekBar) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        valueView[0] = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        seekBar[0] = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        seekBar[0].setMax(max);
        seekBar[0].setProgress(progress);
        return view;
    }

    /** Desktop grid: rows and columns, 2 to 10 each. */
    public static void showGridSetting(LauncherSetting setting, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rows = (NumberPicker) view.findViewById(R.id.picker1);
        rows.setMinValue(2);
        rows.setMaxValue(10);
        rows.setValue(setting.gridProfile.numRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columns = (NumberPicker) view.findViewById(R.id.picker2);
        columns.setMinValue(2);
        columns.setMaxValue(10);
        columns.setValue(setting.gridProfile.numColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_desktop_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new GridSaveListener(setting, rows, columns, activity, dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Folder grid: rows 2 to 10, columns 1 to 5. */
    public static void showGridOptions(LauncherSetting setting, Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rows = (NumberPicker) view.findViewById(R.id.picker1);
        rows.setMinValue(2);
        rows.setMaxValue(10);
        rows.setValue(setting.gridProfile.folderRows);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columns = (NumberPicker) view.findViewById(R.id.picker2);
        columns.setMinValue(1);
        columns.setMaxValue(5);
        columns.setValue(setting.gridProfile.folderColumns);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_max_folder_grid_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new FolderGridSaveListener(setting, rows, columns, activity, dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Icon scale of every icon, 0 to 150 %. */
    public static void showIconSetting(LauncherSetting setting, Activity activity) {
        TextView[] valueView = new TextView[1];
        SeekBar[] seekBar = new SeekBar[1];
        int progress = (int) (SettingsPrefs.getIconScale(activity) * 100.0f);
        View view = inflateSeekBar(activity, progress, 150, valueView, seekBar);
        seekBar[0].setOnSeekBarChangeListener(new IconScaleSeekBarListener(setting, valueView[0]));
        valueView[0].setText(progress + "%");
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_all_icon_scale_title).setView(view)
                .setPositiveButton(R.string.confirm, new SaveIconScaleClickListener(setting, activity, seekBar[0]))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Desktop text size, 50 to 150 %. */
    public static void showLayoutSetting(LauncherSetting setting, Activity activity) {
        TextView[] valueView = new TextView[1];
        SeekBar[] seekBar = new SeekBar[1];
        int progress = (int) (SettingsPrefs.getDesktopTextSize(activity) * 100.0f) - 50;
        View view = inflateSeekBar(activity, progress, 100, valueView, seekBar);
        seekBar[0].setOnSeekBarChangeListener(new TextScaleSeekBarListener(setting, valueView[0]));
        valueView[0].setText((progress + 50) + "%");
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.pref_desktop_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new SaveTextScaleClickListener(setting, activity, seekBar[0], dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Icon size of the desktop, the dock or the drawer (the row given), 50 to 150 %. */
    public static void showSizeDialog(LauncherSetting setting, Activity activity, Object preference) {
        Preference sizePref = (Preference) preference;
        float scale;
        if (sizePref == setting.primaryScalePref) {
            scale = SettingsPrefs.getDesktopIconScale(activity);
        } else if (sizePref == setting.secondaryScalePref) {
            scale = SettingsPrefs.getDockIconScale(activity);
        } else {
            scale = SettingsPrefs.getDrawerIconScale(activity);
        }
        TextView[] valueView = new TextView[1];
        SeekBar[] seekBar = new SeekBar[1];
        int progress = (int) (scale * 100.0f) - 50;
        View view = inflateSeekBar(activity, progress, 100, valueView, seekBar);
        seekBar[0].setOnSeekBarChangeListener(new OffsetPercentSeekListener(setting, valueView[0]));
        valueView[0].setText((progress + 50) + "%");
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(sizePref.getTitle()).setView(view)
                .setPositiveButton(R.string.confirm, new ScaleConfirmListener(setting, sizePref, activity, seekBar[0], dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Dock icon size. */
    public static void showLayoutOptions(LauncherSetting setting, Activity activity) {
        showSizeDialog(setting, activity, setting.secondaryScalePref);
    }

    /** Drawer text size, 0 to 150 %. */
    public static void showScreenOptions(LauncherSetting setting, Activity activity) {
        TextView[] valueView = new TextView[1];
        SeekBar[] seekBar = new SeekBar[1];
        int progress = (int) (SettingsPrefs.getDrawerTextScale(activity) * 100.0f);
        View view = inflateSeekBar(activity, progress, 150, valueView, seekBar);
        seekBar[0].setOnSeekBarChangeListener(new PercentSeekListener(setting, valueView[0]));
        valueView[0].setText(progress + "%");
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(setting.primaryPercentPref.getTitle()).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerTextScaleConfirmListener(setting, activity, seekBar[0], dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Text size of every label, 0 to 150 %. */
    public static void showSettingDialog(LauncherSetting setting) {
        TextView[] valueView = new TextView[1];
        SeekBar[] seekBar = new SeekBar[1];
        int progress = (int) (SettingsPrefs.getTextScale(setting) * 100.0f);
        View view = inflateSeekBar(setting, progress, 150, valueView, seekBar);
        seekBar[0].setOnSeekBarChangeListener(new HandlePercentSeekListener(setting, valueView[0]));
        valueView[0].setText(progress + "%");
        DialogBuilder dialog = new DialogBuilder(setting);
        dialog.setTitle(R.string.pref_theme_all_text_size_title).setView(view)
                .setPositiveButton(R.string.confirm, new TextScaleConfirmListener(setting, setting, seekBar[0], dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    public static void showSidebarSetting(LauncherSetting setting, Activity activity) {
        SettingsActivity.start(activity, "Sidebar");
    }

    public static void showCategorySetting(LauncherSetting setting) {
        DrawerSortingPrefActivity.launch(setting);
    }

    public static void showHelp(LauncherSetting setting) {
        Intent intent = new Intent(setting, HelpActivity.class);
        intent.putExtra("show_or_hide_title", 101);
        intent.putExtra("switch_webview_select", 201);
        setting.startActivity(intent);
    }

    /** Lists the launchers whose desktop can be imported; picking one asks, then imports it. */
    public static void openImportDesktop(Context context, boolean isImport) {
        List launchers = LauncherInfo.getInstalledLaunchers(context);
        if (launchers == null || launchers.isEmpty()) {
            Toast.makeText(context, R.string.import_desktop_no_launcher, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogBuilder dialog = new DialogBuilder(context);
        dialog.setTitle(R.string.import_desktop_title)
                .setView(new LauncherListView(context, launchers, new ImportItemClickListener(isImport, launchers, context)))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Opens an app, or its store page when it is not installed. */
    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    // ---- the steps the rows share ----

    /** Swipe-left to Google needs the Google app; without it the box is cleared again. */
    public static boolean confirmShortcutOption(Context context, CheckBoxPreference preference) {
        return DesktopPreFragment.checkGoogleSearch(context, preference);
    }

    /** The linked box was cleared: its stored value follows. */
    public static void releaseLinkedOption(LauncherSetting setting, CheckBoxPreference preference) {
        onPreferenceChanged(preference, Boolean.FALSE);
    }

    /** The sidebar's Google Now page replaces swiping left to Google on the desktop. */
    public static boolean applySidebarGoogleNow(Context context, CheckBoxPreference preference) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_enable_allow_swipe_left", false).apply();
        return false;
    }

    /** Opens the app chooser for a sidebar slot, seeded with the app it holds now. */
    public static void pickSidebarItem(Activity activity, Object current, String key) {
        ChoseNotificationAppActivity.start(activity, (String) current, key);
    }

    public static void updateSidebarItem(LauncherSetting setting, Object current, String key) {
        pickSidebarItem(setting, current, key);
    }

    /** The slots show their apps again once this screen is back. */
    public static void refreshSidebarItems(LauncherSetting setting) {
        setting.sidebarChanged = true;
    }

    public static void onThemeStoreClick(LauncherSetting setting) {
        setting.themeChanged = true;
    }

    public static void onFolderStyleChanged(LauncherSetting setting) {
        setting.themeChanged = true;
    }

    /** Starts or stops the sidebar over other apps. */
    public static void setSidebarServiceEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_sidebar_everywhere_enable", enabled).apply();
        Intent intent = new Intent("com.oplus.launcher.LauncherService.ACTION_SIDEBAR");
        intent.setClassName(context, "com.oplus.launcher.LauncherService");
        intent.setFlags(enabled ? 300 : 301);
        context.startService(intent);
    }

    public static void setToucherEnabled(Context context, boolean enabled) {
        setSidebarServiceEnabled(context, enabled);
    }

    public static void setGestureMode(Context context, int mode) {
        SettingsPrefs.setPrefString(context, "pref_gesture_mode", String.valueOf(mode));
    }

    /** No pattern yet: it is chosen first (the answer, 1102, opens security and privacy). */
    public static void setupPattern(LauncherSetting setting) {
        ChooseLockPattern.startForResult(setting, 1102);
    }

    public static void setUpLockPattern(CommonPrefActivity activity) {
        ChooseLockPattern.startForResult(activity, 1102);
    }

    /** Turns every desktop gesture off (enabled false) or leaves them as they are. */
    public static void resetOptions(LauncherSetting setting, boolean enabled) {
        if (!enabled) {
            String[] keys = new String[] {"pref_guesture_swipe_up", "pref_guesture_swipe_down", "pref_guesture_pinch_in",
                    "pref_guesture_pinch_out", "pref_guesture_desktop_double_tap", "pref_guesture_two_fingers_up",
                    "pref_guesture_two_fingers_down", "pref_guesture_two_fingers_rotate_cw", "pref_guesture_two_fingers_rotate_ccw"};
            for (int i = 0; i < keys.length; i++) {
                SettingsPrefs.setGestureAction(setting, keys[i], "0");
            }
        }
        SettingsPrefs.setGesturesEnabled(setting, enabled);
    }

    /** Puts every setting back to its default at once and shows them again. */
    public static void resetSettings(LauncherSetting setting) {
        SettingsPrefs.restoreDefaults(setting);
        refreshSettings(setting);
    }

    /** Reads every row again from the stored settings. */
    public static void refreshSettings(LauncherSetting setting) {
        setting.recreate();
    }

    // ---- the screen ----

    private Preference find(String key) {
        return findPreference(key);
    }

    private Preference bindClick(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceClickListener(listener);
        }
        return preference;
    }

    private Preference bindChange(String key, Preference.OnPreferenceChangeListener listener) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setOnPreferenceChangeListener(listener);
        }
        return preference;
    }

    private void bindScreens() {
        bindClick("pref_ls_desktop", new DesktopScreenClickListener(this, (PreferenceScreen) find("pref_ls_desktop")));
        bindClick("pref_ls_dock", new DockScreenClickListener(this, (PreferenceScreen) find("pref_ls_dock")));
        bindClick("pref_ls_drawer", new DrawerScreenClickListener(this, (PreferenceScreen) find("pref_ls_drawer")));
        bindClick("pref_ls_folder", new FolderScreenClickListener(this, (PreferenceScreen) find("pref_ls_folder")));
        bindClick("pref_ls_theme", new ThemeScreenClickListener(this, (PreferenceScreen) find("pref_ls_theme")));
        bindClick("pref_ls_sidebar", new SidebarScreenClickListener(this, (PreferenceScreen) find("pref_ls_sidebar")));
        bindClick("pref_ls_notifications", new NotificationsScreenClickListener(this, (PreferenceScreen) find("pref_ls_notifications")));
        bindClick("pref_ls_scrolling", new ScrollingScreenClickListener(this, (PreferenceScreen) find("pref_ls_scrolling")));
        bindClick("pref_ls_google_now", new GoogleNowScreenClickListener(this, (PreferenceScreen) find("pref_ls_google_now")));
        bindClick("pref_ls_advanced", new AdvancedScreenClickListener(this, (PreferenceScreen) find("pref_ls_advanced")));
        bindClick("pref_ls_about", new AboutScreenClickListener(this, (PreferenceScreen) find("pref_ls_about")));
    }

    private void bindDesktop() {
        this.gridSizePreference = bindClick("pref_ls_grid", new GridSettingClickListener(this));
        ListPreference horizontalMargin = (ListPreference) find("pref_desktop_horizontal_margin");
        horizontalMargin.setOnPreferenceChangeListener(new DesktopMarginChangeListener(this, horizontalMargin));
        horizontalMargin.setOnPreferenceClickListener(new NoOpClickListener(this));
        ListPreference verticalMargin = (ListPreference) find("pref_desktop_vertical_margin");
        verticalMargin.setOnPreferenceChangeListener(new DesktopMarginSummaryListener(this, verticalMargin));
        this.primaryScalePref = bindClick("pref_ls_desktop_icon_size", new CustomSizeClickListener(this));
        this.customSizePref = this.primaryScalePref;
        this.textScalePreference = bindClick("pref_ls_desktop_text_size", new LayoutSettingClickListener(this));
        this.stateCheckPreference = (CheckBoxPreference) find("pref_desktop_lock_desktop");
        this.stateCheckPreference.setOnPreferenceClickListener(new CheckBoxResetClickListener(this, this.stateCheckPreference));
        this.showNotificationPref = (CheckBoxPreference) bindClick("pref_desktop_show_notification", new NotificationPermissionClickListener(this));
        this.notificationAccessPref = (CheckBoxPreference) bindClick("pref_ls_notification_access", new NotificationAccessClickListener(this));
        this.linkedOptionPref = (CheckBoxPreference) bindClick("pref_desktop_transparent_status_bar_clone", new StatusBarCloneClickListener(this));
        bindClick("pref_desktop_hide_notification_bar", new CheckBoxUncheckClickListener(this));
        this.shortcutOptionPref = (CheckBoxPreference) bindClick("pref_enable_allow_swipe_left", new ShortcutCheckClickListener(this));
        this.alternateShortcutOptionPref = (CheckBoxPreference) bindClick("pref_destop_enable_infinite_scrolling", new ShortcutUncheckClickListener(this));
        this.googleNowConflictPref = this.shortcutOptionPref;
    }

    private void bindDockDrawerFolder() {
        bindChange("pref_dock_icons", new DockIconCountChangeListener(this)).setOnPreferenceClickListener(new DockIconsClickListener(this));
        this.secondaryScalePref = bindClick("pref_ls_dock_icon_size", new LayoutOptionClickListener(this));
        bindChange("pref_theme_ui_size_mode", new DrawerGridChangeListener(this)).setOnPreferenceClickListener(new UiSizeModeClickListener(this));
        this.drawerGridPref = bindClick("pref_ls_drawer_grid", new DrawerPrefClickListener(this));
        this.drawerLandscapeGridPref = bindClick("pref_ls_drawer_landscape_grid", new DrawerLandscapeGridClickListener(this));
        this.tertiaryScalePref = bindClick("pref_ls_drawer_icon_size", new DrawerOptionClickListener(this));
        this.drawerSizePref = this.tertiaryScalePref;
        this.drawerIconScalePref = this.tertiaryScalePref;
        this.primaryPercentPref = bindClick("pref_ls_drawer_text_size", new ScreenOptionClickListener(this));
        this.drawerTextScalePref = this.primaryPercentPref;
        this.drawerCompactPref = (CheckBoxPreference) bindClick("pref_drawer_display_label_as_two_lines", new TwoLineLabelsClickListener(this));
        bindClick("pref_ls_drawer_sorting", new CategorySettingClickListener(this));
        this.folderGridPreference = bindClick("pref_ls_folder_grid", new GridOptionClickListener(this));
        bindChange("pref_key_folder_preview_background", new ImagePickerChangeListener(this)).setOnPreferenceClickListener(new EmptyClickListener(this));
    }

    private void bindThemeSidebar() {
        this.previewPreference = (CustomPreference) bindClick("pref_ls_icon_theme", new KKStoreClickListener(this));
        this.previewPreference.setCallback(new AppIconUpdater(this));
        this.iconScalePreference = bindClick("pref_ls_icon_scale", new IconSettingClickListener(this));
        this.secondaryPercentPref = bindClick("pref_ls_text_size", new SettingDialogClickListener(this));
        bindClick("pref_ls_scan_font", new ThemeFontScanClickListener(this));
        this.fontChangeCallback = (FontListPreference) find("pref_theme_select_font");
        bindChange("pref_sidebar_style", new SidebarBackgroundChangeListener(this)).setOnPreferenceClickListener(new SidebarStyleClickListener(this));
        bindClick("pref_sidebar_phone", new PhoneSidebarClickListener(this));
        bindClick("pref_sidebar_flashlight", new FlashlightSidebarClickListener(this));
        bindClick("pref_sidebar_clock", new ClockSidebarClickListener(this));
        bindClick("pref_sidebar_calculator", new CalculatorSidebarClickListener(this));
        bindClick("pref_sidebar_camera", new CameraSidebarClickListener(this));
        this.googleNowPref = (CheckBoxPreference) bindClick("pref_sidebar_google_now", new SidebarGoogleNowClickListener(this));
        bindClick("pref_ls_sidebar_more", new SidebarSettingClickListener(this));
    }

    private void bindNotificationsAdvancedAbout() {
        this.notificationToolbarPref = (CheckBoxPreference) bindChange("pref_enable_notification_toolbar", new NotificationToolbarChangeListener(this));
        this.notificationToolbarPref.setOnPreferenceClickListener(new NotificationToolbarClickListener(this));
        missedCallPref = (CheckBoxPreference) bindClick("pref_ls_missed_call", new MissedCallClickListener(this));
        unreadSmsPref = (CheckBoxPreference) bindClick("pref_ls_unread_sms", new UnreadSmsClickListener(this));
        unreadGmailPref = (CheckBoxPreference) bindClick("pref_ls_unread_gmail", new UnreadGmailClickListener(this));
        this.unreadWidgetPref = (CheckBoxPreference) bindClick("pref_more_whatsapp_count", new WidgetPickClickListener(this));
        bindClick("pref_ls_unlock_pattern", new UnlockPatternClickListener(this));
        bindClick("pref_ls_default_settings", new DefaultPreferenceClickListener(this));
        bindChange("pref_help_to_debug", new DebugLogPreferenceListener(this)).setOnPreferenceClickListener(new DebugLogClickListener(this));
        bindChange("pref_more_charging_screen", new ChargingToggleChangeListener(this)).setOnPreferenceClickListener(new ChargingScreenClickListener(this));
        bindClick("pref_ls_refresh", new RefreshSettingClickListener(this));
        bindClick("pref_ls_reset_gestures", new ResetOptionClickListener(this));
        bindClick("pref_ls_reset_settings", new ResetClickListener(this));
        bindClick("pref_ls_restore_default", new RestoreDefaultClickListener(this));
        bindClick("pref_ls_reset_desktop", new ResetDesktopClickListener(this));
        bindClick("pref_ls_restart", new RestartLauncherClickListener(this));
        bindClick("pref_ls_restart_later", new RestartClickListener(this));
        bindClick("pref_ls_exit", new ExitLauncherClickListener(this));
        bindClick("pref_ls_help", new HelpClickListener(this));
        bindClick("pref_ls_about_page", new HelpActivityClickListener(this));
        bindClick("pref_ls_feedback", new FeedbackClickListener(this));
        bindClick("pref_ls_rate", new RateAppClickListener(this));
        bindClick("pref_ls_check_update", new CheckUpdateClickListener(this));
        Preference translators = find("pref_ls_translators");
        translators.setOnPreferenceClickListener(new TranslatorsClickListener(this, translators));
        bindClick("pref_ls_version", new PreferenceLogClickListener(this));
    }

    /** The device profile the grids are read from and written to. */
    private DeviceProfile loadProfile() {
        LauncherAppState appState = LauncherAppState.getInstance();
        com.oplus.launcher.LauncherInfo launcherInfo = appState.getLauncherInfo();
        if (launcherInfo != null) {
            return launcherInfo.getDeviceProfile();
        }
        Point realSize = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(realSize);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return appState.createDeviceProfile(this, 1, 1000, realSize.x, realSize.y, metrics.widthPixels, metrics.heightPixels);
    }

    private void updateSummaries() {
        this.gridSizePreference.setSummary(this.gridProfile.numRows + " x " + this.gridProfile.numColumns);
        this.folderGridPreference.setSummary(this.gridProfile.folderRows + " x " + this.gridProfile.folderColumns);
        this.drawerGridPref.setSummary(this.gridConfig.drawerRows + " x " + this.gridConfig.drawerColumns);
        this.drawerLandscapeGridPref.setSummary(this.gridConfig.drawerLandscapeRows + " x " + this.gridConfig.drawerLandscapeColumns);
        this.primaryScalePref.setSummary((int) (SettingsPrefs.getDesktopIconScale(this) * 100.0f) + "%");
        this.textScalePreference.setSummary((int) (SettingsPrefs.getDesktopTextSize(this) * 100.0f) + "%");
        this.secondaryScalePref.setSummary((int) (SettingsPrefs.getDockIconScale(this) * 100.0f) + "%");
        this.tertiaryScalePref.setSummary((int) (SettingsPrefs.getDrawerIconScale(this) * 100.0f) + "%");
        this.primaryPercentPref.setSummary((int) (SettingsPrefs.getDrawerTextScale(this) * 100.0f) + "%");
        this.iconScalePreference.setSummary((int) (SettingsPrefs.getIconScale(this) * 100.0f) + "%");
        this.secondaryPercentPref.setSummary((int) (SettingsPrefs.getTextScale(this) * 100.0f) + "%");
        this.previewPreference.setSummary(SettingsPrefs.getIconTheme(this));
        String[] slots = new String[] {"pref_sidebar_phone", "pref_sidebar_flashlight", "pref_sidebar_clock",
                "pref_sidebar_calculator", "pref_sidebar_camera"};
        for (int i = 0; i < slots.length; i++) {
            String[] app = String.valueOf(SettingsPrefs.getSidebarItem(this, slots[i])).split(";");
            find(slots[i]).setSummary(app.length > 2 ? app[2] : getString(R.string.set_default));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.launcher_setting);
        this.gridProfile = loadProfile();
        this.gridConfig = this.gridProfile;
        this.defaultLauncherPref = (CheckBoxPreference) bindChange("pref_set_default_launcher", new SetDefaultLauncherChangeListener(this));
        bindClick("pref_ls_default_launcher_help", new LauncherMethodClickListener(this));
        bindClick("pref_ls_all_settings", new LauncherSettingClickListener(this));
        bindScreens();
        bindDesktop();
        bindDockDrawerFolder();
        bindThemeSidebar();
        bindNotificationsAdvancedAbout();
        this.previewContainer = new LinearLayout(this);
        getListView().addFooterView(this.previewContainer);
        this.messageHandler = new SettingsMessageHandler(this);
        this.googleNowReceiver = new GoogleNowReceiver(this);
        registerReceiver(this.googleNowReceiver, new IntentFilter("com.oplus.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW"));
        this.stateReceiver = new SettingStateReceiver(this);
        registerReceiver(this.stateReceiver, new IntentFilter(CommonPrefActivity.ACTION_STATE_CHANGED));
        updateSummaries();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDefaultLauncherState();
        if (this.themeChanged || this.sidebarChanged) {
            this.themeChanged = false;
            this.sidebarChanged = false;
            updateSummaries();
        }
    }

    /**
     * 1102: a verified or new pattern opens security and privacy. 1110: the picked widget counts
     * WhatsApp's unread messages. 1 and 2: the folder preview image, picked, then cropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1102 && resultCode == RESULT_OK) {
            CommonSecurityAndPrivacyPrefActivity.launch(this);
        } else if (requestCode == 1110) {
            int appWidgetId = data != null ? data.getIntExtra("appWidgetId", -1) : -1;
            if (resultCode == RESULT_OK && appWidgetId != -1) {
                SettingsPrefs.setUnreadWidgetId(this, appWidgetId);
                this.unreadWidgetPref.setChecked(true);
            } else if (appWidgetId != -1 && this.appWidgetHost != null) {
                this.appWidgetHost.deleteAppWidgetId(appWidgetId);
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Drawable ring = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
            File file = new File(WallpaperFileUtils.getHiddenWallpapersDir(), "temp.png");
            file.getParentFile().mkdirs();
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data.getData(), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", ring.getIntrinsicWidth());
            intent.putExtra("aspectY", ring.getIntrinsicHeight());
            intent.putExtra("outputX", ring.getIntrinsicWidth());
            intent.putExtra("outputY", ring.getIntrinsicHeight());
            intent.putExtra("scale", true);
            intent.putExtra("output", Uri.fromFile(file));
            intent.putExtra("return-data", false);
            IconUtils.startIntentForResult(this, intent, 2);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Drawable ring = getResources().getDrawable(R.drawable.portal_ring_inner_holo_dark);
            Bitmap cropped = WallpaperFileUtils.decodeSampledBitmap(WallpaperFileUtils.getHiddenWallpapersDir() + "/temp.png",
                    ring.getIntrinsicWidth(), ring.getIntrinsicHeight());
            if (cropped != null) {
                Bitmap circle = BitmapUtils.toCircle(cropped);
                try {
                    WallpaperFileUtils.saveBitmap(circle, WallpaperFileUtils.getHiddenWallpapersDir() + "/temp.png");
                    WallpaperFileUtils.saveBitmap(circle, WallpaperFileUtils.getWallpapersDir() + "/temp.png");
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(this.googleNowReceiver);
        unregisterReceiver(this.stateReceiver);
        if (this.appWidgetHost != null) {
            try {
                this.appWidgetHost.stopListening();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
}
