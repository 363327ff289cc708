package com.oplus.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.search.view.RippleView;
import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.blurfilter.TeachingView;
import com.oplus.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.theme.store.KKStoreTabHostActivity;
import com.oplus.launcher.theme.store.config.AppPicksConfigService;
import com.oplus.launcher.update.InfoCenterConfigService;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.PinyinConverter;
import com.oplus.slidingmenu.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The home screen (MAIN/LAUNCHER and HOME): the workspace pages and the dock filled from the model,
 * the app drawer, edit mode and the overflow menu. It launches the items tapped, hosts the system
 * widgets, shows the unread counts the notification services report, and answers the broadcasts
 * of the launcher's tools.
 */
public class Launcher extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ModelCallbacks,
        SharedPreferences.OnSharedPreferenceChangeListener {
    static final String EXTRA_IS_START_ALL_APPS = "EXTRA_IS_START_ALL_APPS";
    static final int APPWIDGET_HOST_ID = 1024;
    static final int REQUEST_PICK_APPWIDGET = 9;
    static final int REQUEST_BIND_APPWIDGET = 11;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_SHORTCUT = 7;
    static final int REQUEST_CREATE_SHORTCUT = 1;
    static final int REQUEST_FOLDER_APPS = 35;
    static final int REQUEST_SUPER_FOLDER_APPS = 36;
    static final int REQUEST_PRIVATE_FOLDER_APPS = 69;
    static final int REQUEST_PICK_ICON_IMAGE = 14;
    static final int REQUEST_PICK_ICON_PACK = 16;
    static final int REQUEST_UNLOCK_HIDDEN_APPS = 1101;
    static final int REQUEST_HIDDEN_APPS = 1001;
    static final int REQUEST_UNLOCK_GUEST_MODE = 1105;
    static final int REQUEST_UNLOCK_GUEST_MODE_PATTERN = 1106;
    private static final int ADVANCE_MSG = 1;
    private static final long ADVANCE_INTERVAL = 20000L;
    private static final long ADVANCE_STAGGER = 250L;

    public static final long CLICK_ANIM_DELAY = 200L;
    public static final long MENU_ACTION_DELAY = 300L;
    public static long pageSnapDelay = 300L;
    /** Unread count sources: "package;activity;label;". */
    public static final String SMS_COMPONENT = "com.android.mms;com.android.mms.ui.ConversationList;";
    public static final String SMS_COMPONENT_ALT = "com.google.android.apps.messaging;com.google.android.apps.messaging.ui.ConversationListActivity;";
    public static final String PHONE_COMPONENT = "com.android.dialer;com.android.dialer.DialtactsActivity;";
    public static final String PHONE_COMPONENT_ALT = "com.android.contacts;com.android.contacts.activities.DialtactsActivity;";
    public static final String GMAIL_COMPONENT = "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;Gmail;";

    public static boolean isSmallPhone;
    public static boolean isSmallScreen;
    public static boolean isLandscape;
    public static boolean isSectionedDrawer;
    public static boolean isTabChanged;
    public static boolean isTeaching;
    public static boolean notifyTeachingStop;
    public static boolean gesturesEnabled;
    public static boolean groupsChanged;
    public static boolean guestMode;
    public static boolean themeIconShown;
    public static boolean touchBlocked;
    public static Object appGroups;
    public static Object missedCallSetting;
    public static Object missedCallString;
    public static Object unreadSmsSetting;
    public static Object unreadSmsString;
    public static BitmapDrawable roundMaskDrawable;
    public static Point screenSize = new Point();
    private static Launcher instance;

    LauncherModel model;
    IconCache iconCache;
    private DeviceProfile deviceProfile;
    DragLayer dragLayer;
    DragController dragController;
    Workspace workspace;
    HotseatCellLayout hotseat;
    FrameLayout contentLayout;
    int contentTopOffset;
    DeleteDropTarget deleteDropTarget;
    View searchBar;
    AppsCustomizeTabHost drawerTabHost;
    AppsCustomizePagedView appsCustomizeContent;
    BubbleTextView allAppsButton;
    View allAppsOverlay;
    View overlayView;
    View appsOverlayView;
    boolean overlayVisible;
    public View teachingContainer;
    ViewGroup previewContainer;
    View menuLayout;
    View menuMask;
    boolean menuShowing;
    CoverView coverView;
    Animation coverAnimation;
    View folderAnimView;
    AnimatorSet stateAnimation;
    DrawerState drawerState = DrawerState.CLOSED;

    WidgetHost appWidgetHost;
    final HashMap<View, AppWidgetProviderInfo> widgetsToAdvance = new HashMap<>();
    final ArrayList<Integer> gestureWidgetIds = new ArrayList<>();
    boolean widgetAdded;
    int[] pendingWidgetCell;
    BaseItemInfo pendingAddInfo;
    View pendingAddView;
    Object pendingPurchase;
    final AddState addState = new AddState();
    public GestureDialogHelper gestureDialogHelper;
    IconEditDialog iconEditDialog;
    private DialogBuilder recoveryDialog;

    Handler handler;
    Handler statsHandler;
    Runnable dailyStatsTask;
    Runnable firstDrawTask;
    private final ArrayList<Runnable> bindOnResumeCallbacks = new ArrayList<>();
    private final HashMap<String, Integer> unreadCounts = new HashMap<>();
    private final HashMap<String, Integer> notificationCounts = new HashMap<>();
    private boolean bindingFinished;
    private boolean loading;
    private boolean visible;
    private boolean attached;

    boolean paused = true;
    boolean windowFocused;
    boolean userPresent = true;
    boolean inKidZone;
    boolean isPrime;
    boolean favoriteSyncEnabled;
    boolean workspaceBusy;
    final boolean[] unlockStates = new boolean[1];

    private LauncherActionReceiver actionReceiver;
    private boolean settingsChanged;
    private ScreenStateReceiver screenStateReceiver;
    private BroadcastReceiver notificationReceiver;
    private GoogleNowReceiver googleNowReceiver;
    private final MenuButtonTouchListener menuTouchListener = new MenuButtonTouchListener(this);

    // ---- life cycle ----

    /**
     * The launcher is a BaseActivity, whose sliding menu holds the sidebar inside the launcher.
     */
    public Launcher() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LauncherAppState app = LauncherAppState.getInstance();
        model = app.getModel();
        iconCache = app.getIconCache();
        deviceProfile = app.getDeviceProfile();
        isPrime = LauncherUtils.isPrimeUser(this);
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        isSmallScreen = getResources().getConfiguration().smallestScreenWidthDp < 360;
        readGestureSettings();
        readUnreadSettings();

        handler = new LauncherMessageHandler(this);
        statsHandler = new Handler();
        dragController = new DragController(this);
        appWidgetHost = new WidgetHost(this, APPWIDGET_HOST_ID);

        setContentView(R.layout.launcher);
        setupViews();
        registerReceivers();
        // The background configs, requested once the receivers are registered.
        AppPicksConfigService.requestConfig(this);
        InfoCenterConfigService.requestConfig(this, 0);

        model.initialize(this);
        model.startLoader(true);

        firstDrawTask = new FirstDrawTask(this);
        workspace.getViewTreeObserver().addOnDrawListener(new FirstDrawListener(this));
        // The first start is recorded once, as "dayOfYear;hourOfDay;tag", for DailyStatsTask's milestones.
        if (SettingsPrefs.getFirstOpenRecord(this) == null) {
            Calendar calendar = Calendar.getInstance();
            SettingsPrefs.setFirstOpenRecord(this, calendar.get(Calendar.DAY_OF_YEAR) + ";" + calendar.get(Calendar.HOUR_OF_DAY) + ";organic");
        }
        dailyStatsTask = new DailyStatsTask(this);
        statsHandler.post(dailyStatsTask);
        handleIntent(getIntent());
    }

    private void setupViews() {
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        contentLayout = (FrameLayout) findViewById(R.id.launcher_content);
        workspace = (Workspace) findViewById(R.id.workspace);
        hotseat = (HotseatCellLayout) findViewById(R.id.hotseat);
        deleteDropTarget = (DeleteDropTarget) findViewById(R.id.delete_target);
        searchBar = findViewById(R.id.launcher_search_bar);
        allAppsOverlay = findViewById(R.id.all_apps_overlay);
        overlayView = findViewById(R.id.launcher_overlay);
        appsOverlayView = findViewById(R.id.apps_overlay);
        teachingContainer = findViewById(R.id.teaching_container);
        previewContainer = (ViewGroup) findViewById(R.id.preview_container);
        menuLayout = findViewById(R.id.launcher_menu);
        menuMask = findViewById(R.id.launcher_menu_mask);
        drawerTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        if (drawerTabHost != null) {
            appsCustomizeContent = (AppsCustomizePagedView) drawerTabHost.findViewById(R.id.apps_customize_pane_content);
        }

        dragLayer.setDragController(dragController);
        hotseat.setGridSize(getDockCells(), 1);
        workspace.setup(this, dragController, hotseat);
        dragController.setup(dragLayer, workspace, deleteDropTarget);
        deleteDropTarget.setup(this, workspace);

        menuMask.setOnClickListener(new EditModeClickListener(this));
        allAppsOverlay.setOnClickListener(new OpenWorkspaceClickListener(this));
        setupMenu();
        setupSearchBar();
    }

    private void setupMenu() {
        getLayoutInflater().inflate(R.layout.editmode_setting_tab_view, (ViewGroup) menuLayout);
        int[] ids = { R.id.menu_app_layout1, R.id.menu_app_layout2, R.id.menu_app_layout3, R.id.menu_app_layout4,
                R.id.menu_app_layout5, R.id.menu_app_layout6, R.id.menu_app_layout7, R.id.menu_app_layout8 };
        for (int id : ids) {
            View entry = menuLayout.findViewById(id);
            if (entry != null) {
                entry.setOnClickListener(this);
                entry.setOnTouchListener(this);
            }
        }
        if (!isPrime) {
            ImageView primeImage = (ImageView) menuLayout.findViewById(R.id.menu_app_img8);
            if (primeImage != null) {
                primeImage.setImageResource(R.drawable.menu_kkprime);
                ((android.widget.TextView) menuLayout.findViewById(R.id.menu_app_text8)).setText(R.string.menu_kkprime);
            }
        }
    }

    private void setupSearchBar() {
        if (searchBar == null) {
            return;
        }
        // Under the open drawer the bar stays hidden, as the drawer left it.
        searchBar.setVisibility(!isSearchBarEnabled() ? View.GONE : drawerState == DrawerState.OPEN ? View.INVISIBLE : View.VISIBLE);
        fitPagesToSearchBar();
        searchBar.setOnLongClickListener(new SearchBarLongClickListener(this));
        if (searchBar instanceof RippleView) {
            ((RippleView) searchBar).setOnRippleCompleteListener(new SearchRippleClickListener(this));
        }
    }

    /**
     * The pages start below the search bar while it shows (or is hidden under the drawer), and take
     * the whole height without it.
     */
    private void fitPagesToSearchBar() {
        ViewGroup.MarginLayoutParams bar = (ViewGroup.MarginLayoutParams) searchBar.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) workspace.getLayoutParams()).topMargin = searchBar.getVisibility() != View.GONE
                ? bar.topMargin + bar.height - workspace.getPaddingTop() : 0;
        workspace.requestLayout();
    }

    private boolean isSearchBarEnabled() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_persistent_search_bar", false);
    }

    private void readGestureSettings() {
        Workspace.pinchGestureEnabled = SettingsPrefs.getPinchInAction(this) != 0 || SettingsPrefs.getPinchOutAction(this) != 0;
        Workspace.rotateGestureEnabled = SettingsPrefs.getRotateCwAction(this) != 0 || SettingsPrefs.getRotateCcwAction(this) != 0;
        Workspace.twoFingerSwipeGestureEnabled = SettingsPrefs.getTwoFingersUpAction(this) != 0 || SettingsPrefs.getTwoFingersDownAction(this) != 0;
        Workspace.swipeGestureEnabled = SettingsPrefs.getSwipeUpAction(this) != 0;
        Workspace.swipeDownGestureEnabled = SettingsPrefs.getSwipeDownAction(this) != 0;
        Workspace.doubleTapGestureEnabled = true;
        gesturesEnabled = Workspace.pinchGestureEnabled || Workspace.rotateGestureEnabled
                || Workspace.twoFingerSwipeGestureEnabled || Workspace.doubleTapGestureEnabled;
        if (workspace != null) {
            workspace.gestureEnabled = gesturesEnabled;
        }
    }

    private void readUnreadSettings() {
        missedCallString = SettingsPrefs.getSidebarItem(this, "pref_more_missed_call_count_string");
        missedCallSetting = SettingsPrefs.getMissedCallSetting(this);
        unreadSmsString = SettingsPrefs.getSidebarItem(this, "pref_more_unread_sms_count_string");
        unreadSmsSetting = SettingsPrefs.getUnreadSmsSetting(this);
    }

    /**
     * Registers the launcher's runtime receivers: the tool and model actions, the screen state,
     * the notification counts that feed the unread badges, and the sidebar's Google Now switch.
     */
    private void registerReceivers() {
        actionReceiver = new LauncherActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        String[] actions = {
                "com.oplus.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT", "com.oplus.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS",
                "com.oplus.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS", "com.oplus.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS",
                "com.oplus.launcher.ACTION_HIDE_APPS_CHANGE", Intent.ACTION_WALLPAPER_CHANGED,
                "com.oplus.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT", "com.oplus.launcher.ACTION_ADD_CUSTOM_WIDGET_EVENT",
                "com.oplus.launcher.ACTION_SCREEN_SHOT_MYACTIVITY_EVENT", "com.oplus.launcher.ACTION_APPLY_THEME",
                "com.oplus.launcher.ACTION_COLOR_THEME_SETTING", "com.oplus.launcher.ACTION_KIDZONE_ACTIVITY",
                "com.oplus.launcher.ACTION_KIDZONE_FINISH", "com.oplus.launcher.ACTION_UNLOCK_GUEST_MODE",
                "com.oplus.launcher.ACTION_ACTIVITY_BATTERY_SAVER", "com.oplus.launcher.ACTION_UPDATE_UNREAD",
                "com.oplus.launcher.ACTION_UNREAD_UPDATE_APP", "com.oplus.launcher.ACTION_KK_THEME_ICON_CHANGE",
                "com.oplus.launcher.ACTION_KK_PICKS_ICON_CHANGE", "com.oplus.launcher.ACTION_KKTOOL_SELECT",
                "com.oplus.launcher.ACTION_GROUPS_CHANGE", "com.oplus.launcher.ACTION_ALL_APPS",
                "com.oplus.launcher.ACTION_SHOW_TEACHING_VIEW", "com.oplus.launcher.ACTION_UPDATA_DRAWER_SOFT",
                "com.oplus.launcher.ACTION_UPDATA_BATMOBIAD", "com.oplus.launcher.dyn_ad_updata",
                "com.oplus.launcher.dyn_adchange_action", "com.oplus.launcher.updata_ad_icon_action",
                "com.oplus.launcher.ACTION_ADD_DESKTOP_AD_ICON", getPackageName() + ".VERSION_CONTROL_ACTION",
                ".UPDATE_DESKTOP_ICON", getPackageName() + ".SHOW_UNLOCK_SCREEN_AD_DIALOG.ACTION",
                getPackageName() + ".UPDATE_DESKTOP_DRAWER_AD.ACTION", "com.launcher.o.plus.SEND_PURCHASE_FAIL_INTENT" };
        for (String action : actions) {
            filter.addAction(action);
        }
        registerReceiverCompat(actionReceiver, filter, true);
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiverCompat(screenStateReceiver, screenFilter, true);

        notificationReceiver = new NotificationCountReceiver(this);
        IntentFilter countFilter = new IntentFilter("com.launcher.o.plus.CHANGE_NOTIFICATION");
        countFilter.addAction("com.oplus.launcher.accessibility.CHANGE_NOTIFICATION");
        countFilter.addAction(getPackageName() + ".update_app_badge_action");
        registerReceiverCompat(notificationReceiver, countFilter, false);

        googleNowReceiver = new GoogleNowReceiver(null);
        registerReceiverCompat(googleNowReceiver, new IntentFilter("com.oplus.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW"), false);
    }

    private void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            appWidgetHost.startListening();
        } catch (Exception e) {
            // A host whose provider process is gone still shows its last views.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Binds deferred while paused run now, in order.
        ArrayList<Runnable> callbacks = new ArrayList<>(bindOnResumeCallbacks);
        bindOnResumeCallbacks.clear();
        for (Runnable callback : callbacks) {
            callback.run();
        }
        handler.post(new LayoutResetTask(this));
        // Gestures set in the settings meanwhile take effect.
        readGestureSettings();
        // So do the hidden status bar, the desktop's infinite scrolling and the dock's background.
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        getWindow().setFlags(prefs.getBoolean("pref_desktop_hide_notification_bar", false) ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        workspace.loopScrollEnabled = prefs.getBoolean("pref_destop_enable_infinite_scrolling", false);
        hotseat.applyBackground();
        // The sizes, fonts, margins and search bar set meanwhile show: everything is bound again.
        if (settingsChanged) {
            settingsChanged = false;
            setupSearchBar();
            refreshAll();
        }
        // And a new drawer order.
        if (SettingsPrefs.takeDrawerOrderChanged(this)) {
            handler.post(new ReloadTask());
        }
        updateRunning();
        checkAppsLoaded();
    }

    /** A setting changed while the launcher was away (its settings screens on top). */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (paused && key != null && key.startsWith("pref_")) {
            settingsChanged = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        dragController.cancelDrag();
        updateRunning();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            appWidgetHost.stopListening();
        } catch (Exception e) {
            // Nothing to stop when listening never started.
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(ADVANCE_MSG);
        statsHandler.removeCallbacks(dailyStatsTask);
        unregisterReceiver(actionReceiver);
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        unregisterReceiver(screenStateReceiver);
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(googleNowReceiver);
        model.stopLoader();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        visible = true;
        updateRunning();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        visible = false;
        updateRunning();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocused = hasFocus;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && !intent.hasExtra(EXTRA_IS_START_ALL_APPS)) {
            // HOME pressed while on the home screen: close whatever is open and go back to the
            // pages.
            closeFolder();
            closeMenu();
            workspace.dismissItemMenu();
            if (drawerState == DrawerState.OPEN) {
                showWorkspace(true, null);
            }
            if (workspace.state == WorkspaceState.OVERVIEW) {
                workspace.exitEditMode(workspace.getCurrentPage(), true);
            }
        }
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_IS_START_ALL_APPS, false)) {
            showAppsCustomize(false, AppsCustomizeMode.Applications, false);
        }
    }

    @Override
    public void onBackPressed() {
        if (dragController.isDragging()) {
            dragController.cancelDrag();
        } else if (dragLayer.hasOverlay()) {
            closeFolder();
            dragLayer.clearOverlays();
        } else if (menuShowing) {
            closeMenu();
        } else if (drawerState == DrawerState.OPEN) {
            showWorkspace(true, null);
        } else if (workspace.state == WorkspaceState.OVERVIEW) {
            workspace.exitEditMode(workspace.getCurrentPage(), true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---- model callbacks ----

    /**
     * Defers a bind while the activity is paused; true when it was deferred.
     */
    private boolean waitUntilResume(Runnable run) {
        if (paused) {
            bindOnResumeCallbacks.add(run);
            return true;
        }
        return false;
    }

    @Override
    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    @Override
    public void setLoadingFlag(boolean flag) {
        loading = flag;
        if (flag) {
            bindingFinished = false;
        }
    }

    @Override
    public int getLoadState() {
        return loading ? 1 : bindingFinished ? 2 : 0;
    }

    @Override
    public boolean isBindingFinished() {
        return bindingFinished;
    }

    @Override
    public void clearPending() {
        bindOnResumeCallbacks.clear();
    }

    @Override
    public void bindItems(ArrayList items) {
        if (waitUntilResume(new AddItemsListRunnable(this, items))) {
            return;
        }
        addItemList(items);
    }

    @Override
    public void bindItemsWithFlag(ArrayList items, ArrayList delayedItems, boolean flag) {
        if (waitUntilResume(new AddItemsTwoListsRunnable(this, items, delayedItems, flag))) {
            return;
        }
        addItemLists(items, delayedItems, flag);
    }

    @Override
    public void bindPartialItems(ArrayList items, int start, int end, boolean flag) {
        if (waitUntilResume(new AddItemsRangeRunnable(this, items, start, end, flag))) {
            return;
        }
        addItemsInRange(items, start, end, flag);
    }

    @Override
    public void bindAllChanges(ArrayList addedScreens, ArrayList otherItems, ArrayList lastScreenItems, ArrayList newItems) {
        if (waitUntilResume(new AddItemsRunnable(this, addedScreens, otherItems, lastScreenItems, newItems))) {
            return;
        }
        addItems(addedScreens, otherItems, lastScreenItems, newItems);
    }

    @Override
    public void bindIconMap(HashMap map) {
        if (waitUntilResume(new BindItemsRunnable(this, map))) {
            return;
        }
        bindItemMap(map);
    }

    @Override
    public void bindItem(AppItem item) {
        bindItemView(item);
    }

    /**
     * The drawer's list of all apps.
     */
    @Override
    public void bindAppsAdded(ArrayList apps) {
        if (appsCustomizeContent != null) {
            appsCustomizeContent.setApps(new ArrayList(apps));
        }
    }

    /**
     * All apps could not be bound: the user is offered a restart, which reloads them
     * (BindAllAppsRunnable reports how the reload went).
     */
    final void checkAppsLoaded() {
        if (!LauncherModel.allAppsBindFailed || recoveryDialog != null && recoveryDialog.isShowing()) {
            return;
        }
        LauncherModel.allAppsBindFailed = false;
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.recovery_title).setMessage(R.string.recovery_apps_not_loaded)
                .setPositiveButton(R.string.recovery_restart, new LoadAppsFailClickListener(this, dialog));
        dialog.show();
        recoveryDialog = dialog;
        StatsReporter.reportEventType(getApplicationContext(), "allapp_load_fail_pop_up", "show");
    }

    /**
     * The drawer opened without a single app: the user is offered a restart, which reloads it.
     */
    final void checkDrawerNotBlank() {
        if (!bindingFinished || model.allAppsList == null || model.allAppsList.data == null
                || !model.allAppsList.data.isEmpty() || recoveryDialog != null && recoveryDialog.isShowing()) {
            return;
        }
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.recovery_title).setMessage(R.string.recovery_drawer_blank)
                .setPositiveButton(R.string.recovery_restart, new ResetPrefsClickListener(this, dialog));
        dialog.show();
        recoveryDialog = dialog;
        StatsReporter.reportEventType(getApplicationContext(), "drawer_opened_blank_pop_up", "show");
    }

    @Override
    public void onAppsUpdated(ArrayList apps) {
        bindAppsUpdated(apps);
    }

    /**
     * Apps updated in place: their desktop icons and labels are redrawn.
     */
    public void bindAppsUpdated(ArrayList apps) {
        HashSet<String> packages = new HashSet<>();
        for (Object app : apps) {
            if (app instanceof AppInfo && ((AppInfo) app).componentName != null) {
                packages.add(((AppInfo) app).componentName.getPackageName());
            }
        }
        for (View view : workspace.getAllItemViews()) {
            if (view instanceof BubbleTextView && view.getTag() instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) view.getTag();
                if (packages.isEmpty() || packages.contains(info.getPackageName())) {
                    info.refresh();
                    ((BubbleTextView) view).applyFromAppInfo(info, 2);
                }
            }
        }
        if (appsCustomizeContent != null) {
            appsCustomizeContent.refresh();
        }
    }

    /**
     * The drawer says its pending updates were applied.
     */
    public void onAppsUpdated() {
        if (appsCustomizeContent != null) {
            appsCustomizeContent.updateContent();
        }
    }

    /**
     * Apps uninstalled: their desktop, dock and folder items go away (the model has removed their
     * rows) and the drawer forgets them.
     */
    @Override
    public void onAppsRemoved(final ArrayList apps) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashSet<ComponentName> components = new HashSet<>();
                for (Object app : apps) {
                    if (app instanceof AppInfo && ((AppInfo) app).componentName != null) {
                        components.add(((AppInfo) app).componentName);
                    }
                }
                removeItemsOfComponents(components);
                if (appsCustomizeContent != null) {
                    appsCustomizeContent.updateApps(new ArrayList<ComponentName>(), new ArrayList<ComponentName>(components));
                }
            }
        });
    }

    final void removeItemsOfComponents(HashSet<ComponentName> components) {
        for (View view : workspace.getAllItemViews()) {
            Object tag = view.getTag();
            if (tag instanceof ShortcutInfo) {
                Intent intent = ((ShortcutInfo) tag).intent;
                if (intent != null && components.contains(intent.getComponent())) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else if (tag instanceof FolderInfo && view instanceof FolderIcon) {
                FolderInfo folder = (FolderInfo) tag;
                for (Object item : new ArrayList(folder.contents)) {
                    Intent intent = item instanceof ShortcutInfo ? ((ShortcutInfo) item).intent : null;
                    if (intent != null && components.contains(intent.getComponent())) {
                        ((FolderIcon) view).removeItem((ShortcutInfo) item);
                    }
                }
            }
        }
    }

    @Override
    public boolean containsItem(ShortcutInfo appInfo) {
        Intent intent = appInfo.intent;
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        for (View view : workspace.getAllItemViews()) {
            if (view.getTag() instanceof ShortcutInfo) {
                Intent other = ((ShortcutInfo) view.getTag()).intent;
                if (other != null && intent.getComponent().equals(other.getComponent())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setCurrentPage(int page) {
        if (page >= 0 && page < workspace.getChildCount()) {
            workspace.setCurrentPage(page);
        }
    }

    /**
     * The model finished loading: the pages are laid out and the first-run defaults are no longer
     * applied on the next start.
     */
    @Override
    public void finishBinding() {
        bindingFinished = true;
        loading = false;
        if (workspace.getChildCount() == 0) {
            workspace.getOrCreatePage(1L);
        }
        applyUnreadCounts();
        checkAppsLoaded();
        if (LauncherApplication.isNewInstall(this).booleanValue()) {
            LauncherApplication.markNotNewInstall(this);
        }
        workspace.requestLayout();
    }

    /**
     * The model asks for everything to be shown again from scratch.
     */
    @Override
    public void refreshAll() {
        workspace.clearItems();
        widgetsToAdvance.clear();
        bindingFinished = false;
        model.startLoader(false);
    }

    /**
     * Places the bound items.
     */
    public void addItemList(ArrayList items) {
        if (items == null) {
            return;
        }
        orderPages();
        for (Object item : items) {
            if (item instanceof BaseItemInfo) {
                bindItemView((BaseItemInfo) item);
            }
        }
    }

    public void addItemLists(ArrayList items, ArrayList delayedItems, boolean flag) {
        addItemList(items);
        if (delayedItems != null && !delayedItems.isEmpty()) {
            workspace.post(new AddItemsListRunnable(this, delayedItems));
        }
    }

    public void addItemsInRange(ArrayList items, int start, int end, boolean flag) {
        if (items == null) {
            return;
        }
        orderPages();
        for (int i = Math.max(0, start); i < Math.min(end, items.size()); i++) {
            Object item = items.get(i);
            if (item instanceof BaseItemInfo) {
                bindItemView((BaseItemInfo) item);
            }
        }
    }

    /**
     * Items the model added (new apps put on the desktop): new pages first, then the items; the
     * workspace turns to the page of the last ones.
     */
    public void addItems(ArrayList addedScreens, ArrayList otherItems, ArrayList lastScreenItems, ArrayList newItems) {
        if (addedScreens != null) {
            ArrayList<Long> screens = new ArrayList<>();
            for (Object screen : addedScreens) {
                screens.add((Long) screen);
            }
            workspace.setScreenOrder(screens);
        }
        addItemList(otherItems);
        addItemList(lastScreenItems);
        if (lastScreenItems != null && !lastScreenItems.isEmpty()) {
            CellLayout page = workspace.getScreenWithId(((BaseItemInfo) lastScreenItems.get(0)).screenId);
            int index = workspace.indexOfChild(page);
            if (index >= 0) {
                workspace.postDelayed(new DelayedPageRunnable(this, index, new SetWorkspaceRunnable(this, false)), pageSnapDelay);
            }
        }
        if (newItems != null && !newItems.isEmpty() && appsCustomizeContent != null) {
            ArrayList<ComponentName> added = new ArrayList<>();
            for (Object item : newItems) {
                if (item instanceof AppInfo) {
                    added.add(((AppInfo) item).componentName);
                }
            }
            appsCustomizeContent.updateApps(added, new ArrayList<ComponentName>());
        }
    }

    /**
     * New icons for items (by item), redrawn in place.
     */
    public void bindItemMap(HashMap map) {
        for (View view : workspace.getAllItemViews()) {
            Object icon = map.get(view.getTag());
            if (icon instanceof Bitmap && view instanceof BubbleTextView) {
                ((BubbleTextView) view).setIcon((Bitmap) icon);
            } else if (view instanceof FolderIcon) {
                ((FolderIcon) view).update();
            }
        }
    }

    /**
     * Makes the pages in the saved screen order.
     */
    private void orderPages() {
        TreeMap screens = LauncherModel.loadWorkspaceScreens(this);
        if (screens == null) {
            return;
        }
        ArrayList<Long> order = new ArrayList<>();
        for (Object id : screens.values()) {
            order.add(((Number) id).longValue());
        }
        workspace.setScreenOrder(order);
    }

    /**
     * Makes the view of a desktop or dock item and puts it at its cell. Items of other containers
     * (drawer folders, folder contents) have no view here.
     */
    final View bindItemView(BaseItemInfo item) {
        if (item.container != -100L && item.container != -101L) {
            return null;
        }
        View view;
        if (item instanceof FolderInfo) {
            view = FolderIcon.fromXml(R.layout.folder_icon, this, workspace.getLayout(item.container, item.screenId), (FolderInfo) item);
        } else if (item instanceof AppItem) {
            view = createWidgetView((AppItem) item);
        } else if (item instanceof ShortcutInfo) {
            view = createShortcut((ShortcutInfo) item);
        } else {
            return null;
        }
        if (view == null) {
            return null;
        }
        if (!workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY, item.spanX, item.spanY)) {
            return null;
        }
        return view;
    }

    /**
     * A desktop icon for a shortcut, with its unread count.
     */
    final BubbleTextView createShortcut(ShortcutInfo info) {
        BubbleTextView view = (BubbleTextView) getLayoutInflater().inflate(R.layout.application, workspace, false);
        view.applyFromAppInfo(info, 2);
        if (SettingsPrefs.isIconLabelHidden(this)) {
            view.setTextVisible(false);
        } else {
            view.setTextColor(SettingsPrefs.getIconLabelColor(this));
        }
        view.setOnClickListener(this);
        if (isAllAppsIntent(info.intent)) {
            // The dock's all-apps shortcut opens the drawer.
            allAppsButton = view;
        }
        Integer count = unreadCounts.get(keyOf(info));
        if (count == null && info.intent != null && info.intent.getComponent() != null) {
            count = unreadCounts.get(info.intent.getComponent().getPackageName() + ";");
        }
        if (count != null) {
            view.setUnreadCount(count.intValue());
        }
        return view;
    }

    /**
     * The view of a widget: a KK widget (type 5) is built by KkWidgetHelper, a system widget
     * (type 4) through the widget host.
     */
    final View createWidgetView(AppItem item) {
        if (item.itemType == 5) {
            // The widget's own settings are kept under its row id.
            View view = KkWidgetHelper.createWidgetView(this, item.widgetId, item.id);
            if (view != null) {
                view.setTag(item);
            }
            return view;
        }
        AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.widgetId);
        if (providerInfo == null) {
            return null;
        }
        WidgetHostView view = (WidgetHostView) appWidgetHost.createView(this, item.widgetId, providerInfo);
        view.setTag(item);
        if (providerInfo.autoAdvanceViewId != View.NO_ID) {
            widgetsToAdvance.put(view, providerInfo);
            updateRunning();
        }
        return view;
    }

    // ---- adding items ----

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * The desktop grid's columns: the device profile's, else the default grid's.
     */
    final int getGridColumns() {
        return deviceProfile.numColumns > 0 ? deviceProfile.numColumns : getResources().getInteger(R.integer.config_desktop_grid__new_column);
    }

    final int getGridRows() {
        return deviceProfile.numRows > 0 ? deviceProfile.numRows : getResources().getInteger(R.integer.config_desktop_grid_new_row);
    }

    /**
     * The dock's cells: the device profile's, else five.
     */
    final int getDockCells() {
        return deviceProfile.dockIconCount > 0 ? deviceProfile.dockIconCount : 5;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    public WidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    /**
     * The page or the dock a container and screen stand for.
     */
    public CellLayout getCellLayout(long container, long screenId) {
        return workspace.getLayout(container, screenId);
    }

    public boolean isHotseatLayout(CellLayout layout) {
        return layout != null && layout == hotseat;
    }

    public int getCurrentWorkspaceScreen() {
        return workspace.getCurrentPage();
    }

    public float getCurrentPage() {
        return workspace.getCurrentPage();
    }

    /**
     * Adds a shortcut to the app the intent starts at the cell, and saves it.
     */
    public void addApplicationShortcut(Intent intent, long container, long screenId, int cellX, int cellY) {
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo(intent.getComponent(), iconCache);
        info.spanX = 1;
        info.spanY = 1;
        LauncherModel.addItemToDatabase(this, info, container, screenId, cellX, cellY);
        bindItemView(info);
        sendBroadcast(new Intent("com.oplus.launcher.ACTION_UNREAD_UPDATE_APP")
                .putExtra("extra_app_componentname", keyOf(info)).setPackage(getPackageName()));
    }

    /**
     * Adds a shortcut for a dropped component (ItemLaunchTask, type 1) at the cell.
     */
    public void addItemToWorkspace(ComponentName component, long container, long screenId, int[] cell) {
        if (component == null || cell == null || cell[0] < 0) {
            return;
        }
        addApplicationShortcut(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component),
                container, screenId, cell[0], cell[1]);
    }

    /**
     * Adds a dropped system widget (ItemLaunchTask, type 4).
     */
    public void addItemToWorkspace(CustomWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        addCustomWidget(info, container, screenId, cell, span);
    }

    /**
     * Adds a dropped KK widget (ItemOpenTask, type 5).
     */
    public void addItemToWorkspace(PendingItem item, long container, long screenId, int[] cell, int[] span) {
        addKkWidgetAt(item.appItem, BaseItemInfo.NO_ID, container, screenId, cell, span);
    }

    /**
     * Adds a KK widget from edit mode in the cell given, or the first free one of its span (a
     * cell of -1). Widgets that need setting up first open their setup screen; the screen's answer
     * completes the add.
     */
    public boolean addKkWidget(PendingAddKkWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        return addKkWidgetAt(info.item, info.id, container, screenId, cell, span);
    }

    private boolean addKkWidgetAt(AppItem template, long id, long container, long screenId, int[] cell, int[] span) {
        CellLayout layout = getCellLayout(container, screenId);
        if (layout == null) {
            return false;
        }
        int spanX = span != null && span[0] > 0 ? span[0] : Math.max(1, template.spanX);
        int spanY = span != null && span[1] > 0 ? span[1] : Math.max(1, template.spanY);
        spanX = Math.min(spanX, layout.getCountX());
        spanY = Math.min(spanY, layout.getCountY());
        int[] target = new int[2];
        if (cell != null && cell[0] >= 0 && cell[1] >= 0) {
            target[0] = cell[0];
            target[1] = cell[1];
        } else if (!layout.findCellForSpan(target, spanX, spanY)) {
            showOutOfSpaceMessage(isHotseatLayout(layout));
            return false;
        }
        AppItem item = new AppItem(template.widgetId, 5);
        item.spanX = spanX;
        item.spanY = spanY;
        item.minSpanX = template.minSpanX;
        item.minSpanY = template.minSpanY;
        // A widget set up first keeps the id its setup screen stored its settings under.
        item.id = id;
        LauncherModel.addItemToDatabase(this, item, container, screenId, target[0], target[1]);
        bindItemView(item);
        widgetAdded = true;
        return true;
    }

    /**
     * Adds a system widget: binds a new widget id to the provider (asking the user when the
     * launcher may not bind by itself), then places and saves it.
     */
    public void addCustomWidget(CustomWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        boolean bound = AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.componentName);
        pendingAddInfo = info;
        info.container = container;
        info.screenId = screenId;
        if (cell != null) {
            info.cellX = cell[0];
            info.cellY = cell[1];
        }
        if (span != null) {
            info.spanX = span[0];
            info.spanY = span[1];
        }
        if (!bound) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName);
            try {
                startActivityForResult(intent, REQUEST_BIND_APPWIDGET);
            } catch (ActivityNotFoundException e) {
                appWidgetHost.deleteAppWidgetId(appWidgetId);
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        completeAddAppWidget(appWidgetId, info);
    }

    /**
     * Places a bound system widget at the pending cell (or the first free one) and saves it.
     */
    final boolean completeAddAppWidget(int appWidgetId, BaseItemInfo info) {
        AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        CellLayout layout = getCellLayout(info.container, info.screenId);
        if (providerInfo == null || layout == null) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            return false;
        }
        int[] spans = getSpanForWidget(this, providerInfo);
        int spanX = info.spanX > 0 ? info.spanX : spans[0];
        int spanY = info.spanY > 0 ? info.spanY : spans[1];
        int[] cell = new int[] { info.cellX, info.cellY };
        if (cell[0] < 0 || cell[1] < 0 || pendingWidgetCell == null && !layout.findCellForSpan(null, spanX, spanY)) {
            if (!layout.findCellForSpan(cell, spanX, spanY)) {
                appWidgetHost.deleteAppWidgetId(appWidgetId);
                showOutOfSpaceMessage(isHotseatLayout(layout));
                return false;
            }
        }
        AppItem item = new AppItem(appWidgetId, 4);
        item.spanX = spanX;
        item.spanY = spanY;
        int[] minSpans = getMinSpanForWidget(this, providerInfo);
        item.minSpanX = minSpans[0];
        item.minSpanY = minSpans[1];
        LauncherModel.addItemToDatabase(this, item, info.container, info.screenId, cell[0], cell[1]);
        bindItemView(item);
        widgetAdded = true;
        pendingAddInfo = null;
        pendingWidgetCell = null;
        return true;
    }

    /**
     * Makes a new, empty folder at the cell and saves it.
     */
    public FolderIcon addFolder(CellLayout layout, long screenId, int cellX, int cellY) {
        FolderInfo info = new FolderInfo();
        info.title = getText(R.string.folder_name);
        info.itemType = 2;
        info.spanX = 1;
        info.spanY = 1;
        info.contents = new ArrayList();
        long container = isHotseatLayout(layout) ? -101L : -100L;
        LauncherModel.addItemToDatabase(this, info, container, screenId, cellX, cellY);
        FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, this, layout, info);
        workspace.addInScreen(icon, container, screenId, cellX, cellY, 1, 1);
        LauncherModel.folders.put(info.id, info);
        return icon;
    }

    /**
     * Makes a folder holding the given apps on the page in view.
     */
    final FolderIcon addFolderWithApps(List<ComponentName> components, CharSequence title, int itemType) {
        CellLayout layout = workspace.getCurrentLayout();
        int[] cell = new int[2];
        if (layout == null || !layout.findCellForSpan(cell, 1, 1)) {
            showOutOfSpaceMessage(false);
            return null;
        }
        FolderIcon icon = addFolder(layout, workspace.getIdForScreen(layout), cell[0], cell[1]);
        FolderInfo info = icon.getFolderInfo();
        if (title != null) {
            info.title = title;
        }
        if (itemType != 2) {
            info.itemType = itemType;
            LauncherModel.updateItemInDatabase(this, info);
        }
        for (ComponentName component : components) {
            icon.addItem(new ShortcutInfo(component, iconCache));
        }
        icon.update();
        return icon;
    }

    /**
     * Shows the apps given for a folder instead of its saved contents (hidden apps changed).
     */
    public void updateFolderApps(Object folder, List apps, boolean save) {
        if (!(folder instanceof FolderInfo)) {
            return;
        }
        FolderInfo info = (FolderInfo) folder;
        info.contents.clear();
        for (Object app : apps) {
            if (app instanceof ShortcutInfo) {
                info.contents.add(app);
            } else if (app instanceof ComponentName) {
                info.contents.add(new ShortcutInfo((ComponentName) app, iconCache));
            }
        }
        for (View view : workspace.getAllItemViews()) {
            if (view instanceof FolderIcon && view.getTag() == info) {
                ((FolderIcon) view).update();
            }
        }
        if (save) {
            LauncherModel.updateItemInDatabase(this, info);
        }
    }

    /**
     * Forgets a deleted folder: its icon leaves the desktop.
     */
    public static void removeFolder(FolderInfo folder) {
        Launcher launcher = instance;
        if (launcher == null) {
            return;
        }
        for (View view : launcher.workspace.getAllItemViews()) {
            if (view.getTag() == folder) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Takes an item's view off the desktop.
     */
    public void removeItem(AppItem item) {
        for (View view : workspace.getAllItemViews()) {
            if (view.getTag() == item) {
                ((ViewGroup) view.getParent()).removeView(view);
                widgetsToAdvance.remove(view);
            }
        }
    }

    /**
     * Takes a widget off the desktop when its menu removes it.
     */
    public void removeSingleWidget(AppItem item) {
        workspace.post(new RemoveItemRunnable(this, item));
        if (item.itemType == 5) {
            KkWidgetHelper.logRemovedWidget(item.widgetId, this);
        }
        updateRunning();
    }

    public void cancelPendingAdd() {
        pendingAddInfo = null;
        pendingAddView = null;
        pendingWidgetCell = null;
    }

    public void showOutOfSpaceMessage(boolean isHotseat) {
        Toast.makeText(this, isHotseat ? R.string.hotseat_out_of_space : R.string.out_of_space, Toast.LENGTH_SHORT).show();
    }

    // ---- taps and launches ----

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ShortcutInfo) {
            Intent intent = ((ShortcutInfo) tag).intent;
            if (intent == null) {
                return;
            }
            if (isAllAppsIntent(intent)) {
                new OpenAppsClickListener(this).onClick(view);
                return;
            }
            int[] pos = new int[2];
            dragLayer.getLocationInDragLayer(view, pos);
            dragLayer.setCircleCenter(pos[0] + view.getWidth() / 2, pos[1] + view.getHeight() / 3);
            intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight()));
            view.post(new IntentLaunchTask(this, intent));
            recordLaunch(intent);
        } else if (tag instanceof FolderInfo && view instanceof FolderIcon) {
            ((FolderIcon) view).open();
        } else if (isMenuEntry(view.getId())) {
            view.postDelayed(new MenuItemClickTask(this, view), MENU_ACTION_DELAY);
        }
    }

    /**
     * The all-apps shortcut: an intent that starts this launcher with EXTRA_IS_START_ALL_APPS.
     */
    final boolean isAllAppsIntent(Intent intent) {
        return intent != null && intent.getComponent() != null && getClass().getName().equals(intent.getComponent().getClassName())
                && intent.getBooleanExtra(EXTRA_IS_START_ALL_APPS, false);
    }

    private static boolean isMenuEntry(int id) {
        return id == R.id.menu_app_layout1 || id == R.id.menu_app_layout2 || id == R.id.menu_app_layout3
                || id == R.id.menu_app_layout4 || id == R.id.menu_app_layout5 || id == R.id.menu_app_layout6
                || id == R.id.menu_app_layout7 || id == R.id.menu_app_layout8;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return menuTouchListener.onTouch(view, event);
    }

    /**
     * Launches an app: the circle grows from the icon, then the activity starts.
     */
    public void launchIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ValueAnimator reveal = ValueAnimator.ofInt(0, Math.max(screenSize.x, screenSize.y));
        reveal.setDuration(200);
        reveal.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragLayer.setCircleRadius((Integer) animation.getAnimatedValue());
            }
        });
        reveal.addListener(new AppLaunchAnimatorListener(this, intent));
        reveal.start();
        dragLayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                dragLayer.setCircleRadius(0);
            }
        }, 1000);
    }

    /**
     * Counts the launch for the drawer's most-used order and the daily statistics.
     */
    private void recordLaunch(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return;
        }
        FavoriteStore.getInstance(this).recordLaunch(component);
        SettingsPrefs.setOpenAppTimes(this, SettingsPrefs.getOpenAppTimes(this) + 1);
        // The day's different apps, each package once: "pkg;pkg;".
        String opened = SettingsPrefs.getOpenedApps(this);
        if (!(";" + opened).contains(";" + component.getPackageName() + ";")) {
            SettingsPrefs.setOpenedApps(this, opened + component.getPackageName() + ";");
            SettingsPrefs.setOpenAppNumber(this, SettingsPrefs.getOpenAppNumber(this) + 1);
        }
        StatsReporter.reportEventType(getApplicationContext(), "Launcher", "OpenApp");
    }

    public static boolean isComponentDisabled(Launcher launcher, ComponentName component) {
        if (component == null) {
            return false;
        }
        try {
            int state = launcher.getPackageManager().getComponentEnabledSetting(component);
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    /**
     * True for an intent that starts an app's launcher activity, whose icon a theme may replace.
     */
    public static boolean isThemeIntent(Intent intent) {
        return intent != null && intent.getComponent() != null && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Starts a KK widget shortcut's target and counts its launches.
     */
    public static void launchWidgetShortcut(Context context, Object target, int[] times, int[] duration, Object screenId) {
        if (!(target instanceof ComponentName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent((ComponentName) target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            if (times != null && times.length > 0) {
                times[0]++;
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An activity opened from the launcher's own screens counts as an app opened today.
     */
    public static void onActivityLaunched(Context context) {
        if (instance != null) {
            SettingsPrefs.setOpenAppTimes(instance, SettingsPrefs.getOpenAppTimes(instance) + 1);
        }
    }

    // ---- widgets ----

    /**
     * The cells a widget takes on the desktop for its provider's default size.
     */
    public static int[] getSpanForWidget(Launcher launcher, AppWidgetProviderInfo info) {
        return WidgetSizeUtils.getSpanForSize(launcher, info.minWidth, info.minHeight);
    }

    /**
     * The fewest cells the widget can be resized to.
     */
    public static int[] getMinSpanForWidget(Launcher launcher, AppWidgetProviderInfo info) {
        int width = info.minResizeWidth > 0 ? info.minResizeWidth : info.minWidth;
        int height = info.minResizeHeight > 0 ? info.minResizeHeight : info.minHeight;
        return WidgetSizeUtils.getSpanForSize(launcher, width, height);
    }

    /**
     * Opens the system's widget picker; the chosen widget is added on the page in view.
     */
    public void pickSystemWidget() {
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        try {
            startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
        } catch (ActivityNotFoundException e) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system's shortcut picker (the apps' "create shortcut" activities).
     */
    public void pickSystemAction() {
        Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
        pick.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        try {
            startActivityForResult(pick, REQUEST_PICK_SHORTCUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HIDDEN_APPS) {
            // The hidden apps screen closed: the drawer shows again, without the apps now hidden.
            if (drawerTabHost != null) {
                drawerTabHost.refreshVisibility();
                if (resultCode == RESULT_OK) {
                    appsCustomizeContent.refresh();
                }
            }
        } else if (requestCode == REQUEST_UNLOCK_HIDDEN_APPS && resultCode == RESULT_OK) {
            if (drawerTabHost != null) {
                drawerTabHost.openHideApps();
            }
        } else if ((requestCode == REQUEST_UNLOCK_GUEST_MODE || requestCode == REQUEST_UNLOCK_GUEST_MODE_PATTERN) && resultCode == RESULT_OK) {
            toggleGuestMode(this);
        } else if (requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_BIND_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET) {
            int appWidgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
            if (resultCode != RESULT_OK || appWidgetId == -1) {
                if (appWidgetId != -1) {
                    appWidgetHost.deleteAppWidgetId(appWidgetId);
                }
                pendingAddInfo = null;
                return;
            }
            AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
            if (requestCode != REQUEST_CREATE_APPWIDGET && providerInfo != null && providerInfo.configure != null) {
                Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                configure.setComponent(providerInfo.configure);
                configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                try {
                    startActivityForResult(configure, REQUEST_CREATE_APPWIDGET);
                    return;
                } catch (ActivityNotFoundException e) {
                    // Added without its setup screen.
                }
            }
            BaseItemInfo info = pendingAddInfo;
            if (info == null) {
                info = new BaseItemInfo();
                info.container = -100L;
                CellLayout layout = workspace.getCurrentLayout();
                info.screenId = workspace.getIdForScreen(layout);
                info.cellX = -1;
                info.cellY = -1;
            }
            completeAddAppWidget(appWidgetId, info);
        } else if ((requestCode == REQUEST_PICK_ICON_IMAGE || requestCode == REQUEST_PICK_ICON_PACK) && resultCode == RESULT_OK
                && data != null && iconEditDialog != null) {
            Bitmap icon = data.getParcelableExtra("icon");
            if (icon == null && data.getData() != null) {
                try {
                    icon = android.graphics.BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                } catch (java.io.IOException | SecurityException e) {
                    icon = null;
                }
            }
            iconEditDialog.setPickedIcon(icon);
        } else if (requestCode == REQUEST_PICK_SHORTCUT && resultCode == RESULT_OK && data != null) {
            try {
                startActivityForResult(data, REQUEST_CREATE_SHORTCUT);
            } catch (ActivityNotFoundException | SecurityException e) {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CREATE_SHORTCUT && resultCode == RESULT_OK && data != null) {
            Intent target = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            CellLayout layout = workspace.getCurrentLayout();
            int[] cell = new int[2];
            if (target != null && layout != null && layout.findCellForSpan(cell, 1, 1)) {
                ShortcutInfo info = new ShortcutInfo();
                info.intent = target;
                info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                info.setIcon((Bitmap) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
                LauncherModel.addItemToDatabase(this, info, -100L, workspace.getIdForScreen(layout), cell[0], cell[1]);
                bindItemView(info);
            } else if (target != null) {
                showOutOfSpaceMessage(false);
            }
        } else if ((requestCode == REQUEST_FOLDER_APPS || requestCode == REQUEST_SUPER_FOLDER_APPS
                || requestCode == REQUEST_PRIVATE_FOLDER_APPS) && resultCode == RESULT_OK && data != null) {
            ArrayList<ComponentName> components = new ArrayList<>();
            String apps = data.getStringExtra("intent_key_apps");
            if (apps != null) {
                for (String entry : apps.split(";")) {
                    ComponentName component = ComponentName.unflattenFromString(entry.trim());
                    if (component != null) {
                        components.add(component);
                    }
                }
            }
            if (!components.isEmpty()) {
                int type = requestCode == REQUEST_PRIVATE_FOLDER_APPS ? -4 : 2;
                CharSequence title = requestCode == REQUEST_SUPER_FOLDER_APPS ? getText(R.string.editmode_super_folder_title)
                        : requestCode == REQUEST_PRIVATE_FOLDER_APPS ? getText(R.string.editmode_private_folder_title) : null;
                addFolderWithApps(components, title, type);
            }
        }
    }

    /**
     * Starts or stops advancing the widgets that flip on their own: only while the launcher is
     * shown and the user is present.
     */
    public void updateRunning() {
        boolean run = visible && !paused && userPresent && !widgetsToAdvance.isEmpty();
        handler.removeMessages(ADVANCE_MSG);
        if (run) {
            handler.sendEmptyMessageDelayed(ADVANCE_MSG, ADVANCE_INTERVAL);
        }
    }

    /**
     * Schedules the next advance of the widgets (LauncherMessageHandler just advanced them).
     */
    public static void scheduleNextAdvance(Launcher launcher) {
        launcher.handler.removeMessages(ADVANCE_MSG);
        if (!launcher.widgetsToAdvance.isEmpty() && !launcher.paused) {
            launcher.handler.sendEmptyMessageDelayed(ADVANCE_MSG, ADVANCE_INTERVAL + launcher.widgetsToAdvance.size() * ADVANCE_STAGGER);
        }
    }

    /**
     * The resize controller of the long-press menu: the workspace resizes widgets.
     */
    public Workspace getResizeController() {
        return workspace;
    }

    /**
     * The pending reorder a drag left running, which PendingActionRunnable cancels.
     */
    public CellAnimation getPendingHandler() {
        return workspace.currentTask;
    }

    /**
     * The icon and title editor for a desktop item.
     */
    public IconEditDialog getMenu(View view, PopupSource source) {
        return new IconEditDialog(this, view);
    }

    // ---- unread counts ----

    private static String keyOf(ShortcutInfo info) {
        Intent intent = info.intent;
        if (intent == null || intent.getComponent() == null) {
            return "";
        }
        return intent.getComponent().getPackageName() + ";" + intent.getComponent().getClassName();
    }

    /**
     * Sets the unread count of the component named "package;activity;..." (the activity may be
     * empty to match the whole package) on every desktop, dock and folder icon of it.
     */
    public static void setUnreadCount(Launcher launcher, String component, int count) {
        if (component == null) {
            return;
        }
        String[] parts = component.split(";");
        String pkg = parts.length > 0 ? parts[0] : "";
        String cls = parts.length > 1 ? parts[1] : "";
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        launcher.unreadCounts.put(pkg + ";" + cls, Integer.valueOf(count));
        for (View view : launcher.workspace.getAllItemViews()) {
            if (view instanceof BubbleTextView && view.getTag() instanceof ShortcutInfo) {
                ComponentName c = ((ShortcutInfo) view.getTag()).intent != null ? ((ShortcutInfo) view.getTag()).intent.getComponent() : null;
                if (c != null && pkg.equals(c.getPackageName()) && (cls.isEmpty() || cls.equals(c.getClassName()))) {
                    ((BubbleTextView) view).setUnreadCount(count);
                }
            }
        }
    }

    /**
     * Sets the unread count of every icon of a package (counts from any app's notifications).
     */
    public static void setPackageUnreadCount(Launcher launcher, String packageName, int count) {
        setUnreadCount(launcher, packageName + ";;", count);
    }

    /**
     * An icon of the component ("package;activity") was just added: it gets the count known for
     * it.
     */
    public static void applyKnownUnreadCount(Launcher launcher, String component) {
        if (component == null) {
            return;
        }
        Integer count = launcher.unreadCounts.get(component);
        if (count == null) {
            String[] parts = component.split(";");
            count = launcher.unreadCounts.get(parts[0] + ";");
        }
        if (count != null) {
            setUnreadCount(launcher, component, count.intValue());
        }
    }

    /**
     * The unread settings changed: counts of sources now turned off are cleared from the icons.
     */
    public static void onUnreadSettingsChanged(Launcher launcher, boolean keep) {
        if (!keep && !isTruthy(missedCallSetting)) {
            setUnreadCount(launcher, PHONE_COMPONENT, 0);
            setUnreadCount(launcher, PHONE_COMPONENT_ALT, 0);
        }
        if (!keep && !isTruthy(unreadSmsSetting)) {
            setUnreadCount(launcher, SMS_COMPONENT, 0);
            setUnreadCount(launcher, SMS_COMPONENT_ALT, 0);
        }
        launcher.applyUnreadCounts();
    }

    private static boolean isTruthy(Object setting) {
        if (setting instanceof Boolean) {
            return ((Boolean) setting).booleanValue();
        }
        if (setting instanceof Number) {
            return ((Number) setting).intValue() != 0;
        }
        return setting != null && !"false".equals(String.valueOf(setting)) && !"0".equals(String.valueOf(setting));
    }

    private void applyUnreadCounts() {
        for (String key : new ArrayList<>(unreadCounts.keySet())) {
            setUnreadCount(this, key + ";", unreadCounts.get(key).intValue());
        }
    }

    /**
     * Turns a notification service's report into the handler's count messages: the SMS, phone,
     * mail and WhatsApp apps have their own, any other app's count goes by package.
     */
    final void onNotificationChanged(String packageName, boolean cleared) {
        if (packageName == null) {
            return;
        }
        int count = cleared ? 0 : (notificationCounts.containsKey(packageName) ? notificationCounts.get(packageName).intValue() : 0) + 1;
        notificationCounts.put(packageName, Integer.valueOf(count));
        int what;
        if (SMS_COMPONENT.startsWith(packageName + ";") || SMS_COMPONENT_ALT.startsWith(packageName + ";")) {
            what = 2013;
        } else if ("com.android.phone".equals(packageName) || PHONE_COMPONENT.startsWith(packageName + ";")
                || PHONE_COMPONENT_ALT.startsWith(packageName + ";")) {
            what = 2014;
        } else if (GMAIL_COMPONENT.startsWith(packageName + ";")) {
            what = 2015;
        } else if ("com.fsck.k9".equals(packageName)) {
            what = 2016;
        } else if ("com.android.email".equals(packageName)) {
            what = 2017;
        } else if ("com.whatsapp".equals(packageName)) {
            what = 2018;
        } else {
            handler.obtainMessage(cleared ? 2020 : 2019, count, 0, packageName).sendToTarget();
            return;
        }
        handler.obtainMessage(what, count, 0).sendToTarget();
    }

    // ---- the drawer ----

    public void showAppsCustomize(boolean animated, AppsCustomizeMode mode, boolean springLoaded) {
        if (drawerTabHost == null || drawerState == DrawerState.OPEN) {
            return;
        }
        drawerState = DrawerState.OPEN;
        closeFolder();
        closeMenu();
        workspace.dismissItemMenu();
        drawerTabHost.setContentType(mode);
        final View fromView = contentLayout;
        final AppsCustomizeTabHost toView = drawerTabHost;
        cancelStateAnimation();
        if (animated) {
            toView.setAlpha(0f);
            toView.setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
            progress.addUpdateListener(new LauncherViewAlphaUpdater(this, fromView, toView));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(toView, "alpha", 0f, 1f);
            set.playTogether(progress, alpha);
            set.setDuration(getResources().getInteger(R.integer.config_appsCustomizeZoomInTime));
            set.addListener(new AllAppsShowAnimListener(this, toView, fromView, true));
            stateAnimation = set;
            if (allAppsButton != null) {
                allAppsButton.setAnimating(true);
            }
            toView.post(new AllAppsShowFinishRunnable(this, set, toView, 1f, fromView, true));
        } else {
            toView.setAlpha(1f);
            toView.setVisibility(View.VISIBLE);
            toView.bringToFront();
            dispatchTransitionPrepare(toView);
            dispatchTransitionStart(this, fromView, true);
            dispatchTransitionStart(this, toView, true);
            dispatchTransitionEnd(this, fromView, true, false);
            dispatchTransitionEnd(this, toView, true, false);
        }
        StatsReporter.reportEventType(getApplicationContext(), "Launcher", "OpenDrawer");
        checkDrawerNotBlank();
    }

    /**
     * Goes back from the drawer to the pages; onComplete runs when the pages are shown.
     */
    public void showWorkspace(boolean animated, Runnable onComplete) {
        if (drawerTabHost == null || drawerState != DrawerState.OPEN) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        drawerState = DrawerState.CLOSED;
        final AppsCustomizeTabHost fromView = drawerTabHost;
        final View toView = contentLayout;
        cancelStateAnimation();
        dispatchTransitionStart(this, fromView, false);
        dispatchTransitionStart(this, toView, false);
        if (animated) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator progress = ValueAnimator.ofFloat(0f, 1f);
            progress.addUpdateListener(new RevealAlphaUpdater(this, fromView, toView));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(fromView, "alpha", 1f, 0f);
            set.playTogether(progress, alpha);
            set.setDuration(getResources().getInteger(R.integer.config_appsCustomizeZoomOutTime));
            set.addListener(new AllAppsHideAnimListener(this, fromView, false, toView, onComplete));
            stateAnimation = set;
            fromView.post(new StartAnimatorSetRunnable(this, set));
        } else {
            fromView.setVisibility(View.GONE);
            dispatchTransitionEnd(this, fromView, false, true);
            dispatchTransitionEnd(this, toView, false, true);
            if (onComplete != null) {
                onComplete.run();
            }
            if (appsCustomizeContent != null) {
                appsCustomizeContent.onTransitionFinished();
            }
        }
    }

    private void cancelStateAnimation() {
        if (stateAnimation != null) {
            stateAnimation.setDuration(0);
            stateAnimation.cancel();
            stateAnimation = null;
        }
    }

    /**
     * Forgets the state animation once it is no longer running, before the content is put back
     * in place (LayoutResetTask).
     */
    public static void clearFinishedStateAnimation(Launcher launcher) {
        if (launcher.stateAnimation != null && !launcher.stateAnimation.isRunning()) {
            launcher.stateAnimation = null;
        }
    }

    /**
     * The drawer opens again after the unlock screen closed it.
     */
    public void resumeAllApps() {
        showAppsCustomize(false, AppsCustomizeMode.Applications, false);
    }

    public void openWorkspace() {
        if (allAppsOverlay != null) {
            allAppsOverlay.setVisibility(View.GONE);
        }
        showWorkspace(true, null);
    }

    /**
     * Shows the drawer and scrolls it to the app.
     */
    public void locateApp(AppInfo app) {
        showAppsCustomize(false, AppsCustomizeMode.Applications, false);
        if (appsCustomizeContent != null) {
            appsCustomizeContent.locateApp(app);
        }
    }

    /**
     * Opens the drawer's menu (the mic button beside the search).
     */
    public void onDrawerMenuClick() {
        if (drawerTabHost != null) {
            drawerTabHost.onMenuClicked();
        }
    }

    /**
     * Shows the given apps in the drawer's search results.
     */
    public void showAppList(List apps) {
        AppsSearchView.show(this, apps);
    }

    /**
     * Reads all apps again (folders or groups changed).
     */
    public void reloadAllApps() {
        if (appsCustomizeContent != null) {
            appsCustomizeContent.setApps(new ArrayList(model.allAppsList.data));
            appsCustomizeContent.resetPages(0, 0, true);
        }
    }

    /**
     * Reads all apps again from the first launcher alive (ReloadTask).
     */
    public static void reloadAllAppsOfInstance() {
        if (instance != null) {
            instance.reloadAllApps();
        }
    }

    /**
     * The drawer's groups from the saved "tag;title;shown;extra;" entries.
     */
    public Object loadAppGroups() {
        ArrayList<String[]> groups = new ArrayList<>();
        String saved = SettingsPrefs.getDrawerGroups(this);
        if (saved != null) {
            String[] values = saved.split(";");
            for (int i = 0; i + 3 < values.length; i += 4) {
                groups.add(new String[] { values[i], values[i + 1], values[i + 2], values[i + 3] });
            }
        }
        return groups;
    }

    public void dismissWorkspaceCling(Object cling) {
        closeFolder();
        workspace.dismissItemMenu();
    }

    /**
     * Pinyin for a Chinese phone; elsewhere none, so any script is transliterated.
     */
    public PinyinConverter getPinyinConverter() {
        return LauncherUtils.isChineseLanguage() ? new PinyinConverter() : null;
    }

    /**
     * Whether the user hid the shortcut's app (or it is hidden in guest mode).
     */
    public boolean isAppHidden(ShortcutInfo info) {
        Intent intent = info.intent;
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        String flat = intent.getComponent().flattenToString() + ";";
        Object hidden = SettingsPrefs.getHiddenApps(this);
        if (hidden != null && String.valueOf(hidden).contains(flat)) {
            return true;
        }
        String guest = SettingsPrefs.getGuestModeHiddenApps(this);
        return guestMode && guest != null && guest.contains(flat);
    }

    /**
     * Drops the apps the user hid from a list of drawer apps.
     */
    public static void filterApps(Context context, ArrayList apps) {
        Object hidden = SettingsPrefs.getHiddenApps(context);
        if (hidden == null) {
            return;
        }
        String flat = String.valueOf(hidden);
        for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
            Object app = iterator.next();
            if (app instanceof AppInfo && ((AppInfo) app).componentName != null
                    && flat.contains(((AppInfo) app).componentName.flattenToString() + ";")) {
                iterator.remove();
            }
        }
    }

    /**
     * Drops apps without a launchable component and duplicates from a list of drawer apps.
     */
    public static void cleanUpApps(ArrayList apps) {
        HashSet<ComponentName> seen = new HashSet<>();
        for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
            Object app = iterator.next();
            if (!(app instanceof AppInfo) || ((AppInfo) app).componentName == null || !seen.add(((AppInfo) app).componentName)) {
                iterator.remove();
            }
        }
    }

    /**
     * Fills the drag-sort screen with the drawer's apps, cleaned up and by name.
     */
    public static void prepareApps(DraggableGridViewPagerTestActivity activity, ArrayList apps) {
        LauncherModel model = LauncherAppState.getInstance().getModel();
        apps.clear();
        apps.addAll(model.allAppsList.data);
        cleanUpApps(apps);
        filterApps(activity, apps);
        Collections.sort(apps, LauncherModel.getAppNameComparator());
    }

    // ---- transitions ----

    public static void dispatchTransitionPrepare(AppsCustomizeTabHost host) {
        if (host.getContext() instanceof Launcher) {
            host.prepareForDrawer((Launcher) host.getContext(), true);
        }
    }

    public static void dispatchTransitionStart(Launcher launcher, View view, boolean show) {
        if (view instanceof DrawerCallbacks) {
            ((DrawerCallbacks) view).onShowAppsCustomize(launcher, true, !show);
        }
    }

    public static void dispatchTransitionStep(View view, float progress) {
        if (view instanceof DrawerCallbacks) {
            ((DrawerCallbacks) view).onProgressChanged(progress);
        }
    }

    public static void dispatchTransitionEnd(Launcher launcher, View view, boolean animated, boolean toWorkspace) {
        if (view instanceof DrawerCallbacks) {
            ((DrawerCallbacks) view).onLauncherHidden(launcher, animated, toWorkspace);
        }
    }

    // ---- menu, edit mode, settings ----

    private void toggleMenu() {
        if (menuShowing) {
            closeMenu();
        } else {
            menuLayout.setVisibility(View.VISIBLE);
            menuMask.setVisibility(View.VISIBLE);
            menuLayout.bringToFront();
            menuShowing = true;
        }
    }

    public void closeMenu() {
        if (menuShowing) {
            menuLayout.setVisibility(View.GONE);
            menuMask.setVisibility(View.GONE);
            menuShowing = false;
        }
    }

    /**
     * Press feedback for the menu buttons: they shrink a little while pressed.
     */
    public static void animateMenuButtonTouch(Launcher launcher, View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(CLICK_ANIM_DELAY / 2).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_ANIM_DELAY / 2).start();
        }
    }

    /**
     * Closes the menu and the drawer before edit mode opens.
     */
    public static void prepareEditMode() {
        if (instance != null) {
            instance.closeFolder();
            instance.workspace.dismissItemMenu();
            if (instance.drawerState == DrawerState.OPEN) {
                instance.showWorkspace(false, null);
            }
        }
    }

    /**
     * Opens edit mode: the pages shrink and the edit mode tabs (apps, widgets, wallpapers,
     * settings) show below them.
     */
    public void startEditMode() {
        closeMenu();
        workspace.enterEditMode(true);
        EditModeTabHost tabHost = (EditModeTabHost) findViewById(R.id.edit_mode_tab_host);
        if (tabHost != null) {
            tabHost.setVisibility(View.VISIBLE);
            tabHost.attachLauncher(this, dragController);
        }
        StatsReporter.reportEventType(getApplicationContext(), "Launcher", "EditMode");
    }

    /**
     * A new edit mode view is built outside the applications layouts: pages left shrunk by an
     * edit mode that was closed without its tabs go back to normal first.
     */
    public static void checkEditModeTab() {
        Launcher launcher = instance;
        if (launcher == null || launcher.workspace == null) {
            return;
        }
        View tabHost = launcher.findViewById(R.id.edit_mode_tab_host);
        if (launcher.workspace.state == WorkspaceState.OVERVIEW && (tabHost == null || !tabHost.isShown())) {
            launcher.workspace.exitEditMode(launcher.workspace.getCurrentPage(), false);
        }
    }

    /**
     * Wires the edit mode settings tab: its entries act like the overflow menu's.
     */
    public void setupEditModeSettings(EditModeSettingLayoutView settingLayout) {
        View prime = settingLayout.findViewById(R.id.menu_app_layout8);
        if (prime != null && isPrime) {
            prime.setVisibility(View.GONE);
        }
    }

    public void exitSpringLoadedDragMode() {
        workspace.exitSpringLoaded();
    }

    public void lockScreenOrientation(boolean animate) {
        int rotation = getResources().getConfiguration().orientation;
        setRequestedOrientation(rotation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public void unlockScreenOrientation(boolean immediate, boolean animate) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void openLauncherSettings() {
        SettingsActivity.start(this, null);
    }

    public static void openThemeStore(Launcher launcher) {
        KKStoreTabHostActivity.start(launcher, false);
    }

    /**
     * The wallpaper chooser: every app that sets a wallpaper.
     */
    public void openWallpaperPicker() {
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);
        try {
            startActivity(Intent.createChooser(pick, getString(R.string.select_wallpaper)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The system's own wallpaper picker.
     */
    public void showSystemWallpaperPicker() {
        Intent pick = new Intent(Intent.ACTION_SET_WALLPAPER);
        pick.setPackage("com.android.wallpaperpicker");
        try {
            startActivity(pick);
        } catch (ActivityNotFoundException e) {
            openWallpaperPicker();
        }
    }

    public void onWallpaperChanged() {
        workspace.wallpaperOffset.updateTargetOffset();
    }

    /**
     * The tool box of edit mode: its tools in a list; a tap starts one.
     */
    public void showToolBox(final ArrayList tools) {
        CharSequence[] titles = new CharSequence[tools.size()];
        for (int i = 0; i < tools.size(); i++) {
            titles[i] = ((BaseItemInfo) tools.get(i)).title;
        }
        new AlertDialog.Builder(this).setTitle(R.string.kk_tool_box_widget_title)
                .setItems(titles, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        Intent intent = ((ShortcutInfo) tools.get(which)).intent;
                        try {
                            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Launcher.this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    /**
     * The gesture dialog of a dock or folder item closed; its helper is dropped.
     */
    public void onGestureDialogDone() {
        gestureDialogHelper = null;
    }

    /**
     * Gesture settings changed: the workspace reads them again.
     */
    public static void resetGestureState() {
        if (instance != null) {
            instance.readGestureSettings();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // The desktop search bar: the apps, and the typed text on the web.
        AppsYaHooSearchView.show(this);
        return true;
    }

    /**
     * The desktop search bar was removed: it is hidden.
     */
    public static void hideSearchBar(Launcher launcher) {
        if (launcher.searchBar != null) {
            launcher.searchBar.setVisibility(View.GONE);
            launcher.fitPagesToSearchBar();
        }
    }

    // ---- tool broadcasts ----

    /**
     * Before a widget is added by another app: close what covers the pages.
     */
    public static void prepareForExternalWidget(Launcher launcher) {
        launcher.widgetAdded = false;
        launcher.closeFolder();
        if (launcher.drawerState == DrawerState.OPEN) {
            launcher.showWorkspace(false, null);
        }
    }

    /**
     * A theme was chosen: every icon is drawn again through the theme.
     */
    public static void onThemeApplied(Launcher launcher) {
        launcher.refresh();
    }

    /**
     * Guest mode without a password: switched on or off at once.
     */
    public static void toggleGuestMode(Launcher launcher) {
        guestMode = !guestMode;
        launcher.refresh();
        if (launcher.appsCustomizeContent != null) {
            launcher.reloadAllApps();
        }
    }

    /**
     * The battery saver was opened from the sidebar: the sidebar over the launcher closes.
     */
    public static void onBatterySaverOpened(Launcher launcher) {
        LauncherUtils.closeSidebar(launcher, launcher.getPackageName());
        StatsReporter.reportEventType(launcher.getApplicationContext(), "Sidebar", "batterySaver");
    }

    /**
     * The desktop ads are refreshed.
     */
    public static void refreshDesktopAds(Launcher launcher) {
        LauncherModel.refreshDesktopAds(launcher.getApplicationContext(), true, "ad_desk_add_icon_para");
    }

    /**
     * Marks the menu's theme store entry while new themes (or app picks) wait to be seen.
     */
    public void setConfigIconShown(boolean shown, String mode) {
        View entry = menuLayout.findViewById(R.id.menu_app_layout3);
        if ("THEME".equals(mode) && entry != null) {
            entry.setActivated(shown);
        }
    }

    /**
     * The teaching overlay: a TeachingView over the launcher.
     */
    public void showTeachingView() {
        if (teachingContainer == null || isTeaching) {
            return;
        }
        ViewGroup container = (ViewGroup) teachingContainer;
        container.removeAllViews();
        TeachingView teachingView = (TeachingView) getLayoutInflater().inflate(R.layout.launcher_teaching, container, false);
        container.addView(teachingView);
        teachingContainer.setVisibility(View.VISIBLE);
        teachingContainer.bringToFront();
        teachingView.bindViews();
        teachingView.bindControlButtons();
        teachingView.replay();
    }

    public void finishTeaching() {
        isTeaching = false;
        if (teachingContainer != null) {
            ((ViewGroup) teachingContainer).removeAllViews();
            teachingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The teaching overlay reports to the launcher when it stops.
     */
    public Launcher getTeachingCallback() {
        return this;
    }

    /**
     * The tutorial stopped: back to the pages.
     */
    public void onTeachingStop(boolean byUser) {
        notifyTeachingStop = false;
        if (workspace.state == WorkspaceState.OVERVIEW) {
            workspace.exitEditMode(workspace.getCurrentPage(), false);
        }
    }

    /**
     * Adds a page preview to the screen management strip.
     */
    public void addPreviewBitmap(Bitmap bitmap) {
        if (previewContainer == null || bitmap == null) {
            return;
        }
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(bitmap);
        previewContainer.addView(preview);
    }

    // ---- refresh ----

    /**
     * Shows the desktop again from the model (icons, themes and counts).
     */
    public void refresh() {
        refreshAll();
    }

    public void onRefresh() {
        refresh();
    }

    /**
     * The grid or the dock changed: the pages are laid out again, and reloaded when asked.
     */
    public void updateWorkspace(boolean reload) {
        deviceProfile = LauncherAppState.getInstance().getDeviceProfile();
        workspace.relayout();
        if (reload) {
            refresh();
        }
    }

    /**
     * The first frame was drawn: settings checks that wait for the launcher run now.
     */
    final void onFirstDraw() {
        favoriteSyncEnabled = true;
        SettingsPrefs.setDayOneReported(this, Boolean.valueOf(SettingsPrefs.isDayOneReported(this)));
    }

    final void onPageChanged(int page) {
        closeFolder();
    }

    final void closeFolder() {
        for (View view : workspace.getAllItemViews()) {
            if (view instanceof FolderIcon && ((FolderIcon) view).isOpen()) {
                ((FolderIcon) view).close();
            }
        }
    }

    final boolean isDesktopLocked() {
        Object locked = SettingsPrefs.isLockDesktopEnabled(this);
        return isTruthy(locked);
    }

    // ---- nested types ----

    /**
     * Whether the drawer covers the pages.
     */
    enum DrawerState {
        OPEN, CLOSED;

        boolean isOpen() {
            return this == OPEN;
        }
    }

    /**
     * An item waiting for its setup screen before it goes on the desktop.
     */
    static final class AddState {
        PendingItem pendingItem;
    }

    /**
     * The picture of the launcher shown over it while it starts.
     */
    static final class CoverView extends ImageView {
        CoverView(Context context) {
            super(context);
        }

        void recycle() {
            if (getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
                setImageDrawable(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            setVisibility(View.GONE);
        }
    }

    /**
     * Runs once after the first frame.
     */
    static final class FirstDrawTask implements Runnable {
        final Launcher launcher;

        FirstDrawTask(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void run() {
            launcher.onFirstDraw();
        }
    }

    /**
     * Receives the notification services' counts and hands them to the launcher.
     */
    static final class NotificationCountReceiver extends BroadcastReceiver {
        final Launcher launcher;

        NotificationCountReceiver(Launcher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.endsWith(".update_app_badge_action")) {
                String pkg = intent.getStringExtra("extra_package_name");
                boolean add = intent.getBooleanExtra("extra_add_badge", false);
                if (pkg != null) {
                    launcher.handler.obtainMessage(add ? 2019 : 2020, add ? 1 : 0, 0, pkg).sendToTarget();
                }
                return;
            }
            launcher.onNotificationChanged(intent.getStringExtra("extra_notification_package"),
                    intent.getBooleanExtra("extra_notification_icon_clean", false));
        }
    }
}
