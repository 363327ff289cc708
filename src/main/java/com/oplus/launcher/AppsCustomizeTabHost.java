/*
 * Hosts the app drawer, a TabHost whose tab strip, menu spinner, A-Z ruler and paged content pane
 * are looked up and wired in onFinishInflate. The launcher then drives it through
 * prepareForDrawer, onShowAppsCustomize and onLauncherHidden, while tab changes, menu picks and
 * touches are handled on the same object. Tab tags map to AppsCustomizeMode through tabTypeForTag
 * and tagForTabType, and group tabs come from a semicolon-separated preference string. The fields
 * launcherShown, fullScreen, pendingRefresh and tabChangeState carry state between these calls:
 * they decide touch routing, whether a refresh runs now or on the next show, and how a tab change
 * reacts. Most methods dereference contentPane, contentLayout or tabsContainer, which
 * onFinishInflate assigns, so it must have run before them.
 */
package com.oplus.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.o.plus.R;
import com.oplus.ad.DelayedSaver;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.locker.UnlockPatternActivity;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.setting.pref.DrawerSortingPrefActivity;
import com.oplus.launcher.setting.pref.SettingsActivity;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.widget.MenuItemListener;
import com.oplus.launcher.widget.PopupMenuAdapter;
import com.oplus.launcher.widget.RulerView;
import com.oplus.launcher.widget.SimpleSpinner;
import com.oplus.launcher.widget.SpinnerItem;

import java.util.ArrayList;

/**
 * Container for the tabs in AppsCustomize.
 *
 */
public class AppsCustomizeTabHost extends TabHost implements
        TabHost.OnTabChangeListener, DrawerCallbacks,
        MenuItemListener, ContentInsetsListener {
    /**
     * Tags of the three fixed tabs; every other tag, such as a group tag, is treated as
     * Applications by tabTypeForTag.
     */
    private static final String TAB_APPS = "APPS";
    private static final String TAB_WIDGETS = "WIDGETS";
    private static final String TAB_NEW_WIDGETS = "NEWWIDGETS";
    FrameLayout animationBuffer;
    AppsCustomizePagedView contentPane;
    LinearLayout contentLayout;
    ViewGroup tabs;
    ViewGroup tabsContainer;
    HorizontalScrollView tabsScrollView;
    /**
     * Set by deferRefresh while the drawer is shown; onShowAppsCustomize runs the refresh and
     * clears it.
     */
    private boolean pendingRefresh;
    /**
     * Run synchronously from onMeasure after the tab strip width is changed to the pane's content
     * width.
     */
    private Runnable relayoutTask;
    View backgroundView;
    /**
     * True from onShowAppsCustomize until onLauncherHidden; read by deferRefresh and both touch
     * handlers.
     */
    private boolean launcherShown;
    Context context;
    private final LayoutInflater inflater;
    private View micButton;
    SimpleSpinner menuSpinner;
    View drawerGuideView;
    RulerView rulerView;
    /**
     * Holds the last insets given to applyContentInsets.
     */
    private final Rect insets = new Rect();
    // 101: changed by the user, 102: changed by scrolling, 103: changed automatically
    protected int tabChangeState = 101;

    /**
     * Last toWorkspace value from onShowAppsCustomize; it is not cleared on hide, so only
     * launcherShown turns touch capture off.
     */
    private boolean fullScreen;

    public AppsCustomizeTabHost(Context context) {
        this(context, null);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        relayoutTask = new TabHostLayoutRunnable(this);
    }

    /**
     * The tag must not be null, since equals is called on it; any unmatched tag, including drawer
     * group tags, falls back to Applications.
     */
    public static AppsCustomizeMode tabTypeForTag(String tag) {
        if (tag.equals(TAB_APPS)) {
            return AppsCustomizeMode.Applications;
        } else if (tag.equals(TAB_WIDGETS)) {
            return AppsCustomizeMode.Widgets;
        } else if (tag.equals(TAB_NEW_WIDGETS)) {
            return AppsCustomizeMode.NewWidgets;
        }
        return AppsCustomizeMode.Applications;
    }

    /**
     * Inverse of tabTypeForTag for the three fixed modes; any other mode, or null, yields
     * TAB_APPS.
     */
    public static String tagForTabType(AppsCustomizeMode type) {
        return type == AppsCustomizeMode.Applications ? TAB_APPS : type == AppsCustomizeMode.Widgets ? TAB_WIDGETS : type == AppsCustomizeMode.NewWidgets ? TAB_NEW_WIDGETS : TAB_APPS;
    }

    /**
     * Tab index order is APPS, WIDGETS, NEWWIDGETS, then one tab per drawer group, all sharing one
     * content factory; both widget indicators start GONE, so only APPS and the enabled groups show
     * in the strip.
     */
    private void addTabs(ViewGroup tabGroup, AppsCustomizePagedView content) {
        TabContentViewFactory factory = new TabContentViewFactory(this, content);

        String appsText = getContext().getString(R.string.all_apps_button_label);
        TextView appsSpec = ((TextView)inflater.inflate(R.layout.tab_widget_indicator, tabGroup, false));
        appsSpec.setText(appsText);
        appsSpec.setContentDescription(appsText);
        addTab(newTabSpec(TAB_APPS).setIndicator(appsSpec)
                .setContent(factory));

        String widgetsText = getContext().getString(R.string.widgets_tab_label);
        TextView widgetsSpec = ((TextView)inflater.inflate(R.layout.tab_widget_indicator, tabGroup, false));
        widgetsSpec.setText(widgetsText);
        widgetsSpec.setContentDescription(widgetsText);
        widgetsSpec.setVisibility(View.GONE);
        addTab(newTabSpec(TAB_WIDGETS).setIndicator(widgetsSpec)
                .setContent(factory));

        String nWidgetsText = getContext().getString(R.string.all_apps_button_label);
        TextView nWidgetsSpec = ((TextView)inflater.inflate(R.layout.tab_widget_indicator, tabGroup, false));
        nWidgetsSpec.setText(nWidgetsText);
        nWidgetsSpec.setContentDescription(nWidgetsText);
        nWidgetsSpec.setVisibility(View.GONE);
        addTab(newTabSpec(TAB_NEW_WIDGETS).setIndicator(nWidgetsSpec)
                .setContent(factory));

        // Example: "G1;Work;1;x;G2;Games;0;y" splits into 8 values, giving tag G1 titled Work
        // (shown) and tag G2 titled Games (hidden). An empty string splits into one element, which
        // fails the multiple-of-four check, so no group tabs are added; any count that is not a
        // multiple of four drops every group.
        String aA = SettingsPrefs.getDrawerGroups(context);
        boolean hasSpecTab = false;
        String[] values = aA.split(";");
        // each group takes four entries: tag, title, enabled flag, and one more value
        if (values.length % 4 == 0) {
            for (int i = 0; i < values.length; i += 4) {
                String text = values[i + 1];
                TextView spec = ((TextView)inflater.inflate(R.layout.tab_widget_indicator, tabGroup, false));
                spec.setText(text);
                spec.setContentDescription(text);

                // Only the exact value "0" disables a group; any other value, even an empty one,
                // counts as enabled.
                boolean enabled = values[i + 2].equals("0") ? false : true;
                if (enabled) {
                    hasSpecTab = true;
                } else {
                    spec.setVisibility(View.GONE);
                }
                addTab(newTabSpec(values[i])
                        .setIndicator(spec)
                        .setContent(factory));
            }
        }

        // The APPS indicator gets the selector background only when at least one group tab is
        // visible. TabHost ignores a request for the tab that is already current, so WIDGETS is
        // selected first to make the switch to APPS really happen.
        if (hasSpecTab) {
            tabGroup.getChildAt(0).setBackgroundResource(R.drawable.tab_widget_indicator_selector);
            setCurrentTabByTag("WIDGETS");
            setCurrentTabByTag("APPS");
        } else {
            tabGroup.getChildAt(0).setBackgroundResource(0);
        }
    }

    /**
     * Changes the visibility of the parent's children that come before this view (the desktop
     * search bar too), skipping GONE children. Child index is taken as z-order, so the method
     * refuses to run when child drawing order is enabled.
     */
    private void setSiblingsVisibility(int visibility) {
        ViewGroup vp = (ViewGroup) getParent();
        if (vp == null) {
            return;
        }

        int count = vp.getChildCount();
        if (isChildrenDrawingOrderEnabled()) {
            throw new RuntimeException("Failed; can't get z-order of views");
        }
        for (int i = 0; i < count; i++) {
            View v = vp.getChildAt(i);
            if (v == this) {
                break;
            }
            if (v.getVisibility() == GONE) continue;
            v.setVisibility(visibility);
        }
    }

    /**
     * Ends a tab switch: the pane shows the current tab's content, and the tab strip and the
     * ruler fit that content.
     */
    static void onTabSwitchEnd(AppsCustomizeTabHost host) {
        // With no tabs the current tag is null, so the pane keeps its own type and
        // applyContentType is skipped.
        AppsCustomizeMode type = host.getCurrentTabTag() != null
                ? tabTypeForTag(host.getCurrentTabTag()) : host.contentPane.getContentType();
        if (host.contentPane.getContentType() != type) {
            host.applyContentType(type);
        }
        host.contentPane.setAlpha(1.0f);
        host.updateTabButtons(type);
        host.updateRulerForType(type);
        host.focusCurrentPage();
    }

    /**
     * Builds the group tabs again after the groups changed.
     */
    public final void reset() {
        rebuildTabs();
    }

    final void focusCurrentPage() {
        contentPane.setCurrentPage(contentPane.getCurrentPage());
        contentPane.requestFocus();
    }

    @Override
    public final void onProgressChanged(float progress) {
    }

    final void applyContentType(AppsCustomizeMode type) {
        contentPane.setContentType(type);
    }

    /**
     * The background view is looked up once and cached; if it is missing, the call does nothing.
     */
    final void updateBackground() {
        if (backgroundView == null) {
            backgroundView = findViewById(R.id.apps_customize_bg);
        }

        if (backgroundView != null) {
            int color = SettingsPrefs.getDrawerBgColor(context);
            backgroundView.setBackgroundColor(color);

            // Alpha is set after setBackgroundColor because that call installs or recolors the
            // drawable that getBackground returns; Drawable alpha runs from 0 to 255.
            int alpha = SettingsPrefs.getDrawerBgAlpha(context);
            backgroundView.getBackground().setAlpha(alpha);
        }
    }

    final void setRulerVisibility(int visibility) {
        if (rulerView != null) {
            rulerView.setVisibility(visibility);
        }
    }

    @Override
    public final void prepareForDrawer(Launcher launcher, boolean animated) {
        // A hardware layer is built up front only for animated shows on accelerated views; a
        // failing buildLayer is swallowed so the drawer still opens, and onLauncherHidden drops
        // the layer after animated hides.
        if (animated && isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            try {
                buildLayer();
            } catch (Exception ignored) {
            }
        }
        launcher.dismissWorkspaceCling(null);
    }

    /**
     * toWorkspace is kept as fullScreen. Together with launcherShown, it makes the touch handlers
     * route every touch to this host. The ruler follows the A-Z bar setting. A refresh deferred by
     * deferRefresh runs here.
     */
    @Override
    public final void onShowAppsCustomize(Launcher launcher, boolean animated,
                                          boolean toWorkspace) {
        contentPane.onShowAppsCustomize(launcher, animated, toWorkspace);
        launcherShown = true;
        fullScreen = toWorkspace;
        updateRulerForType(contentPane.getContentType());
        // The views beneath, hidden by onLauncherHidden on non-workspace hides, are shown again
        // only for toWorkspace shows; other shows make the content layout visible and re-apply the
        // current page with true.
        if (toWorkspace) {
            setSiblingsVisibility(VISIBLE);
        } else {
            contentLayout.setVisibility(VISIBLE);
            int page = contentPane.getCurrentPage();
            contentPane.setCurrentPage(page, true);
        }
        if (pendingRefresh) {
            contentPane.refresh();
            pendingRefresh = false;
        }
    }

    /**
     * The tab listener is detached while the tab is selected in code, so onTabChanged's scrolling
     * or TabSwitchRunnable does not run for this switch; it is reattached before updateContent.
     * When the type already matches, only the background is refreshed.
     */
    final void setContentType(AppsCustomizeMode type) {
        updateBackground();
        if (contentPane.getContentType() != type) {
            setOnTabChangedListener(null);
            applyContentType(type);
            this.setCurrentTabByTag(tagForTabType(type));
            setOnTabChangedListener(AppsCustomizeTabHost.this);
            contentPane.updateContent();
        }
    }

    @Override
    public final void onMenuItemSelected(SpinnerItem item) {
        // Each case reports a stats event after its action, each in its own try, so a failing
        // report is ignored; an id with no case does nothing.
        switch (item.id) {

            case 300:
                // Opens whatever app-store app is installed; when none handles the intent, the
                // thrown exception is swallowed.
                Intent market = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_APP_MARKET);
                try {
                    context.startActivity(market);
                } catch (Exception ignored) {
                }
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "market");
                } catch (Exception ignored) {
                }
                break;
            case 301:
                String appsSettings;
                // GINGERBREAD is API 9: from there on the all-applications settings screen is
                // used, before it the managed-applications one.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                    appsSettings = Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS;
                } else {
                    appsSettings = Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS;
                }
                try {
                    context.startActivity(new Intent(appsSettings));
                } catch (Exception ignored) {
                }
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "manageApps");
                } catch (Exception ignored) {
                }
                break;
            case 302:
                if (context instanceof Launcher) {
                    // Nothing happens while pref_drawer_folders is set. When the slide orientation
                    // equals the entry at index 3 of the values array, only a tip toast shows;
                    // otherwise the app chooser opens with an empty preselection and
                    // REQUEST_DRAWER_FOLDER as request code.
                    if (!LauncherUtils.getBooleanFlag(context, "pref_drawer_folders")) {
                        String[] arrays = context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values);
                        if (TextUtils.equals(SettingsPrefs.getDrawerSlideOrientation(context), arrays[3])) {
                            Toast.makeText(context, R.string.tip_drawer_list_newfolder_tips, Toast.LENGTH_SHORT).show();
                        } else {
                            LauncherSetting.logEvent("AppsCustomizeTabHost", "Add Folder", context);
                            ChoseAppsActivity.launch((Launcher) context, new ArrayList(),
                                    context.getString(R.string.select_drawer_folder_apps_title),
                                    AppsSelectActivity.REQUEST_DRAWER_FOLDER);
                        }
                    }
                }
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "newFolder");
                } catch (Exception ignored) {
                }
                break;
            case 303: {
                // Local copy of the host context that shadows the field for this case.
                Context context = AppsCustomizeTabHost.this.context;
                // A lock without a stored pattern (null or empty) opens hidden apps directly; with
                // a pattern, the unlock screen is started for REQUEST_UNLOCK_HIDDEN_APPS instead
                // of opening them here.
                if (SettingsPrefs.isHiddenAppsLocked(context)) {
                    String password = SettingsPrefs.getUnlockPattern(context);
                    if (password == null || password.isEmpty()) {
                        openHideApps();
                    } else {
                        UnlockPatternActivity.startForResult(context, Launcher.REQUEST_UNLOCK_HIDDEN_APPS, null, null);
                    }
                } else {
                    openHideApps();
                }
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "hideApp");
                } catch (Exception ignored) {
                }
                break;
            }
            case 304:
                SettingsActivity.launch(context, "Draw");
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "kkSetting");
                } catch (Exception ignored) {
                }
                break;
            case 305:
                DrawerSortingPrefActivity.launch(context);
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "sort");
                } catch (Exception ignored) {
                }
                break;
            case 306:
                if (context instanceof Launcher) {
                    LauncherUtils.checkPremiumKey(context, "com.launcher.nicelauncher.prime", "com.launcher.nicelauncher.PREMIUN_KEY");
                    AppsDrawerGroupsActivity.launch(context);
                }
                try {
                    StatsReporter.reportEventType(context, "DrawerMenu", "AddGroup");
                } catch (Exception ignored) {
                }
                break;
        }
    }

    @Override
    public final void applyContentInsets(Rect insets) {
        // The content layout's four margins mirror the insets. The guide view gets only top and
        // right: the right margin is the right inset plus the tab-bar height, less the tab
        // container padding when there is no mic button. For example, right inset 0, tab bar 48px
        // and padding 8px without a mic give 40px.
        this.insets.set(insets);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();

        lp.topMargin = insets.top;
        lp.bottomMargin = insets.bottom;
        lp.leftMargin = insets.left;
        lp.rightMargin = insets.right;
        contentLayout.setLayoutParams(lp);

        if (drawerGuideView != null) {
            // Here LayoutParams resolves to FrameLayout.LayoutParams through the TabHost
            // superclass.
            LayoutParams drawerGVParams = (LayoutParams) drawerGuideView.getLayoutParams();
            drawerGVParams.topMargin = insets.top;
            int rightMargin = insets.right + context.getResources().getDimensionPixelSize(R.dimen.apps_customize_tab_bar_height);
            if (micButton != null) {
                drawerGVParams.rightMargin = rightMargin;
            } else {
                int drawerPadding = context.getResources().getDimensionPixelSize(R.dimen.tab_container_padding);
                drawerGVParams.rightMargin = rightMargin - drawerPadding;
            }

            drawerGuideView.setLayoutParams(drawerGVParams);
        }
    }

    /**
     * While the drawer is shown, the refresh waits for the next onShowAppsCustomize; while hidden,
     * it runs at once.
     */
    final void deferRefresh() {
        if (launcherShown) {
            pendingRefresh = true;
        } else {
            contentPane.refresh();
        }
    }

    @Override
    public final void onLauncherHidden(Launcher launcher, boolean animated,
                                       boolean toWorkspace) {
        // Animated hides release the hardware layer that prepareForDrawer built. Non-workspace
        // hides also reset the pane, re-apply its page and make the views beneath invisible;
        // workspace hides leave those in place.
        contentPane.onLauncherHidden(launcher, animated, toWorkspace);
        launcherShown = false;
        if (animated) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (!toWorkspace) {
            contentPane.reset();
            int page = contentPane.getCurrentPage();
            contentPane.setCurrentPage(page);
            setSiblingsVisibility(INVISIBLE);
        }
    }

    public final void setActiveTab(AppsCustomizeMode type) {
        setOnTabChangedListener(null);
        this.setCurrentTabByTag(tagForTabType(type));
        setOnTabChangedListener(AppsCustomizeTabHost.this);
    }

    /**
     * The first call looks up the strip; later calls clear its children first, so tabs are not
     * added twice.
     */
    final void rebuildTabs() {
        if (tabs == null) {
            tabs = (TabWidget) findViewById(android.R.id.tabs);
        } else {
            tabs.removeAllViews();
        }
        if (contentPane == null) {
            contentPane = ((AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content));
        }
        if (!("com.launcher.o.plus".equals("com.launcher.o.plus"))
                && !("com.launcher.s.plus".equals("com.launcher.o.plus"))
                && !("com.launcher.notelauncher".equals("com.launcher.o.plus"))) {
            addTabs(tabs, contentPane);
        }
    }

    /**
     * Acts only while the host is visible. The content layout stays hidden while
     * HideAppsShowActivity reports itself showing, matching openHideApps, which hides it before
     * launching that screen.
     */
    public final void refreshVisibility() {
        if (getVisibility() == VISIBLE) {
            if (HideAppsShowActivity.isShowing) {
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
            }
            int currentPage = contentPane.getCurrentPage();
            contentPane.setCurrentPage(currentPage, true);

            contentPane.setCurrentPage(contentPane.getCurrentPage());
        }
    }

    /**
     * The strip shows for Applications unless the drawer-tabs-hidden preference is set, and both
     * widget modes hide it; any other mode leaves it as it was.
     */
    final void updateTabButtons(AppsCustomizeMode type) {
        if (type == AppsCustomizeMode.Applications) {
            boolean visible = SettingsPrefs.isDrawerTabsHidden(context);
            if (!visible) {
                tabsContainer.setVisibility(VISIBLE);
            } else {
                tabsContainer.setVisibility(GONE);
            }
        } else if (AppsCustomizeMode.Widgets == type || AppsCustomizeMode.NewWidgets == type) {
            tabsContainer.setVisibility(GONE);
        }
    }

    /**
     * The ruler shows only with sort mode 0 (A-Z), the ruler enabled, and a non-widget content type.
     */
    final void updateRulerForType(AppsCustomizeMode type) {
        boolean visible = false;
        if (SettingsPrefs.getSortMode(context) == 0 && SettingsPrefs.isDrawerRulerEnabled(context)) {
            if (type != AppsCustomizeMode.Widgets && type != AppsCustomizeMode.NewWidgets) {
                visible = true;
            }
        }
        if (visible) {
            setRulerVisibility(VISIBLE);
        } else {
            setRulerVisibility(GONE);
        }
    }

    final boolean isLauncherShown() {
        return launcherShown;
    }

    /**
     * Does nothing before onFinishInflate assigns the spinner. The open event is reported only
     * when the popup was closed before the toggle, meaning this click opens it; the delayed save
     * is scheduled on every click.
     */
    public final void onMenuClicked() {
        if (menuSpinner == null) {
            return;
        }
        boolean isShow = menuSpinner.isShowing();
        if (!isShow) {
            StatsReporter.reportEventType(getContext(), "Drawer", "ClickMenuToOpenDrawerMenu");
        }

        menuSpinner.togglePopup(menuSpinner);

        DelayedSaver.getInstance().saveDelayed("drawermenu");
    }

    /**
     * The context must be a Launcher, since it is cast without a check; refreshVisibility keeps
     * the content layout hidden while the launched screen is showing.
     */
    public final void openHideApps() {
        contentLayout.setVisibility(View.INVISIBLE);
        Launcher launcher = (Launcher) context;
        HideAppsShowActivity.launch(launcher, 1001);
    }

    @Override
    public int getDescendantFocusability() {
        if (getVisibility() == VISIBLE) {
            return super.getDescendantFocusability();
        } else {
            return FOCUS_BLOCK_DESCENDANTS;
        }
    }

    // Sets the ruler's padding and margins depending on the launcher's layout mode
    final void updateRulerPadding() {
        if (rulerView != null) {
            Resources res = getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            // setPadding requests a layout, which also picks up the margins changed in place on
            // the existing params object.
            if (Launcher.isLandscape) {
                rulerView.setPadding(0, 0, DisplayUtils.dpToPx(5.0F, metrics), 0);
                ((ViewGroup.MarginLayoutParams) rulerView.getLayoutParams())
                        .setMargins(0, DisplayUtils.dpToPx(6.0F, metrics), DisplayUtils.dpToPx(7.0F, metrics),
                        res.getDimensionPixelOffset(R.dimen.apps_customize_page_indicator_offset)
                        + DisplayUtils.dpToPx(9.0F, metrics));
            } else {
                rulerView.setPadding(0, DisplayUtils.dpToPx(7.0F, metrics), DisplayUtils.dpToPx(5.0F, metrics),
                        DisplayUtils.dpToPx(8.0F, metrics));
                ((ViewGroup.MarginLayoutParams) rulerView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * Setup the tab host and create all the tabs.
     */
    @Override
    protected void onFinishInflate() {
        // setup must run before any tab is added, because it is how TabHost finds its tab widget
        // and tab content.
        setup();

        // Whether a mic button exists also changes the guide view's right margin in
        // applyContentInsets.
        micButton = findViewById(R.id.mic_button);
        if (micButton != null) {
            micButton.setOnClickListener(new LauncherOpenClickListener(AppsCustomizeTabHost.this));
        }

        Resources res = getResources();

        SimpleSpinner spinner = (SimpleSpinner) findViewById(R.id.menu_button);
        ArrayList<SpinnerItem> menu = new ArrayList<>();
        // Menu order is hide apps, sort, new folder, add group, settings; the ids are what
        // onMenuItemSelected switches on.
        menu.add(new SpinnerItem(303, res.getString(R.string.menu_hide_app)));
        menu.add(new SpinnerItem(305,
                res.getString(R.string.menu_apps_sort_style)));
        menu.add(new SpinnerItem(302,
                res.getString(R.string.menu_create_folder)));
        menu.add(new SpinnerItem(306,
                res.getString(R.string.add_group)));
        menu.add(new SpinnerItem(304,
                res.getString(R.string.menu_drawersetting)));
        spinner.setItems(menu);
        PopupMenuAdapter adapter = new PopupMenuAdapter(context, menu);
        spinner.setAdapter(adapter);
        spinner.setMenuItemListener(AppsCustomizeTabHost.this);
        menuSpinner = spinner;
        menuSpinner.setOnClickListener(new DismissAndRefreshClickListener(AppsCustomizeTabHost.this));

        View searchBar = findViewById(R.id.all_apps_search_container);
        // The search container must be a ViewGroup that holds the search button, or the cast or
        // the listener call throws.
        ViewGroup searchGroup = (ViewGroup) searchBar;

        View searchButton = searchGroup.findViewById(R.id.search_button_apps_custom);
        searchButton.setOnClickListener(new ShowListClickListener(AppsCustomizeTabHost.this));
        ViewGroup tabsContainer = (ViewGroup) findViewById(R.id.tabs_container);
        // The host's own tab strip, the one setup() found among its children.
        TabWidget tabs = (TabWidget) findViewById(android.R.id.tabs);
        AppsCustomizePagedView content = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        this.tabs = tabs;

        tabsScrollView = (HorizontalScrollView) findViewById(R.id.tabs_horizontal_scrollview);
        this.tabsContainer = tabsContainer;
        contentPane = content;
        animationBuffer = ((FrameLayout) findViewById(R.id.animation_buffer));
        contentLayout = (LinearLayout) findViewById(R.id.apps_customize_content);

        // The guide view is looked up only when the guide should show, so otherwise
        // drawerGuideView stays null and applyContentInsets skips it.
        if (SettingsPrefs.shouldShowDrawerGuide(context)) {
            drawerGuideView = findViewById(R.id.drawer_guide_view);
            drawerGuideView.setVisibility(View.VISIBLE);
            drawerGuideView.setOnClickListener(new HideTabContentClickListener(AppsCustomizeTabHost.this));
        }

        // A missing tab strip or content pane fails inflation with NotFoundException.
        if (tabs == null || content == null) {
            throw new Resources.NotFoundException();
        }

        // The ruler must exist here; it is attached to the content pane, and its padding then
        // follows the current orientation.
        rulerView = (RulerView) findViewById(R.id.ruler_view);
        rulerView.attachPagedView(contentPane);
        updateRulerPadding();
        if (!("com.launcher.o.plus".equals("com.launcher.o.plus"))
                && !("com.launcher.s.plus".equals("com.launcher.o.plus"))
                && !("com.launcher.notelauncher".equals("com.launcher.o.plus"))) {
            addTabs(tabs, content);

            setOnTabChangedListener(this);

            ForwardKeyListener forwardKeyListener = new ForwardKeyListener();
            View view = tabs.getChildTabViewAt(tabs.getTabCount() - 1);
            view.setOnKeyListener(forwardKeyListener);
            view = findViewById(R.id.market_button);
            view.setOnKeyListener(forwardKeyListener);
        }

        // Alpha 0 hides the strip visually, but unlike GONE it keeps its layout space and still
        // receives touches.
        this.tabsContainer.setAlpha(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a full-screen show every touch is taken from the children and handled by this
        // host's onTouchEvent.
        if (launcherShown && fullScreen) {
            return true;
        } else {

            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is checked before the first measure, so only a strip without a fixed positive
        // width (match_parent -1, wrap_content -2, or 0) is resized. For example, a -1 width with
        // content width 720 is set to 720, relayoutTask runs, and the host measures again; later
        // passes see a positive width and do nothing. A pane reporting 0 or less leaves the strip
        // unchanged.
        boolean noCustomWidth = (tabs.getLayoutParams().width <= 0);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (noCustomWidth) {
            int contentWidth = contentPane.getContentWidth();
            if (contentWidth > 0 && tabs.getLayoutParams().width != contentWidth) {
                tabs.getLayoutParams().width = contentWidth;
                relayoutTask.run();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Any non-VISIBLE value, from this view or an ancestor, closes an open menu popup before
        // the default handling.
        if (visibility != VISIBLE) {
            if (menuSpinner != null) {
                menuSpinner.dismiss();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onTabChanged(String tabId) {
        // tabChangeState is read once and always reset to 101 at the end, so a 102 or 103 set
        // before a tab selection applies to that one change only.
        Launcher.isTabChanged = true;
        final AppsCustomizeMode tabContentType = tabTypeForTag(tabId);
        // In a sectioned drawer, changes caused by scrolling (102) do nothing beyond the reset,
        // automatic ones (103) scroll the strip, and user changes jump the pane to the group's
        // section.
        if (tabChangeState != 102
                && Launcher.isSectionedDrawer) {
            if (tabChangeState == 103) {
                if (tabsScrollView == null) {
                    tabsScrollView = (HorizontalScrollView) findViewById(R.id.tabs_horizontal_scrollview);
                }
                if (tabsScrollView != null) {
                    View currentTab = getCurrentTabView();
                    if (currentTab != null) {
                        // Scrolls to one tab width before the current tab's left edge: a tab at
                        // left 300 with width 100 scrolls to 200, and the first tab at left 0
                        // gives -100, which HorizontalScrollView clamps to 0.
                        int offsetLeft = currentTab.getLeft() - currentTab.getWidth();
                        tabsScrollView.scrollTo(offsetLeft, 0);
                    }
                }
            } else {
                // The jump happens only when the current page is a BaseAppsPage. APPS goes to page
                // 0; another tag goes to the endIndex of the section whose title equals the tag,
                // or to 0 when no section matches.
                View view = (View) contentPane.getChildAt(contentPane.getCurrentPage());
                if (view != null && view instanceof BaseAppsPage) {
                    int position = 0;
                    if (!TextUtils.equals(tabId, TAB_APPS)) {
                        for (SearchSection search : contentPane.sections) {
                            if (TextUtils.equals(tabId, search.title)) {
                                position = search.endIndex;
                                break;
                            }
                        }
                    }
                    contentPane.snapToPage(position);
                    contentPane.currentTag = tabId;
                }
            }
        } else if (!Launcher.isSectionedDrawer) {
            final int duration = getResources().getInteger(R.integer.config_tabTransitionDuration);
            post(new TabSwitchRunnable(this, tabContentType, duration));
        }
        tabChangeState = 101;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside full-screen shows, touches above the pane's bottom edge are consumed here so
        // they do not pass through to views beneath; touches below it get the default handling.
        if (launcherShown && fullScreen) {
            return super.onTouchEvent(ev);
        } else {
            if (ev.getY() < contentPane.getBottom()) {
                return true;
            }
            return super.onTouchEvent(ev);
        }
    }
}
