package com.oplus.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Process;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridLayout;

import com.launcher.o.plus.R;
import com.oplus.draggablegridviewpager.SavedOrderComparator;
import com.oplus.launcher.data.ComponentGroupStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * The pages of the app drawer. Its apps are all launchable apps but the hidden ones and those in
 * drawer folders, sorted by the chosen sort mode (0 A-Z, 1 newest first, 2 oldest first, 3 the
 * saved custom order). Sorted by title or install time, the drawer shows one sectioned list page
 * for all apps and one for each shown group; in the custom order the apps fill pages of icon grids. The widgets content
 * shows the system widgets as preview pages.
 */
public class AppsCustomizePagedView extends PagedViewWithDraggableItems implements View.OnClickListener,
        View.OnKeyListener, IconPressedCallback, DragSource {

    /** Whether newly installed apps are all handed to the drawer (PackageUpdateRunnable). */
    static boolean sortingEnabled = true;

    Launcher launcher;
    /** The apps the drawer shows, in drawer order. */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /** The same apps, handed to the drawer's search. */
    List appList = apps;
    /** The shown drawer groups, each with its apps; endIndex is the group's page. */
    List<SearchSection> sections = new ArrayList<SearchSection>();
    CharSequence contentTag = "APPS";
    String currentTag = "APPS";
    boolean refreshInPlace;
    boolean inTransition;
    ArrayList<PageLoadRunnable> deferredPageLoads = new ArrayList<PageLoadRunnable>();
    ArrayList<ItemInfo> runningTasks = new ArrayList<ItemInfo>();
    private final ArrayList<IconLoadTask> deferredIconLoads = new ArrayList<IconLoadTask>();
    WidgetPreviewLoader previewLoader;
    PagedViewCellLayout spacingLayout;
    int pendingWidgetId = -1;
    int widgetLoadingState = -1;

    private AppsCustomizeMode contentType = AppsCustomizeMode.Applications;
    /** All launchable apps as the model last gave them, before filtering. */
    private ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
    private final ArrayList widgets = new ArrayList();
    private PagedViewIcon selectedIcon;
    private int widgetColumns = 2;
    private int widgetRows = 2;
    private boolean sectioned;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            launcher = (Launcher) context;
        }
        spacingLayout = new PagedViewCellLayout(context);
        fadeInAdjacentScreens = false;
        centerPagesVertically = false;
    }

    // ---- the apps ----

    /** Takes the launcher's full app list, and shows it filtered and sorted. */
    public void setApps(ArrayList list) {
        allApps = new ArrayList<AppInfo>();
        for (Object item : list) {
            if (item instanceof AppInfo) {
                allApps.add((AppInfo) item);
            }
        }
        filterAndSort();
        setDataIsReady();
        refreshGroups();
    }

    /** Apps installed (added) or uninstalled (removed), and apps moved into drawer folders. */
    public void updateApps(ArrayList<ComponentName> added, ArrayList<ComponentName> removed) {
        if (removed != null && !removed.isEmpty()) {
            for (Iterator<AppInfo> it = allApps.iterator(); it.hasNext();) {
                if (removed.contains(it.next().componentName)) {
                    it.remove();
                }
            }
        }
        if (added != null && !added.isEmpty()) {
            HashSet<ComponentName> known = new HashSet<ComponentName>();
            for (AppInfo app : allApps) {
                known.add(app.componentName);
            }
            for (Object item : (Collection) LauncherAppState.getInstance().getModel().allAppsList.data) {
                AppInfo app = (AppInfo) item;
                if (added.contains(app.componentName) && !known.contains(app.componentName)) {
                    allApps.add(app);
                }
            }
        }
        filterAndSort();
        refreshGroups();
    }

    /** Reads the sort mode, hidden apps and groups again and shows the apps anew. */
    public void refresh() {
        filterAndSort();
        refreshGroups();
    }

    /** Applies the changes that came while the drawer was busy. */
    public void applyPendingUpdates() {
        refresh();
    }

    private void filterAndSort() {
        Context context = getContext();
        String hidden = String.valueOf(SettingsPrefs.getHiddenApps(context));
        String guestHidden = Launcher.guestMode ? String.valueOf(SettingsPrefs.getGuestModeHiddenApps(context)) : "";
        HashSet<ComponentName> inFolders = new HashSet<ComponentName>();
        for (Object folder : LauncherModel.drawerFolders) {
            FolderInfo info = (FolderInfo) folder;
            if (info.contents != null) {
                for (Object content : info.contents) {
                    Intent intent = ((ShortcutInfo) content).intent;
                    if (intent != null && intent.getComponent() != null) {
                        inFolders.add(intent.getComponent());
                    }
                }
            }
        }
        apps.clear();
        for (AppInfo app : allApps) {
            String flat = app.componentName.flattenToString() + ";";
            if (hidden.contains(flat) || guestHidden.contains(flat) || inFolders.contains(app.componentName)) {
                continue;
            }
            apps.add(app);
        }
        sortApps(context, apps);
        appList = apps;
    }

    /** Sorts apps by the stored sort mode: 1 newest first, 2 oldest first, 3 custom order, else A-Z. */
    static void sortApps(Context context, ArrayList<AppInfo> list) {
        switch (SettingsPrefs.getSortMode(context)) {
            case 1:
                Collections.sort(list, new InstallTimeDescComparator());
                break;
            case 2:
                Collections.sort(list, new InstallTimeAscComparator());
                break;
            case 3:
                Collections.sort(list, new SavedOrderComparator(context));
                break;
            default:
                Collections.sort(list, new AppInfoNameComparator(Collator.getInstance()));
                break;
        }
    }

    /** Reads the shown drawer groups and their apps, and rebuilds the pages. */
    public void refreshGroups() {
        sections.clear();
        String saved = SettingsPrefs.getDrawerGroups(getContext());
        if (saved != null && saved.length() > 0) {
            String[] values = saved.split(";");
            if (values.length % 4 == 0) {
                ComponentGroupStore store = ComponentGroupStore.getInstance(getContext());
                for (int i = 0; i < values.length; i += 4) {
                    if (values[i + 2].equals("0")) {
                        continue;
                    }
                    SearchSection section = new SearchSection(values[i]);
                    ArrayList components = store.getGroupComponents(values[i]);
                    for (AppInfo app : apps) {
                        if (components.contains(app.componentName)) {
                            section.apps.add(app);
                        }
                    }
                    sections.add(section);
                }
            }
        }
        if (isDataReady()) {
            updateContent();
        }
    }

    // ---- content ----

    public AppsCustomizeMode getContentType() {
        return contentType;
    }

    public void setContentType(AppsCustomizeMode type) {
        contentType = type;
        contentTag = AppsCustomizeTabHost.tagForTabType(type);
        updateContent();
    }

    /** Builds the pages of the current content anew, on the first page. */
    public void updateContent() {
        if (contentType != AppsCustomizeMode.Applications && isDataReady()) {
            loadWidgets();
        }
        invalidatePageDataAt(0, false);
    }

    private void loadWidgets() {
        if (previewLoader == null) {
            previewLoader = new WidgetPreviewLoader(launcher);
        }
        widgets.clear();
        widgets.addAll(AppWidgetManager.getInstance(getContext()).getInstalledProviders());
    }

    @Override
    public void rebuildPages() {
        disablePagedViewAnimations();
        removeAllViews();
        cancelPendingLoads();
        // The custom order (sort mode 3) shows as pages of icons; the other orders as sections.
        sectioned = SettingsPrefs.getSortMode(getContext()) != 3;
        Launcher.isSectionedDrawer = sectioned;
        if (contentType == AppsCustomizeMode.Applications) {
            if (sectioned) {
                addView(new AppsPinnedHeaderPage(launcher, this, "APPS"), new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                for (int i = 0; i < sections.size(); i++) {
                    SearchSection section = sections.get(i);
                    section.startIndex = getChildCount();
                    section.endIndex = getChildCount();
                    addView(new AppsPinnedHeaderPage(launcher, this, section.title), new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            } else {
                DeviceProfile profile = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
                cellCountX = profile.drawerColumns > 0 ? profile.drawerColumns : 4;
                cellCountY = profile.drawerRows > 0 ? profile.drawerRows : 5;
                int perPage = cellCountX * cellCountY;
                int pages = Math.max(1, (getGridItems().size() + perPage - 1) / perPage);
                for (int i = 0; i < pages; i++) {
                    BaseAppsPage page = new BaseAppsPage(launcher, this, "APPS");
                    page.setGridSize(cellCountX, cellCountY);
                    addView(page, new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }
        } else {
            int perPage = widgetColumns * widgetRows;
            int pages = Math.max(1, (widgets.size() + perPage - 1) / perPage);
            for (int i = 0; i < pages; i++) {
                addView(new PagedViewGridLayout(getContext(), widgetColumns, widgetRows), new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        enablePagedViewAnimations();
    }

    /** The drawer folders, then the apps: what the grid pages show. */
    private ArrayList<Object> getGridItems() {
        ArrayList<Object> items = new ArrayList<Object>();
        items.addAll(LauncherModel.drawerFolders);
        items.addAll(apps);
        return items;
    }

    @Override
    public void bindPageContent(int page, boolean immediateAndOnly) {
        View pageView = getPageView(page);
        if (pageView instanceof AppsPinnedHeaderPage) {
            ((AppsPinnedHeaderPage) pageView).reloadItems();
            if (page == currentPage) {
                updateRuler();
            }
        } else if (pageView instanceof BaseAppsPage) {
            bindGridPage((BaseAppsPage) pageView, page);
        } else if (pageView instanceof PagedViewGridLayout) {
            bindWidgetPage((PagedViewGridLayout) pageView, page, immediateAndOnly);
        }
    }

    private void bindGridPage(BaseAppsPage layout, int page) {
        layout.removeAllViewsOnPage();
        ArrayList<Object> items = getGridItems();
        int perPage = cellCountX * cellCountY;
        int start = page * perPage;
        int end = Math.min(start + perPage, items.size());
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = start; i < end; i++) {
            Object item = items.get(i);
            View view;
            if (item instanceof FolderInfo) {
                FolderIcon folderIcon = FolderIcon.fromXml(R.layout.folder_icon, launcher, layout, (FolderInfo) item);
                folderIcon.setInDrawer(true);
                view = folderIcon;
            } else {
                PagedViewIcon icon = (PagedViewIcon) inflater.inflate(R.layout.apps_customize_application, layout, false);
                icon.applyFromApplicationInfo((AppInfo) item, this);
                icon.setOnClickListener(this);
                icon.setOnLongClickListener(this);
                icon.setOnTouchListener(this);
                icon.setOnKeyListener(this);
                view = icon;
            }
            int index = i - start;
            int col = index % cellCountX;
            int row = index / cellCountX;
            if (rtl) {
                col = cellCountX - col - 1;
            }
            layout.addViewToCellLayout(view, -1, i, new CellLayout.LayoutParams(col, row, 1, 1), false);
        }
    }

    private void bindWidgetPage(PagedViewGridLayout layout, int page, boolean immediate) {
        layout.removeAllViewsOnPage();
        int perPage = widgetColumns * widgetRows;
        int start = page * perPage;
        int end = Math.min(start + perPage, widgets.size());
        int width = (getContentWidth() - (widgetColumns - 1)) / widgetColumns;
        int height = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / widgetRows;
        ArrayList items = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        layout.setColumnCount(widgetColumns);
        for (int i = start; i < end; i++) {
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) widgets.get(i);
            items.add(info);
            PendingAddWidgetInfo widgetInfo = new PendingAddWidgetInfo(info);
            int[] spans = Launcher.getSpanForWidget(launcher, info);
            widgetInfo.spanX = spans[0];
            widgetInfo.spanY = spans[1];
            PagedViewWidget widgetView = (PagedViewWidget) inflater.inflate(R.layout.editmode_customize_widget, layout, false);
            widgetView.applyFromAppWidgetProviderInfo(info, spans, previewLoader);
            widgetView.setTag(widgetInfo);
            widgetView.setOnClickListener(this);
            widgetView.setOnKeyListener(this);
            int index = i - start;
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(index / widgetColumns, GridLayout.TOP),
                    GridLayout.spec(index % widgetColumns, GridLayout.TOP));
            lp.width = Math.max(0, width);
            lp.height = Math.max(0, height);
            lp.setGravity(Gravity.CENTER);
            layout.addView(widgetView, lp);
        }
        layout.setOnLayoutListener(new PageLoadRunnable(this, width, height, layout, immediate, page, items));
    }

    /** Gives the ruler the sections of the current page; it shows as the sort mode lets it. */
    private void updateRuler() {
        AppsCustomizeTabHost tabHost = getTabHost();
        if (tabHost == null || tabHost.rulerView == null) {
            return;
        }
        tabHost.updateRulerForType(getContentType());
        View page = getPageView(currentPage);
        if (page instanceof AppsPinnedHeaderPage && ((AppsPinnedHeaderPage) page).sectionAdapter != null) {
            tabHost.rulerView.setSections(((AppsPinnedHeaderPage) page).sectionAdapter.getSections());
        } else {
            tabHost.rulerView.setSections(new Object[0]);
        }
    }

    @Override
    protected void notifyPageChanged() {
        super.notifyPageChanged();
        updateRuler();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        spacingLayout.setPadding(pageLayoutPaddingLeft, pageLayoutPaddingTop, pageLayoutPaddingRight, pageLayoutPaddingBottom);
        spacingLayout.measure(MeasureSpec.makeMeasureSpec(getContentWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST));
    }

    // ---- widget previews ----

    private void cancelPendingLoads() {
        for (ItemInfo task : runningTasks) {
            task.cancel(false);
        }
        runningTasks.clear();
        deferredPageLoads.clear();
        for (IconLoadTask data : deferredIconLoads) {
            data.deliver(false);
        }
        deferredIconLoads.clear();
    }

    /** Starts loading the previews of a widget page in the background. */
    static void placeItems(AppsCustomizePagedView view, int page, ArrayList items, int width, int height) {
        for (Iterator<ItemInfo> it = view.runningTasks.iterator(); it.hasNext();) {
            ItemInfo task = it.next();
            if (task.page < view.getFirstVisiblePage(view.currentPage) || task.page > view.getPreloadEndPage(view.currentPage)) {
                task.cancel(false);
                it.remove();
            }
        }
        IconLoadTask data = new IconLoadTask(page, items, width, height,
                new DelayedLoadTask(view, 0), new TaskCompletionCallback(view), view.previewLoader);
        ItemInfo task = new ItemInfo(page, AsyncTaskType.LOAD_WIDGET_PREVIEW_DATA);
        task.threadPriority = Process.THREAD_PRIORITY_LOWEST;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new IconLoadTask[]{data});
        view.runningTasks.add(task);
    }

    /** Draws the previews of a loading task, stopping when the task is cancelled. */
    static void loadIcon(AppsCustomizePagedView view, ItemInfo task, IconLoadTask data) {
        if (task != null) {
            Process.setThreadPriority(task.threadPriority);
        }
        ArrayList items = data.items;
        for (int i = 0; i < items.size(); i++) {
            if (task != null && task.isCancelled()) {
                return;
            }
            data.bitmaps.add(view.previewLoader.getPreview(items.get(i)));
        }
    }

    /** Shows the drawn previews on their page. */
    static void applyLoadedIcons(AppsCustomizePagedView view, IconLoadTask data) {
        if (view.inTransition) {
            view.deferredIconLoads.add(data);
            return;
        }
        try {
            View page = view.getPageView(data.position);
            if (page instanceof PagedViewGridLayout) {
                PagedViewGridLayout layout = (PagedViewGridLayout) page;
                for (int i = 0; i < data.bitmaps.size() && i < layout.getChildCount(); i++) {
                    Bitmap preview = data.bitmaps.get(i);
                    if (preview != null) {
                        ((PagedViewWidget) layout.getChildAt(i)).applyPreview(new FastBitmapDrawable(preview), false);
                    }
                }
            }
        } finally {
            data.deliver(false);
        }
    }

    /** Prepares a widget a short press chose: binds an id for it and builds its host view. */
    public void startWidgetConfigure(View widgetView) {
        if (!(widgetView.getTag() instanceof PendingAddWidgetInfo)) {
            return;
        }
        PendingAddWidgetInfo info = new PendingAddWidgetInfo((PendingAddWidgetInfo) widgetView.getTag());
        widgetLoadingState = 0;
        post(new BindWidgetIdRunnable(this, info.bindOptions, info));
        post(new CreateWidgetViewRunnable(this, info.info, info));
    }

    // ---- showing ----

    public void onShowAppsCustomize(Launcher launcher, boolean animated, boolean toWorkspace) {
        this.launcher = launcher;
        updateRuler();
    }

    public void onLauncherHidden(Launcher launcher, boolean animated, boolean toWorkspace) {
    }

    /** The drawer's show or hide animation ended. */
    public void onTransitionFinished() {
        setTransitionDone(true);
    }

    /** While a tab switch runs, preview loads wait; when it ends they run. */
    public void setTransitionDone(boolean done) {
        inTransition = !done;
        if (done) {
            ArrayList<PageLoadRunnable> loads = new ArrayList<PageLoadRunnable>(deferredPageLoads);
            deferredPageLoads.clear();
            for (PageLoadRunnable load : loads) {
                load.run();
            }
            ArrayList<IconLoadTask> icons = new ArrayList<IconLoadTask>(deferredIconLoads);
            deferredIconLoads.clear();
            for (IconLoadTask icon : icons) {
                applyLoadedIcons(this, icon);
            }
        }
    }

    public void setContentVisible(boolean visible) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    /** Shows the page again with its content bound. */
    public void syncPage(int page) {
        setCurrentPage(page);
    }

    public void setCurrentPage(int page, boolean bindNow) {
        setCurrentPage(page);
        if (bindNow) {
            loadAssociatedPages(currentPage, false);
        }
    }

    /** Back to the first page, every list page scrolled to its top. */
    public void reset() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View page = getPageView(i);
            if (page instanceof BaseAppsPage) {
                ((BaseAppsPage) page).reset();
            }
        }
        if (count > 0) {
            setCurrentPage(0);
        }
    }

    /** Goes to the given page and rebuilds the pages when asked. */
    public void resetPages(int page, int section, boolean rebuild) {
        if (rebuild && isDataReady()) {
            invalidatePageDataAt(page, false);
        } else if (getChildCount() > 0) {
            setCurrentPage(page);
        }
        View current = getPageView(currentPage);
        if (current instanceof BaseAppsPage) {
            ((BaseAppsPage) current).scrollToSection(section);
        }
    }

    public int getContentWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public AppsCustomizeTabHost getTabHost() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AppsCustomizeTabHost)) {
            parent = parent.getParent();
        }
        return (AppsCustomizeTabHost) parent;
    }

    /** Scrolls the current page to a section (the ruler's). */
    public void scrollToSection(int section) {
        View page = getPageView(currentPage);
        if (page instanceof BaseAppsPage) {
            ((BaseAppsPage) page).scrollToSection(section);
        }
    }

    /** Shows the first page and scrolls it to the app, marking it. */
    public void locateApp(AppInfo app) {
        if (getChildCount() == 0) {
            return;
        }
        setCurrentPage(0);
        View first = getPageView(0);
        if (first instanceof AppsPinnedHeaderPage) {
            AppsPinnedHeaderPage page = (AppsPinnedHeaderPage) first;
            if (page.sectionAdapter != null) {
                int position = page.sectionAdapter.getItemPosition(app);
                if (position >= 0) {
                    page.listView.setSelection(position);
                }
            }
        } else {
            int index = getGridItems().indexOf(app);
            if (index >= 0) {
                setCurrentPage(index / (cellCountX * cellCountY));
            }
        }
        View view = findViewWithTag(app);
        if (view instanceof PagedViewIcon) {
            setSelectedIcon((PagedViewIcon) view);
            view.setPressed(true);
        }
    }

    /** Shows a pinned (recent) app in the pinned row's icon. */
    void bindIcon(PagedViewIcon icon, PinnedAppInfo info, int position) {
        icon.resetState();
        icon.applyFromApplicationInfo(info, this);
    }

    // ---- input ----

    @Override
    public void setSelectedIcon(PagedViewIcon icon) {
        if (selectedIcon != null && selectedIcon != icon) {
            selectedIcon.resetDrawableState();
        }
        selectedIcon = icon;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof AppInfo && launcher != null) {
            AppInfo app = (AppInfo) tag;
            Intent intent = app.intent;
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(app.componentName);
            }
            launcher.launchIntent(intent);
        } else if (view instanceof PagedViewWidget) {
            startWidgetConfigure(view);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return TabKeyHandler.handleKeyEvent(view, keyCode, event);
    }

    @Override
    protected boolean onBeginDrag(View view) {
        if (!super.onBeginDrag(view) || launcher == null || !(view instanceof PagedViewIcon)) {
            return false;
        }
        // An app dragged out of the drawer goes onto the pages, which show while it is dragged.
        launcher.workspace.onDragStartedWithItem(view);
        launcher.workspace.beginDragShared(view, this);
        launcher.showWorkspace(true, null);
        return true;
    }

    @Override
    protected int getFirstVisiblePage(int page) {
        return Math.max(0, page - 1);
    }

    @Override
    protected int getPreloadEndPage(int page) {
        return Math.min(page + 1, getChildCount() - 1);
    }
}
