/*
 * Runs the launcher's edit-mode pager, which shows one of four tabs picked by contentType
 * (applications, widgets, wallpapers or settings) and lets the user tap or drag entries onto the
 * current workspace page. Once appsList and widgetList both hold entries, the first onMeasure
 * computes contentWidth and contentHeight and asks for the page data to be invalidated.
 * rebuildPages then creates one empty container per page of the active tab, and bindPageContent
 * fills a page with item views. Widget previews are made off the UI thread: placeItems queues an
 * ItemInfo task per page in asyncLoadTasks, loadIcon renders the bitmaps and applyLoadedIcons puts
 * them on the page, with thread priorities recomputed from page distance as pages scroll. Clicks
 * and drags go to the Launcher set by attachLauncher, while pendingWidget, pendingAddState and
 * pendingWidgetInfo hold a widget add that waits on a configure step or on a broadcast caught by
 * widgetUpdateReceiver.
 */
package com.oplus.launcher;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.colorpicker.ColorPickerPreference;
import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.kkwidget.clock.ClockSettingActivity;
import com.oplus.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.oplus.kkwidget.kkcontact.ContactsSelectActivity;
import com.oplus.kkwidget.kkcontact.ContactWidget;
import com.oplus.kkwidget.rahmen.SelectRahmenActivity;
import com.oplus.kkwidget.rahmen.RahmenWidget;
import com.oplus.launcher.data.FavoriteStore;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherActions;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.launcher.util.Slog;
import com.oplus.wallpaper.KKLiveWallpaper;
import com.oplus.wallpaper.TransparentWpaperService;
import com.oplus.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as a DragSource so widget-tab and app-tab items can be dragged to the workspace, yet
 * canAcceptDrop always returns false, so nothing can be dropped back onto these pages; the same
 * instance is the click and key listener of every item view it inflates.
 */
public class EditModePagedView extends PagedViewWithDraggableItems implements View.OnClickListener, View.OnKeyListener,
        DragSource, IconPressedCallback, ShortPressListener {

    /**
     * Default shared-preferences key read in onClick for actionType 257; while it reads false the
     * intro dialog is shown instead of the chooser, and the dialog's IntroDismissListener receives
     * the same preferences object.
     */
    private final String KEY_EVER_INTRO_SUPER_FOLDER = "KEY_EVER_INTRO_SUPER_FOLDER";

    /**
     * Holds the system widget last prepared by startWidgetConfigure; onBeginDrag refuses to drag a
     * PendingAddWidgetInfo while this is null, and resetPendingWidget sets it back to null in both
     * of its modes.
     */
    PendingAddWidgetInfo pendingWidget = null;

    /**
     * Set only by attachLauncher; onBeginDrag calls startDrag on it for every widget, KK widget or
     * shortcut drag, so it must be attached before any drag begins.
     */
    private DragController dragController;
    /**
     * Set by attachLauncher, which must run before clicks, drags, measuring or binding, because
     * those paths call into it without a null check.
     */
    Launcher launcher;
    /**
     * True from the start of a PagedViewWidget drag until a failed drop (or an empty preview)
     * clears it; while it is set, onDragFinished leaves the pending widget in place for
     * onDropCompleted to handle.
     */
    private boolean isDraggingWidget = false;
    /**
     * Shared canvas for drawing a shortcut icon into a fresh bitmap in onBeginDrag; it is detached
     * from that bitmap after each use so the next drag starts clean.
     */
    private Canvas drawCanvas;
    private final LayoutInflater inflater;
    private final PackageManager packageManager;
    /**
     * Gets the page padding and is measured against the content size in onMeasure during the
     * one-time setup.
     */
    PagedViewCellLayout cellLayout;

    /**
     * -1 means no widget add is pending. resetPendingWidget treats 0 as posted bind and create
     * runnables, 1 as an allocated app widget id plus a posted create runnable, and 2 as an
     * allocated id plus a host view in the drag layer; the code here only ever sets 0.
     */
    int pendingAddState = -1;              //Pending add state
    /**
     * -1 means no id is allocated; otherwise resetPendingWidget deletes it from the launcher's app
     * widget host when a state-1 or state-2 add is abandoned.
     */
    int pendingAppWidgetId = -1; //Pending appWidget Id
    /**
     * KK widget whose setup screen onClick opened last; its id field receives the new item id that
     * is passed to that screen.
     */
    PendingAddKkWidgetInfo pendingWidgetInfo;

    /**
     * While true, applyLoadedIcons queues finished page data in deferredLoadTasks instead of
     * touching the page views.
     */
    boolean deferLoading;

    /**
     * Both gaps come from the device profile's edge margin; bindPageContent uses them between
     * widget cells and as the widget column margins.
     */
    private int verticalGap;
    private int horizontalGap;

    /**
     * Preview tasks currently queued, one ItemInfo per placeItems call; getPageDistance measures
     * against them, scrolling reprioritises them, and cancelPendingLoads cancels and empties the
     * list.
     */
    ArrayList asyncLoadTasks;
    /**
     * applyLoadedIcons appends page data here while deferLoading is set; cancelPendingLoads clears
     * this list and deferredPreloads together.
     */
    ArrayList deferredLoadTasks = new ArrayList();
    ArrayList deferredPreloads = new ArrayList();
    /**
     * Only one icon keeps a selected state: setSelectedIcon resets the drawable state of the
     * previous one before replacing it.
     */
    private PagedViewIcon selectedIcon;

    /**
     * The widget tab uses widgetColumns × widgetRows cells per page (2 × 2 = 4 entries) and the
     * wallpaper tab wallpaperColumns × wallpaperRows (3 × 1 = 3), with cellGap pixels between
     * wallpaper cells.
     */
    private int widgetColumns;
    private int widgetRows;
    private int wallpaperColumns;
    private int wallpaperRows;
    private int cellGap;

    /**
     * Measured size minus this view's padding, set during the one-time setup in onMeasure; every
     * page container is measured against it and every cell size is derived from it.
     */
    private int contentWidth;
    private int contentHeight;

    /**
     * Scratch rect that WidgetSizeUtils.getWidgetSizeRanges fills in startWidgetConfigure; it is
     * reused on every call rather than allocated per widget.
     */
    private Rect widgetBoundsRect = new Rect();

    NullObjectPool widgetSizeHelper = new NullObjectPool();
    RectCache pageLayoutHelper = new RectCache();
    CanvasPool cellSpanCache = new CanvasPool();
    CanvasPool cellSpanCacheB = new CanvasPool();

    BitmapCache widgetPreviewCache = new BitmapCache();
    BitmapCache widgetPreviewCacheB = new BitmapCache();
    RectCache pageLayoutHelperB = new RectCache();

    /**
     * Taken from LauncherAppState; used for the full-resolution shortcut icon drawn while dragging
     * and for the ShortcutInfo items built for the most-used folder.
     */
    protected IconCache iconCache;
    /**
     * Created lazily during the first full measure, once launcher is available; placeItems,
     * loadIcon, bindPageContent and onBeginDrag all render widget previews through it.
     */
    WidgetPreviewLoader previewGenerator;
    /**
     * Entries are cast to AppInfo when bound; populateAppsList places five tool entries at its
     * head, ahead of the real apps.
     */
    ArrayList appsList;                                                                    //Apps List
    /**
     * bindPageContent builds an item view for AppWidgetProviderInfo, ResolveInfo and AppItem
     * entries, each with its own tag type; the first widget page starts with the three special
     * entries inserted in the constructor.
     */
    ArrayList widgetList;                                                                                //Widgets List
    /**
     * WallpaperItem entries from KKLiveWallpaper.getWallpapers, laid out three per page by
     * bindWallpaperPage.
     */
    ArrayList wallpaperList;                                                                           //Wallpapers List

    /**
     * Selects the tab that rebuildPages, bindPageContent and getPageLabel serve; rebuildPages and
     * getPageLabel throw on a value they do not know.
     */
    int contentType = ContentType.SETTINGS;                                                                  //Current tab

    /**
     * Cached by updatePageCounts as the ceiling of item count over items per page; the settings
     * tab always has exactly one page.
     */
    private int widgetPageCount;
    private int appsPageCount;
    private int wallpaperPageCount;
    private int settingPageCount;

    /**
     * Item index to open on, converted to a page during the first full measure; -1, which every
     * page move resets it to, means the first page.
     */
    private int pendingPageIndex = -1;

    /**
     * Kept so a new hint can cancel the previous one, which stops toasts from queuing up on
     * repeated taps.
     */
    private Toast longPressToast;

    /**
     * Both runnables are kept after startWidgetConfigure posts them, so resetPendingWidget can
     * remove them from the queue before they run.
     */
    private Runnable configureRunnable = null;
    private Runnable bundleRunnable = null;

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);
        packageManager = context.getPackageManager();
        iconCache = LauncherAppState.getInstance().getIconCache();
        drawCanvas = new Canvas();
        asyncLoadTasks = new ArrayList();
        appsList = new ArrayList();
        // Starts from the helper's default widgets; the AppItems built below are appended after
        // them and the special items are put in front.
        widgetList = new ArrayList(KkWidgetHelper.getDefaultWidgets());

        // Each AppItem gets a fixed default span and a minimum span from KkWidgetHelper;
        // bindPageContent copies both into the PendingAddKkWidgetInfo tag, and onClick checks the
        // current workspace page for room against them.
        AppItem appItem = new AppItem(8087, 5);
        appItem.spanX = 4;
        appItem.spanY = 3;
        appItem.minSpanX = KkWidgetHelper.defaultMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.defaultMinSpan.y;
        widgetList.add(appItem);

        appItem = new AppItem(8088, 5);
        appItem.spanX = 1;
        appItem.spanY = 1;
        appItem.minSpanX = KkWidgetHelper.defaultMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.defaultMinSpan.y;
        widgetList.add(appItem);

        appItem = new AppItem(8089, 5);
        appItem.spanX = 4;
        appItem.spanY = 1;
        // This item takes the switch minimum span rather than the default minimum used by the
        // others.
        appItem.minSpanX = KkWidgetHelper.switchMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.switchMinSpan.y;
        widgetList.add(appItem);

        appItem = new AppItem(8091, 5);
        appItem.spanX = 4;
        appItem.spanY = 4;
        appItem.minSpanX = KkWidgetHelper.defaultMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.defaultMinSpan.y;
        widgetList.add(appItem);

        appItem = new AppItem(8090, 5);
        appItem.spanX = 2;
        appItem.spanY = 2;
        appItem.minSpanX = KkWidgetHelper.defaultMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.defaultMinSpan.y;
        widgetList.add(appItem);

        appItem = new AppItem(8092, 5);
        appItem.spanX = 1;
        appItem.spanY = 1;
        appItem.minSpanX = KkWidgetHelper.defaultMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.defaultMinSpan.y;
        widgetList.add(appItem);

        appItem = new AppItem(8093, 5);
        appItem.spanX = 4;
        appItem.spanY = 1;
        // This item takes the digital-clock minimum span from KkWidgetHelper.
        appItem.minSpanX = KkWidgetHelper.digitalClockMinSpan.x;
        appItem.minSpanY = KkWidgetHelper.digitalClockMinSpan.y;
        widgetList.add(appItem);

        // Each insert goes to index 0, so after all three the head of the list reads -1000, -1001,
        // -1002, followed by the default widgets and the AppItems added above.
        widgetList.add(0, KkWidgetHelper.createSpecialItem(-1002));
        widgetList.add(0, KkWidgetHelper.createSpecialItem(-1001));
        widgetList.add(0, KkWidgetHelper.createSpecialItem(-1000));
        wallpaperList = new ArrayList(KKLiveWallpaper.getWallpapers());
        // With a 3 × 1 wallpaper grid, each wallpaper page holds three tiles separated by 5-pixel
        // gaps.
        cellGap = 5;
        wallpaperColumns = 3;
        wallpaperRows = 1;
        DeviceProfile grid = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
        verticalGap = grid.edgeMarginPx;
        horizontalGap = verticalGap;
        // With 2 × 2 widget pages, the first page shows the three special entries plus the first
        // default widget.
        widgetColumns = 2;
        widgetRows = 2;
        // Built here so onMeasure can pad and measure it; it is never given any content in this
        // class.
        cellLayout = new PagedViewCellLayout(getContext());

        // Adjacent pages are not faded in as they scroll into view.
        fadeInAdjacentScreens = false;

        // Layout modes 2, 3 and 4 open the edit mode on the applications tab; any other mode keeps
        // the settings tab and calls Launcher.checkEditModeTab instead.
        int layoutMode = SettingsPrefs.getDesktopLayoutMode(context);
        if (layoutMode == 2 || layoutMode == 4 || layoutMode == 3) {
            contentType = ContentType.APPLICATIONS;
        } else {
            Launcher.checkEditModeTab();
        }
        // AUTO is raised to YES so the pager itself is reported to accessibility services; the
        // version check guards the API-16 accessor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Shows a one-button notice; the positive button has a null listener, so pressing it only
     * dismisses the dialog.
     */
    public static void showPrivateFolderRemoveWarning(Context context) {
        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(context, com.launcher.o.plus.R.style.HoloLightAlertDialog);
        dlgBuilder.setTitle(R.string.notice);
        dlgBuilder.setMessage(R.string.private_folder_unremove_dialog_msg);
        dlgBuilder.setPositiveButton(context.getString(R.string.got_it), null);
        dlgBuilder.show();
    }

    /**
     * rebuildPages uses this to hide a page's children while the page is measured and show them
     * again afterwards.
     */
    private static void setChildrenVisibility(ViewGroup vg,
                                              int visibility) {
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            vg.getChildAt(i).setVisibility(visibility);
        }
    }

    // Drops loads of pages that are out of range and starts loading the widget previews of the given page
    static void placeItems(EditModePagedView view, int page, ArrayList widgets, int cellWidth,
                                              int cellHeight) {
        // Each running task whose page lies outside the window from getFirstVisiblePage to
        // getPreloadEndPage around currentPage is cancelled and removed; tasks inside the window
        // only get a fresh priority.
        Iterator iterator = view.asyncLoadTasks.iterator();
        while (iterator.hasNext()) {
            ItemInfo task = (ItemInfo) iterator.next();
            int taskPage = task.page;
            if (taskPage >= view.getFirstVisiblePage(view.currentPage)
                    && taskPage <= view.getPreloadEndPage(view.currentPage)) {
                task.threadPriority = view.getThreadPriority(taskPage);
                continue;
            }
            task.cancel(false);
            iterator.remove();
        }
        // sleepMs is 200 × getPageDistance(page): with current page 0 and the nearest queued task
        // on page 1, page 3 gives a distance of 3 − 1 = 2 and so 400; with no queued tasks the
        // distance is 0.
        int sleepMs = Math.max(0, view.getPageDistance(page) * 200);
        IconLoadTask pageData = new IconLoadTask(page, widgets, cellWidth, cellHeight,
                new EditModeDelayedLoadTask(view, sleepMs), new TaskCompleteCallback(view), view.previewGenerator);
        ItemInfo task = new ItemInfo(page, AsyncTaskType.LOAD_WIDGET_PREVIEW_DATA);
        task.threadPriority = view.getThreadPriority(page);
        // Runs on the shared thread-pool executor so several page loads can overlap; the task is
        // kept in asyncLoadTasks so later scrolls can reprioritise or cancel it.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new IconLoadTask[]{pageData});
        view.asyncLoadTasks.add(task);
    }

    // Applies the loaded previews to the widgets of a page, or defers it while loading is deferred
    static void applyLoadedIcons(EditModePagedView view, IconLoadTask pageData) {
        if (view.deferLoading) {
            view.deferredLoadTasks.add(pageData);
        } else {
            try {
                // position is a logical page index; getPageView maps it to the reversed child
                // order before the view is checked as a grid page.
                View pageView = view.getPageView(pageData.position);
                if (pageView instanceof PagedViewGridLayout) {
                    PagedViewGridLayout gridLayout = (PagedViewGridLayout) pageView;
                    // The loop runs over items and takes bitmap i for child i; a missing child at
                    // that index is skipped rather than failing.
                    int count = pageData.items.size();
                    Resources resources = view.launcher.getResources();
                    for (int i = 0; i < count; i++) {
                        PagedViewWidget widget = (PagedViewWidget) gridLayout.getChildAt(i);
                        if (widget != null) {
                            Bitmap preview = (Bitmap) pageData.bitmaps.get(i);
                            widget.applyPreview(new FastBitmapDrawable(preview), false);
                            widget.setLabelColor(resources.getColor(android.R.color.white));
                        }
                    }
                    // After the page content changes, layers are refreshed and every queued task
                    // gets a priority recomputed from its page distance.
                    view.updatePageLayers();
                    for (ItemInfo task : (ArrayList<ItemInfo>) view.asyncLoadTasks) {
                        task.threadPriority = view.getThreadPriority(task.page);
                    }
                }
            } finally {
                // deliver(false) sits in finally, so it runs even when a cast or lookup in the
                // binding above throws.
                pageData.deliver(false);
            }
        }
    }

    // Generates the previews of a page in the background, stopping when the task is cancelled
    static void loadIcon(EditModePagedView view, ItemInfo task, IconLoadTask pageData) {
        // Called on the executor thread; a null task means the loop neither watches for
        // cancellation nor changes the thread priority.
        if (task != null) {
            Process.setThreadPriority(task.threadPriority);
        }
        ArrayList items = pageData.items;
        ArrayList images = pageData.bitmaps;
        int count = items.size();
        // The priority is reapplied before every preview because the UI thread changes
        // task.threadPriority while pages scroll. On cancellation the loop returns at once, so
        // bitmaps may hold fewer entries than items.
        for (int i = 0; i < count; i++) {
            if (task != null) {
                if (task.isCancelled()) {
                    return;
                }
                Process.setThreadPriority(task.threadPriority);
            }
            // Previews are appended in item order, so each bitmap produced at position i belongs
            // to items.get(i).
            images.add(view.previewGenerator.getPreview(items.get(i)));
        }
    }

    /** Opens the edit mode. */
    static void show(Launcher launcher) {
        launcher.startEditMode();
    }

    /**
     * Static entry point into the private add path; the result is whatever addWidgetToWorkspace
     * returns.
     */
    static boolean requestAddWidget(EditModePagedView view, AppItem item, Object info, int[] cellSpan) {
        return view.addWidgetToWorkspace(item, info, cellSpan);
    }

    /**
     * Checks the workspace page being scrolled to for room, or the next page when no target is
     * set. Returns false silently when that page has no screen id or no CellLayout, and shows the
     * out-of-space message when it has no room.
     */
    private boolean tryPlaceItemAt(int i, int j, int x, int y) {
        // i and j seed the array passed as findCellForSpan's position argument; x and y are the
        // span actually searched for.
        int[] position = new int[] { i, j };
        int[] targetSize = new int[] { x, y };
        Workspace pv = launcher.workspace;
        int contentIndex = pv.getTargetPage();
        // A target page of -1 falls back to getNextPage, the same choice addWidgetToWorkspace and
        // onClick make.
        final long screen = pv.getIdForScreen((CellLayout) pv.getChildAt(contentIndex == -1 ? pv.getNextPage() : contentIndex));
        if (screen >= 0) {
            boolean foundCellSpan = false;
            // -100L is the same container value that addWidgetToWorkspace and onClick use for
            // items on the workspace.
            CellLayout layout = launcher.getCellLayout(-100L, screen);
            if (layout != null) {            // Check if the item fits
                // in the available cell span
                if (layout.findCellForSpan(position, targetSize[0], targetSize[1])) {
                    foundCellSpan = true;
                } else {
                    launcher.showOutOfSpaceMessage(launcher.isHotseatLayout(layout));
                    return false;
                }
            }
            if (foundCellSpan) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a KK widget to the chosen workspace page, sized by the item's spanX and spanY, at the
     * given cell or at -1, -1 when cellSpan is null. Returns false when the page has no screen id,
     * otherwise the launcher's add result.
     */
    private boolean addWidgetToWorkspace(AppItem item, Object info, int[] cellSpan) {
        boolean flag = false;
        int dimObj[] = new int[] {
                item.spanX, item.spanY
        };
        Workspace pv = launcher.workspace;
        int contentIndex = pv.getTargetPage();
        final long screenId = pv.getIdForScreen((CellLayout) pv.getChildAt(contentIndex == -1 ? pv.getNextPage() : contentIndex));
        String str = null;
        if (screenId >= 0) {
            if (cellSpan == null) {
                cellSpan = new int[] { -1, -1 };
            }
            // info must be a PendingAddKkWidgetInfo; the cast throws for any other type, and the
            // onClick callers catch that.
            boolean flag1 = launcher.addKkWidget((PendingAddKkWidgetInfo) info, -100L, screenId, cellSpan, dimObj);
            // Picks the stats label from widgetId; ids not listed report nothing, and 8088 and
            // 8089 share the same label. The report does not change the returned result.
            switch (item.widgetId) {
                case 8080:
                    str = "KKCleaner";
                    break;
                case 8081:
                    str = "KKSearch";
                    break;
                case 8083:
                    str = "KKWeather";
                    break;
                case 8087:
                    str = "KKFrame";
                    break;
                case 8089:
                case 8088:
                    str = "KKSwitch";
                    break;
                case 8090:
                    str = "KKAnalogClock";
                    break;
                case 8091:
                    str = "KKFreeStyle";
                    break;
                case 8092:
                    str = "KKBoost";
                    break;
                case 8093:
                    str = "KKDigitalClock";
                    break;
            }
            if (str != null) {
                StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_" + str);
            }
            flag = flag1;
        }
        return flag;
    }

    /**
     * Turns on child drawing caches for pages between i and j in either order, clamped to existing
     * children: (3, 1) with 3 children covers indices 1 and 2. The indices are raw child
     * positions, not the reversed order that getPageView uses.
     */
    private void enableDrawingCacheRange(int i, int j) {
        int k;
        int l;
        if (i > j) {
            k = j;
            l = i;
        } else {
            l = j;
            k = i;
        }
        int count = getChildCount();

        for (int n = Math.max(k, 0); n <= Math.min(l, count - 1); n++) {
            View child = getChildAt(n);
            if (child instanceof CellLayout) {
                CellLayout layout = (CellLayout) child;
                layout.setChildrenDrawnWithCacheEnabled(true);
                layout.setChildrenDrawingCacheEnabled(true);
            } else if (child instanceof PagedViewGridLayout) {
                PagedViewGridLayout gridView = (PagedViewGridLayout) child;
                gridView.setChildrenDrawnWithCacheEnabled(true);
                gridView.setChildrenDrawingCacheEnabled(true);
            }
        }
    }

    /**
     * With cleanup false, it first undoes whatever the pending add had set up according to
     * pendingAddState; with true, it only clears the fields. Both paths end with the state and id
     * back at -1, pendingWidget null and the short-press target reset.
     */
    private void resetPendingWidget(boolean cleanup) {
        if (!cleanup) {
            // previous is captured before pendingWidget is cleared, because state 2 still needs
            // its bound host view to remove it from the drag layer.
            PendingAddWidgetInfo previous = pendingWidget;
            pendingWidget = null;

            // Clean up the previously configured widget
            if (pendingAddState == 0) {
                // Removing both runnables stops a bind or create step that has not run yet.
                removeCallbacks(bundleRunnable);
                removeCallbacks(configureRunnable);
            } else if (pendingAddState == 1) {
                if (pendingAppWidgetId != -1) {
                    launcher.getAppWidgetHost().deleteAppWidgetId(pendingAppWidgetId);
                }
                removeCallbacks(configureRunnable);
            } else if (pendingAddState == 2) {
                if (pendingAppWidgetId != -1) {
                    launcher.getAppWidgetHost().deleteAppWidgetId(pendingAppWidgetId);
                }
                // State 2 relies on pendingWidget having been set, since boundWidget is read from
                // it without a null check.
                AppWidgetHostView hostView = previous.boundWidget;
                launcher.getDragLayer().removeView(hostView);
            }
        }
        pendingAddState = -1;
        pendingAppWidgetId = -1;
        pendingWidget = null;
        PagedViewWidget.resetShortPressTarget();
    }

    /**
     * With flag true, or while pages are moving, this defers to updatePageLayers. Otherwise it
     * resets every page: on JELLY_BEAN and later hardware layers are turned off, on older versions
     * they are turned on.
     */
    private void updateLayerTypes(boolean flag) {
        if (flag || isPageMoving()) {
            updatePageLayers();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof CellLayout) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ((CellLayout) child).enableHardwareLayer(false);
                    } else {
                        ((CellLayout) child).enableHardwareLayer(true);
                    }
                } else if (child instanceof PagedViewGridLayout) {
                    PagedViewGridLayout gridView = (PagedViewGridLayout) child;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        gridView.setLayerType(View.LAYER_TYPE_NONE, null);
                    } else {
                        gridView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                }
            }
            return;
        }
    }

    /**
     * Fills one BaseAppsPage with up to cellCountX × cellCountY icons; with a 4 × 3 grid, page 2
     * shows appsList indices 24 to 35, or up to the end of the list if it is shorter.
     */
    private void bindAppsPage(int page) {
        boolean isRtl = isLayoutRtl();
        int pageAppCount = cellCountX * cellCountY;

        int dataStartIndex = page * pageAppCount;
        int dataEndIndex = Math.min(dataStartIndex + pageAppCount, appsList.size());

        if (page > 0) {
            dataStartIndex = page * pageAppCount;
            dataEndIndex = Math.min(dataStartIndex + pageAppCount, appsList.size());
        }
        BaseAppsPage layout = (BaseAppsPage) getPageView(page);
        layout.removeAllViewsOnPage();
        Resources resources = launcher.getResources();

        for (int i = dataStartIndex; i < dataEndIndex; i++) {
            AppInfo appInfo = null;
            // An entry that is not an AppInfo makes the cast throw, leaves appInfo null and leaves
            // that cell empty.
            try {
                appInfo = (AppInfo) appsList.get(i);
            } catch (Exception e) {
            }
            if (appInfo != null) {
                PagedViewIcon icon = (PagedViewIcon) inflater.inflate(R.layout.apps_customize_application, layout, false);
                icon.applyFromApplicationInfo(appInfo, this);
                icon.setOnClickListener(this);
                icon.setOnKeyListener(this);
                icon.setTextColor(resources.getColor(android.R.color.white));

                // Cells fill row by row; in RTL the column is mirrored, so index 0 of a 4-wide row
                // lands in column 3.
                int index = (i - dataStartIndex);
                int col = index % cellCountX;
                int row = index / cellCountX;

                if (isRtl) {
                    col = cellCountX - col - 1;
                }

                CellLayout.LayoutParams lp = new CellLayout.LayoutParams(col, row, 1, 1);
                layout.addViewToCellLayout(icon, -1, i, lp, false);
            }
        }
        // Layers are refreshed once after the whole page is rebuilt, not after each icon.
        updatePageLayers();
    }

    /**
     * Float ceiling division: 10 widgets on 2 × 2 pages give ceil(10 / 4) = 3 pages, and an empty
     * list gives 0.
     */
    private void updatePageCounts() {
        widgetPageCount = (int) Math.ceil((float) widgetList.size() / (widgetColumns * widgetRows));
        appsPageCount = (int) Math.ceil((float) appsList.size() / (cellCountX * cellCountY));
        wallpaperPageCount = (int) Math.ceil((float) wallpaperList.size() / (wallpaperColumns * wallpaperRows));
        settingPageCount = 1;
    }

    /**
     * Measures a page with AT_MOST specs of the content size and sets that width as its minimum,
     * so a page with few items still spans the full content width.
     */
    private void measureAndSetWidth(View pageContainer) {
        int contentWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
        int contentHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
        pageContainer.setMinimumWidth(contentWidth);
        pageContainer.measure(contentWidthSpec, contentHeightSpec);
    }

    /**
     * Page counts are refreshed first. Once the data is ready, pending loads are cancelled and the
     * page data is invalidated; before that, a layout is requested so onMeasure can do the first
     * build.
     */
    private void refreshContent() {
        updatePageCounts();
        if (isDataReady()) {
            cancelPendingLoads();
            invalidatePageData();
        } else {
            requestLayout();
        }
    }

    /**
     * Cancels every queued preview task and empties the queue, flags each task's page in
     * dirtyPageContent and strips its grid views, then drops all deferred work.
     */
    private void cancelPendingLoads() {
        Iterator i = asyncLoadTasks.iterator();

        while (i.hasNext()) {
            ItemInfo task = (ItemInfo) i.next();
            task.cancel(false);
            i.remove();
            // These are the same per-page flags that markAllPagesDirty sets for grid pages.
            dirtyPageContent.set(task.page, true);

            // The views for the data to load were already created, so clear them as well
            View v = getPageView(task.page);
            if (v instanceof PagedViewGridLayout) {
                ((PagedViewGridLayout) v).removeAllViewsOnPage();
            }
        }
        deferredLoadTasks.clear();
        deferredPreloads.clear();
    }

    /**
     * From JELLY_BEAN on, this keeps hardware layers only on the visible pages plus one extra
     * page, idx2. With a single visible page, idx2 is the next page, or the previous one at the
     * end; with several visible pages, it is the second of them.
     */
    final void updatePageLayers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int childCount = getChildCount();
            getVisiblePages(tempVisiblePagesRange);
            int minIndex = tempVisiblePagesRange[0];
            int maxIndex = tempVisiblePagesRange[1];

            int idx2 = -1;
            // With 5 pages and only page 4 visible, there is no next page, so minIndex drops to 3,
            // idx2 is 3 and pages 3 and 4 keep layers.
            if (minIndex == maxIndex) {
                if (maxIndex < childCount - 1) {
                    maxIndex += 1;
                    idx2 = maxIndex;
                } else if (minIndex > 0) {
                    minIndex -= 1;
                    idx2 = minIndex;
                }
            } else {
                idx2 = minIndex + 1;
            }

            // All layers that are no longer needed are removed in this first pass, before the
            // second pass adds any new ones.
            for (int i = 0; i < childCount; i++) {
                View layout = (View) getPageView(i);
                if (!(i >= minIndex && i <= maxIndex && (i == idx2 || shouldDrawChild(layout)))) {
                    layout.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
            for (int i = 0; i < childCount; i++) {
                View layout = (View) getPageView(i);
                if (i >= minIndex && i <= maxIndex && (i == idx2 || shouldDrawChild(layout))) {
                    // Pages that already have a hardware layer are left alone, so their layer is
                    // not set again.
                    if (layout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                        layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                }
            }
            return;
        }
    }

    /**
     * Returns how much farther targetPage is from the current page (nextPage while scrolling) than
     * the nearest queued task. With current page 2, tasks on 1 and 4, and target 5: 3 − min(3, 1)
     * = 2. With no tasks, minDistance stays MAX_VALUE and the result is 0.
     */
    final int getPageDistance(int targetPage) {
        int currentPageIndex = currentPage;
        if (nextPage >= 0) {
            currentPageIndex = nextPage;
        }

        int minDistance = Integer.MAX_VALUE;
        for (ItemInfo task : (ArrayList<ItemInfo>) asyncLoadTasks) {
            minDistance = Math.min(minDistance, Math.abs(task.page - currentPageIndex));
        }

        int pageDiff = Math.abs(targetPage - currentPageIndex);
        return pageDiff - Math.min(pageDiff, minDistance);
    }

    /**
     * A page at distance 0 gets THREAD_PRIORITY_LESS_FAVORABLE; any positive distance gets
     * THREAD_PRIORITY_LOWEST.
     */
    final int getThreadPriority(int page) {
        int pageDistance = getPageDistance(page);
        if (pageDistance > 0) {
            if (pageDistance <= 1) {
                return Process.THREAD_PRIORITY_LOWEST;
            } else {
                return Process.THREAD_PRIORITY_LOWEST;
            }
        }
        return Process.THREAD_PRIORITY_LESS_FAVORABLE;
    }

    /**
     * Builds the wallpaper tiles directly on the UI thread, with no background loading. Each cell
     * is the content size minus page padding and gaps, divided by the grid: width 1000 with
     * padding 20 + 20 and 3 columns gives (1000 − 40 − 2·5) / 3 = 316 px.
     */
    private void bindWallpaperPage(int page) {
        int pageItemCount = wallpaperColumns * wallpaperRows;
        ArrayList wallpaperplist = new ArrayList();
        int contentWidth = (this.contentWidth - pageLayoutPaddingLeft - pageLayoutPaddingRight - (wallpaperColumns - 1) * cellGap) / wallpaperColumns;
        int contentHeight = (this.contentHeight - pageLayoutPaddingTop - pageLayoutPaddingBottom - (wallpaperRows - 1) * cellGap) / wallpaperRows;

        int dataStartIndex = page * pageItemCount;
        int dataEndIndex = Math.min(dataStartIndex + pageItemCount, wallpaperList.size());

        for (int i = dataStartIndex; i < dataEndIndex; i++) {
            wallpaperplist.add(wallpaperList.get(i));
        }

        // The column count comes from the grid page itself, which rebuildPages created with
        // wallpaperColumns.
        PagedViewGridLayout widget = (PagedViewGridLayout) getPageView(page);
        widget.setColumnCount(widget.getCellCountX());
        Resources resources = launcher.getResources();

        for (int i = 0; i < wallpaperplist.size(); i++) {
            Object item = wallpaperplist.get(i);
            PagedViewWidget widgetView = (PagedViewWidget) inflater.inflate(R.layout.editmode_wallpaper, widget, false);

            // An entry that is not a WallpaperItem still gets a view with click and key listeners,
            // but no preview, label or tag.
            if (item instanceof WallpaperItem) {
                WallpaperItem wallpaperItem = (WallpaperItem) item;
                widgetView.applyPreview(new FastBitmapDrawable(BitmapFactory.decodeResource(getResources(), wallpaperItem.iconRes)), false);
                TextView widgetNameView = (TextView) widgetView.findViewById(R.id.widget_name);
                if (widgetNameView != null) {
                    widgetNameView.setText(wallpaperItem.titleRes);
                }
                widgetView.setLabelColor(resources.getColor(android.R.color.white));
                // onClick reads this tag back to pick the wallpaper action by type.
                widgetView.setTag(wallpaperItem);
            }

            widgetView.setOnClickListener(this);
            widgetView.setOnKeyListener(this);
            // Row-major placement: with 3 columns, item 2 goes to row 0, column 2. The cellGap
            // margins are added only between cells, never on the outer edges.
            int col = i % wallpaperColumns;
            int row = i / wallpaperColumns;
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(GridLayout
                    .spec(row, GridLayout.TOP),
                    GridLayout.spec(col, GridLayout.TOP));
            glp.width = contentWidth;
            glp.height = contentHeight;
            glp.setGravity(Gravity.START | Gravity.TOP);

            if (col > 0) {
                glp.leftMargin = cellGap;
            }
            if (row > 0) {
                glp.topMargin = cellGap;
            }
            widget.addView(widgetView, glp);
        }
    }

    /**
     * After every scroll reset, pages are no longer centred vertically.
     */
    @Override
    protected final void resetScrollState() {
        super.resetScrollState();
        centerPagesVertically = false;
    }

    /**
     * Switching to another tab restarts at page 0; selecting the tab already shown keeps the
     * current page.
     */
    public final void setContentType(int type) {
        int page = 0;
        final int newPage = getCurrentPage();

        if (contentType == type) {
            page = newPage;
        }
        this.contentType = type;
        // The new type must be stored before this call, because the page rebuild and bind read
        // contentType.
        invalidatePageDataAt(page, false);
    }

    /**
     * Edit-mode pages are only a drag source, so every drop onto them is refused.
     */
    @Override
    public final boolean canAcceptDrop() {
        return false;
    }

    /**
     * Prepares a system widget from the widget tab: any earlier pending widget is torn down, the
     * view's tag is stored in pendingWidget, and on JELLY_BEAN_MR1 and later a size-options bundle
     * is built from its span. A widget with a configure activity keeps the bundle for later; any
     * other gets bind and create runnables posted at once.
     */
    @Override
    public final void startWidgetConfigure(View data) {
        if (pendingWidget != null) {
            resetPendingWidget(false);
        }

        // A tag of another PendingAddItemInfo subtype, such as a shortcut or KK widget, leaves
        // pendingWidget null.
        PendingAddItemInfo itemInfo = (PendingAddItemInfo) data.getTag();
        if (itemInfo instanceof PendingAddWidgetInfo) {
            pendingWidget = new PendingAddWidgetInfo((PendingAddWidgetInfo) data.getTag());
            PendingAddWidgetInfo item = pendingWidget;
            AppWidgetProviderInfo info = item.info;

            Bundle options = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WidgetSizeUtils.getWidgetSizeRanges(launcher, item.spanX, item.spanY, widgetBoundsRect);

                Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(launcher,
                        item.componentName, null);
                float density = getResources().getDisplayMetrics().density;

                // Padding is turned from pixels into dips so it can be taken off the dp size
                // ranges: 16 px left plus 16 px right at density 2.0 gives 16 dips.
                int xPaddingDips = (int) ((padding.left + padding.right) / density);
                int yPaddingDips = (int) ((padding.top + padding.bottom) / density);

                options = new Bundle();
                // The rect holds the minimum width and height in left and top and the maximums in
                // right and bottom; each option is that value minus the padding in dips.
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH,
                        widgetBoundsRect.left - xPaddingDips);
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT,
                        widgetBoundsRect.top - yPaddingDips);
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                        widgetBoundsRect.right - xPaddingDips);
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT,
                        widgetBoundsRect.bottom - yPaddingDips);
            }

            // Below JELLY_BEAN_MR1, options is still null on both branches.
            if (info.configure != null) {
                item.bindOptions = options;
            } else {
                // State 0 records that the two runnables are queued, so resetPendingWidget can
                // remove them if the add is abandoned first.
                pendingAddState = 0;

                bundleRunnable = new WidgetBindRunnable(EditModePagedView.this, options, item);
                // Both are posted to this view's queue, bind first and create second, so they run
                // in that order on the UI thread.
                this.post(bundleRunnable);

                configureRunnable = new WidgetCreateRunnable(EditModePagedView.this, info, item);
                this.post(configureRunnable);
            }
        }
    }

    @Override
    public final void onDragExit() {
    }

    /**
     * While a widget is being dragged, the pending widget is kept for onDropCompleted; after any
     * other drag it is reset here with full cleanup.
     */
    @Override
    public final void onDragFinished() {
        if (!isDraggingWidget) {
            resetPendingWidget(false);
        }
    }

    /**
     * Only a failed drop does any work here; after a successful one, the pending state and
     * isDraggingWidget are left as they are.
     */
    @Override
    public final void onDropCompleted(View view, DragObject d, boolean success, boolean isFirstFling) {
        if (!success) {
            // Spring-loaded mode is left unless this was the first fling and it landed on the
            // workspace or the delete target.
            if (!isFirstFling || view != launcher.workspace && !(view instanceof DeleteDropTarget)) {
                launcher.exitSpringLoadedDragMode();
            }

            launcher.unlockScreenOrientation(false, false);

            boolean isWorkspaceLocked = false;
            // When the failed drop was not a fling and landed on the workspace, the out-of-space
            // message is shown if the current page has no cell for the item's span.
            if (!isFirstFling) {
                if (view instanceof Workspace) {
                    int currentPage = launcher.getCurrentWorkspaceScreen();
                    CellLayout cellLayout = (CellLayout) ((Workspace) view).getChildAt(currentPage);
                    BaseItemInfo dragInfo = d.dragInfo;

                    if (cellLayout != null) {
                        CellLayout.calculateSpans(dragInfo);
                        isWorkspaceLocked = !cellLayout.findCellForSpan((int[]) null, dragInfo.spanX, dragInfo.spanY);
                    }
                }

                if (isWorkspaceLocked) {
                    launcher.showOutOfSpaceMessage(false);
                }
                d.deferDragViewCleanupPostAnimation = false;
            }
            // isFirstFling is passed as cleanup, so after a fling only the fields are cleared and
            // any allocated widget id or posted runnable is left in place.
            resetPendingWidget(isFirstFling);
            isDraggingWidget = false;
        }
    }

    /**
     * Must run before the view is used. The same receiver is registered four times, once per
     * action; a single unregisterReceiver call in unregisterWidgetReceiver removes all four
     * registrations.
     */
    public final void attachLauncher(Launcher launcher, DragController dragController) {
        this.launcher = launcher;
        this.dragController = dragController;
        this.launcher.registerReceiver(widgetUpdateReceiver, new IntentFilter(RahmenWidget.actionSelectRahmen));
        this.launcher.registerReceiver(widgetUpdateReceiver, new IntentFilter(ContactWidget.actionCreateContact));
        this.launcher.registerReceiver(widgetUpdateReceiver, new IntentFilter("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"));
        this.launcher.registerReceiver(widgetUpdateReceiver, new IntentFilter("action_clock_view_update"));
    }

    @Override
    public final void setSelectedIcon(PagedViewIcon icon) {
        if (selectedIcon != null) {
            selectedIcon.resetDrawableState();
        }
        selectedIcon = icon;
    }

    /**
     * Replaces the apps with the given list and puts five tool entries in front; null input is
     * ignored. Every add goes to index 0, so the final head reads actionType 256, 257, 258, 259,
     * 261, then the apps.
     */
    public final void populateAppsList(ArrayList apps) {
        if (apps != null) {
            // The existing list object is reused when there is one, so other holders of this list
            // see the new content.
            if (appsList != null) {
                appsList.clear();
                appsList.addAll(apps);
            } else {
                appsList = new ArrayList(apps);
            }
            // Add the Tool Box Widget
            AppInfo appInfo = new AppInfo();
            appInfo.title = getResources().getString(R.string.kk_tool_box_widget_title);
            appInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_mode_tool_box_preview);
            appInfo.actionType = 261;
            appsList.add(0, appInfo);
            // Add the MostUse folder App
            appInfo = new AppInfo();
            appInfo.title = getResources().getString(R.string.editmode_mostuse_folder_title);
            appInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_mode_most_use_folder_preview);
            appInfo.actionType = 259;
            appsList.add(0, appInfo);
            // Add the Private folder App
            appInfo = new AppInfo();
            appInfo.title = getResources().getString(R.string.editmode_private_folder_title);
            appInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_mode_private_folder_preview);
            appInfo.actionType = 258;
            appsList.add(0, appInfo);
            // Add the Super folder App
            appInfo = new AppInfo();
            appInfo.title = getResources().getString(R.string.editmode_super_folder_title);
            appInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_mode_super_folder_preview);
            appInfo.actionType = 257;
            appsList.add(0, appInfo);
            // Add the folder App
            appInfo = new AppInfo();
            appInfo.title = getResources().getString(R.string.pref_folder_title);
            appInfo.iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_mode_folder_preview);
            appInfo.actionType = 256;
            appsList.add(0, appInfo);

            // Recounts pages, then rebinds, or waits for the first full measure when data is not
            // ready yet.
            refreshContent();
        }
    }

    /**
     * Scrolling past either end turns into accelerated overscroll.
     */
    @Override
    protected final void onScrollDelta(float length) {
        acceleratedOverScroll(length);
    }

    /**
     * Returns the start of a window of up to five pages around cur, shifted to stay inside the
     * pages. With 10 pages, cur 0 gives 0 to 4, cur 5 gives 3 to 7 and cur 9 gives 5 to 9.
     */
    @Override
    protected final int getFirstVisiblePage(int cur) {
        int pageCount = this.getChildCount();
        int nums = Math.min(pageCount, 5);
        return Math.max(Math.min(cur - 2, pageCount - nums), 0);
    }

    /**
     * Returns the end of the same window: at least nums − 1, so the window keeps five pages near
     * the start, and never past the last page.
     */
    @Override
    protected final int getPreloadEndPage(int cur) {
        int pageCount = this.getChildCount();
        int nums = Math.min(pageCount, 5);
        return Math.min(Math.max(cur + 2, nums - 1), pageCount - 1);
    }

    @Override
    protected final void onPageUnbind(int pageIndex) {

    }

    /**
     * Tasks on pages in the direction of travel get a distance-based priority; tasks behind it
     * drop to the lowest. Moving from page 2 towards 4, pages 2 and above are ranked by distance
     * and page 1 drops. When nextPage equals currentPage, every task drops to the lowest.
     */
    @Override
    protected final void onPageSwitched(int newpage, int outpage, int type) {
        super.onPageSwitched(newpage, outpage, type);
        Iterator iterator = asyncLoadTasks.iterator();

        while (iterator.hasNext()) {
            ItemInfo itemInfo = (ItemInfo) iterator.next();
            int pageIndex = itemInfo.page;
            if (nextPage > currentPage && pageIndex >= currentPage
                    || nextPage < currentPage && pageIndex <= currentPage) {
                itemInfo.threadPriority = getThreadPriority(pageIndex);
            } else {
                itemInfo.threadPriority = Process.THREAD_PRIORITY_LOWEST;
            }
        }
    }

    /**
     * Cancels loads and empties every page; grid pages are also flagged dirty, while app pages are
     * cleared but not flagged.
     */
    public final void markAllPagesDirty() {
        cancelPendingLoads();
        int pageCount = this.getChildCount();
        for (int i = 0; i < pageCount; i++) {
            View pageView = this.getPageView(i);
            if (pageView instanceof PagedViewGridLayout) {
                ((PagedViewGridLayout) pageView).removeAllViewsOnPage();
                dirtyPageContent.set(i, true);
            } else {
                if (pageView instanceof BaseAppsPage) {
                    ((BaseAppsPage) pageView).removeAllViewsOnPage();
                }
            }
        }
    }

    /**
     * Pages are stored in reverse child order: with 4 children, page 0 is child 3 and page 3 is
     * child 0.
     */
    @Override
    protected final int getReversedChildIndex(int index) {
        return getChildCount() - index - 1;
    }

    /**
     * Takes a logical page index and returns its child view through the reversed mapping.
     */
    @Override
    public final View getPageView(int index) {
        final int viewIndex = getReversedChildIndex(index);
        return getChildAt(viewIndex);
    }

    /**
     * Starts a drag once the base class agrees: app icons use the workspace's shared drag, while
     * widget-tab items get a preview bitmap sized for the workspace and go to dragController as a
     * copy drag. Returns false, without dragging, when the preview is empty, a system widget has
     * no pending configuration, or a KK widget preview cannot be rendered.
     */
    @Override
    protected final boolean onBeginDrag(View view) {
        if (!super.onBeginDrag(view)) {
            return false;
        }

        if (view instanceof PagedViewIcon) {
            launcher.workspace.onDragStartedWithItem(view);
            launcher.workspace.beginDragShared(view, this);
        } else if (view instanceof PagedViewWidget) {
            isDraggingWidget = true;

            final ImageView imageView = (ImageView) view.findViewById(R.id.widget_preview);
            PendingAddItemInfo dragInfo = (PendingAddItemInfo) view.getTag();
            final Canvas screenCanvas;
            final int indices[] = new int[1];

            float initialDragViewScale;

            // Without a preview drawable there is nothing to show under the finger, so the widget
            // flag is cleared and the drag refused.
            if (imageView.getDrawable() == null) {
                isDraggingWidget = false;
                return false;
            }

            Point dragVisualizeOffset;
            Bitmap preScaleBmp;

            initialDragViewScale = 1.0F;

            if (dragInfo instanceof PendingAddWidgetInfo) {
                // pendingWidget comes from startWidgetConfigure; without it there is no prepared
                // widget info to drag.
                if (pendingWidget == null) {
                    return false;
                }
                PendingAddWidgetInfo wed = pendingWidget;
                int spanX = wed.spanX;
                int spanY = wed.spanY;

                int cellSpans[] = launcher.workspace.estimateItemSize(spanX, spanY, true);
                FastBitmapDrawable previewDrawable = (FastBitmapDrawable) imageView.getDrawable();
                // The preview may grow by 25% but not past the workspace size of the span: a 200
                // px preview allows 250 px, capped at the estimated width of spanX cells.
                int previewWidth = (int) (previewDrawable.getIntrinsicWidth() * 1.25F);
                int previewHeight = (int) (previewDrawable.getIntrinsicHeight() * 1.25F);

                int maxWidth = Math.min(previewWidth, cellSpans[0]);
                int maxHeight = Math.min(previewHeight, cellSpans[1]);

                Slog.log("apply_widget", "apply_widget_00");
                preScaleBmp = previewGenerator.generateWidgetPreview(wed.componentName, wed.previewImage,
                        wed.icon, spanX, spanY, maxWidth, null, indices);

                // indices[0] is an out value from generateWidgetPreview. The scale fits the
                // generated bitmap to the smaller of that width and the per-span maximum: a 300 px
                // bitmap shown at 240 px gives 0.8.
                int previewSize = Math.min(indices[0], previewGenerator.maxWidthForWidgetPreview(spanX));
                initialDragViewScale = (float) previewSize / preScaleBmp.getWidth();

                // When the drag image is narrower than the preview on screen, it is shifted right
                // by half the difference: 280 vs 240 gives an offset of 20 px.
                if (previewSize < previewDrawable.getIntrinsicWidth()) {
                    int del = (previewDrawable.getIntrinsicWidth() - previewSize) / 2;
                    dragVisualizeOffset = new Point(del, 0);
                } else {
                    dragVisualizeOffset = null;
                }
                dragInfo = wed;
            } else if (dragInfo instanceof PendingAddKkWidgetInfo) {
                PendingAddKkWidgetInfo widgetInfo = (PendingAddKkWidgetInfo) view.getTag();
                int spanX = dragInfo.spanX;
                int spanY = dragInfo.spanY;

                int cellSpans[] = launcher.workspace.estimateItemSize(spanX, spanY, true);
                FastBitmapDrawable previewDrawable = (FastBitmapDrawable) imageView.getDrawable();
                int previewWidth = (int) (previewDrawable.getIntrinsicWidth() * 1.25F);
                int previewHeight = (int) (previewDrawable.getIntrinsicHeight() * 1.25F);

                int maxWidth = Math.min(previewWidth, cellSpans[0]);
                int maxHeight = Math.min(previewHeight, cellSpans[1]);

                Slog.log("apply_widget", "apply_widget_00");
                // KK widgets have no provider preview, so the helper's preview resource for the
                // item is rendered, with the launcher icon passed as the icon.
                preScaleBmp = previewGenerator.generateWidgetPreview(new ComponentName(launcher,
                        Launcher.class.getClass()),
                        KkWidgetHelper.getPreviewResId(widgetInfo.item), R.mipmap.ic_launcher_home,
                        spanX, spanY, maxWidth, null, indices);
                if (preScaleBmp == null) {
                    return false;
                }

                int previewSize = Math.min(indices[0], previewGenerator.maxWidthForWidgetPreview(spanX));
                initialDragViewScale = (float) previewSize / preScaleBmp.getWidth();

                if (previewSize < previewDrawable.getIntrinsicWidth()) {
                    int del = (previewDrawable.getIntrinsicWidth() - previewSize) / 2;
                    dragVisualizeOffset = new Point(del, 0);
                } else {
                    dragVisualizeOffset = null;
                }
            } else {
                // Anything else is treated as a shortcut: its full-resolution icon is drawn into a
                // new bitmap of the icon's own size, and the item is forced to a 1 × 1 span.
                PendingAddShortcutInfo shortcutInfo = (PendingAddShortcutInfo) view.getTag();
                Drawable drawable = iconCache.getFullResIcon(shortcutInfo.shortcutActivityInfo);
                preScaleBmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                dragVisualizeOffset = null;
                screenCanvas = drawCanvas;
                screenCanvas.setBitmap(preScaleBmp);
                // The save and restore calls, plus setBitmap(null) afterwards, leave the shared
                // drawCanvas detached and unchanged for the next drag.
                screenCanvas.save();

                WidgetPreviewLoader.renderDrawableToBitmap(drawable, preScaleBmp, 0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                screenCanvas.restore();
                screenCanvas.setBitmap(null);

                dragInfo.spanY = 1;
                dragInfo.spanX = 1;
            }

            // scaleDown is false only for a system widget that has no preview image of its own.
            final boolean scaleDown = !(dragInfo instanceof PendingAddWidgetInfo) || ((PendingAddWidgetInfo) dragInfo).previewImage != 0;
            final Bitmap screenBmp = Bitmap.createScaledBitmap(preScaleBmp, preScaleBmp.getWidth(), preScaleBmp.getHeight(), false);

            // Orientation stays locked for the drag; onDropCompleted unlocks it after a failed
            // drop.
            launcher.lockScreenOrientation(false);

            launcher.workspace.onDragStartedWithWidget(dragInfo, screenBmp, scaleDown);

            dragController.startDrag(imageView, preScaleBmp, this, dragInfo,
                    DragController.DRAG_ACTION_COPY, dragVisualizeOffset, initialDragViewScale);

            // Both bitmaps are recycled only after startDrag and the workspace have been given
            // them.
            screenBmp.recycle();
            preScaleBmp.recycle();
        }
        return true;
    }

    /**
     * New children are handed to the base class's handler.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        super.handleChildViewAdded(child);
    }

    public final int getContentWidth() {
        return contentWidth;
    }

    /**
     * Dispatches taps. App icons become workspace shortcuts or start a folder or tool action
     * chosen by actionType; widget-tab items add a widget, open its setup screen or hand off to
     * the launcher; wallpaper tiles start the matching wallpaper action. Every tapped
     * PagedViewWidget then plays a short bounce on its preview.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof PagedViewIcon) {
            AppInfo appInfo = (AppInfo) view.getTag();
            // Apps (no tile action) become a shortcut in the first free single cell of the target
            // page. A target page of -1 means no scroll is running, so the next page is used.
            if (appInfo.actionType == 0) {
                Intent appIntent = appInfo.intent;
                Workspace pv = launcher.workspace;
                int contentIndex = pv.getTargetPage();
                CellLayout layout = (CellLayout) pv.getChildAt(contentIndex == -1 ? pv.getNextPage() : contentIndex);
                final long screen = pv.getIdForScreen(layout);
                if (screen >= 0) {
                    int position[] = new int[2];
                    // The shortcut takes the first vacant single cell; a full page shows the
                    // out-of-space message and adds nothing.
                    if (layout.findVacantCell(position, 1)) {
                        int cellX = position[0];
                        int cellY = position[1];
                        launcher.addApplicationShortcut(appIntent, -100L, screen, cellX, cellY);
                    } else {
                        launcher.showOutOfSpaceMessage(false);
                    }
                }
            } else { //Folders
                int title = appInfo.actionType;

                // 256 opens the app chooser with an empty selection, the super-folder app set as
                // the group, and 35 as the last argument.
                if (title == 256) {
                    int temp = 35;
                    ArrayList selBox = new ArrayList();
                    String selGroup = SettingsPrefs.getSuperFolderApps(launcher);
                    ChoseAppsActivity.launch(launcher, selBox, selGroup, launcher.getString(R.string.select_drawer_folder_apps_title), temp);
                    StatsReporter.reportEventType(launcher, "EditModePageView", "Apps_Folder");
                } else if (title == 257) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
                    // The intro dialog appears until the preference is set; on that tap the
                    // chooser does not open, so the user taps again after dismissing it.
                    boolean everIntro = prefs.getBoolean(KEY_EVER_INTRO_SUPER_FOLDER, false);
                    boolean allow = true;
                    if (!everIntro) {
                        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(launcher, com.launcher.o.plus.R.style.HoloLightAlertDialog);
                        dlgBuilder.setTitle(R.string.editmode_super_folder_title)
                                .setMessage(R.string.super_folder_intro_text);

                        dlgBuilder.setNegativeButton(R.string.got_it, new IntroDismissListener(this, prefs));

                        AlertDialog dialog = dlgBuilder.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        allow = false;
                    }
                    if (allow) {
                        // The chooser opens only when the feature is not locked, while the stats
                        // event below is sent either way.
                        if (!LauncherUtils.isFeatureLocked(launcher, "pref_super_folder")) {
                            LauncherSetting.logAction("EditModePagedView", "AddSuperFolder", launcher);

                            int temp = 36;
                            ArrayList selBox = new ArrayList();
                            String selGroup = SettingsPrefs.getSuperFolderApps(launcher);
                            ChoseAppsActivity.launch(launcher, selBox, selGroup, launcher.getString(R.string.select_drawer_folder_apps_title), temp);
                        }
                    }
                    StatsReporter.reportEventType(launcher, "EditModePageView", "Apps_Superfolder");
                } else if (title == 258) {
                    // 258 has three outcomes: a disabled private folder shows an enable notice, an
                    // existing private folder shows an already-exists notice, and otherwise the
                    // chooser opens preselected with the saved private-folder apps.
                    boolean b = SettingsPrefs.isPrivateFolderEnabled(launcher);
                    if (!b) {
                        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(launcher, com.launcher.o.plus.R.style.HoloLightAlertDialog);
                        dlgBuilder.setTitle(R.string.notice);
                        dlgBuilder.setMessage(R.string.private_folder_enable_dialog_msg);
                        dlgBuilder.setPositiveButton(launcher.getString(R.string.ok), null);
                        dlgBuilder.show();
                    } else if (LauncherModel.hasPrivateFolder()) {
                        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(launcher, com.launcher.o.plus.R.style.HoloLightAlertDialog);
                        dlgBuilder.setTitle(R.string.notice);
                        dlgBuilder.setMessage(R.string.private_folder_ishave_dialog_msg);
                        dlgBuilder.setPositiveButton(launcher.getString(R.string.got_it), null);
                        dlgBuilder.show();
                    } else {
                        int temp = 69;
                        ArrayList selBox = LauncherUtils.toList(SettingsPrefs.getPrivateFolderApps(launcher));
                        String selGroup = null;
                        ChoseAppsActivity.launch(launcher, selBox, selGroup, launcher.getString(R.string.pref_common_select_application_title), temp);
                    }
                    StatsReporter.reportEventType(launcher, "EditModePageView", "Apps_PrivateFolder");
                } else if (title == 259) {
                    // 259 refuses to create a second most-used folder and shows a notice instead.
                    boolean isHave = LauncherModel.hasMostUseFolder();
                    if (isHave) {
                        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(launcher, com.launcher.o.plus.R.style.HoloLightAlertDialog);
                        dlgBuilder.setTitle(R.string.notice);
                        dlgBuilder.setMessage(R.string.mostuse_folder_ishave_dialog_msg);
                        dlgBuilder.setPositiveButton(launcher.getString(R.string.got_it), null);
                        dlgBuilder.show();
                    } else {
                        // The frequent components are read before placing; the new folder then
                        // goes on the first vacant cell of the target page.
                        List selapi = FavoriteStore.getInstance(launcher).getFrequentComponents();
                        Workspace pv = launcher.workspace;
                        int contentIndex = pv.getTargetPage();
                        CellLayout layout = (CellLayout) pv.getChildAt(contentIndex == -1 ? pv.getNextPage() : contentIndex);
                        final long screen = pv.getIdForScreen(layout);
                        if (screen >= 0) {
                            int position[] = new int[2];
                            if (layout.findVacantCell(position, 1)) {
                                int cellX = position[0];
                                int cellY = position[1];
                                FolderIcon folderIcon = launcher.addFolder(layout, screen, cellX, cellY);
                                // The most-used folder is known by its title (LauncherModel.hasMostUseFolder).
                                folderIcon.getFolderInfo().title = getResources().getString(R.string.editmode_mostuse_folder_title);
                                LauncherModel.updateItemInDatabase(launcher, folderIcon.getFolderInfo());

                                ShortcutInfo loadMostuseAppInfo = null;
                                String superFolderApps = SettingsPrefs.getSuperFolderApps(launcher);
                                String privateFolderApps = SettingsPrefs.getPrivateFolderApps(launcher);

                                // Walks the frequent list from the end, skipping empty strings and
                                // apps listed in the super folder (by package) or private folder
                                // (by flattened component); both lists are matched with a trailing
                                // ';'.
                                for (int i = selapi.size() - 1; i >= 0; i--) {
                                    if (!((String) selapi.get(i)).isEmpty()) {
                                        ComponentName cn = ComponentName.unflattenFromString((String) selapi.get(i));
                                        loadMostuseAppInfo = new ShortcutInfo(cn, iconCache);
                                        if (!superFolderApps.contains(cn.getPackageName() + ";") && !privateFolderApps.contains(cn.flattenToString() + ";")) {
                                            folderIcon.addItem(loadMostuseAppInfo);
                                        }
                                    }
                                }

                                // When nothing qualified, the folder is instead filled with every
                                // visible shortcut whose container is -101L and whose intent has a
                                // component.
                                if (folderIcon.getFolderInfo().contents.size() == 0) {
                                    for (int i = 0; i < LauncherModel.workspaceItems.size(); i++) {
                                        BaseItemInfo itemInfo = LauncherModel.workspaceItems.get(i);
                                        if (itemInfo instanceof ShortcutInfo &&
                                                itemInfo.container == -101L &&
                                                !launcher.isAppHidden((ShortcutInfo) itemInfo) &&
                                                itemInfo.getIntent() != null &&
                                                itemInfo.getIntent().getComponent() != null) {
                                            folderIcon.addItem(new ShortcutInfo(itemInfo.getIntent().getComponent(), iconCache));
                                        }
                                    }

                                }
                            } else {
                                launcher.showOutOfSpaceMessage(false);
                            }
                        }
                    }
                } else if (title == 261) {
                    // 261 builds six fixed tool shortcuts, each with an icon bitmap, a title and a
                    // tool intent on this package, and shows them as the tool box.
                    Resources re = launcher.getResources();
                    ArrayList toolList = new ArrayList<ShortcutInfo>();

                    ShortcutInfo batteryAppInfo = new ShortcutInfo();
                    batteryAppInfo.setIcon(IconUtils.createIconBitmap((re.getDrawable(R.drawable.ic_battery_icon)), launcher));
                    batteryAppInfo.title = re.getString(R.string.kk_battery);

                    batteryAppInfo.intent = LauncherUtils.createToolIntent(launcher.getPackageName(), "kk_battery");
                    toolList.add(batteryAppInfo);

                    ShortcutInfo appsManerAppInfo = new ShortcutInfo();
                    appsManerAppInfo.setIcon(IconUtils.createIconBitmap(re.getDrawable(R.drawable.ic_tool_box_app_manage), launcher));
                    appsManerAppInfo.title = re.getString(R.string.menu_appsmanager);
                    appsManerAppInfo.intent = LauncherUtils.createToolIntent(launcher.getPackageName(), "kk_apps_manager");
                    toolList.add(appsManerAppInfo);

                    ShortcutInfo usageAppInfo = new ShortcutInfo();
                    usageAppInfo.setIcon(IconUtils.createIconBitmap(re.getDrawable(R.drawable.ic_tool_box_data_usage), launcher));
                    usageAppInfo.title = re.getString(R.string.kk_switch_apnswitch);
                    usageAppInfo.intent = LauncherUtils.createToolIntent(launcher.getPackageName(), "kk_usage_data");
                    toolList.add(usageAppInfo);

                    ShortcutInfo helpAppInfo = new ShortcutInfo();
                    helpAppInfo.setIcon(IconUtils.createIconBitmap(re.getDrawable(R.drawable.ic_user_guide), launcher));
                    helpAppInfo.title = re.getString(R.string.kkhelp_app_name);
                    helpAppInfo.intent = LauncherUtils.createToolIntent(launcher.getPackageName(), "kk_help");
                    toolList.add(helpAppInfo);

                    ShortcutInfo sSearchInfo = new ShortcutInfo();
                    sSearchInfo.setIcon(IconUtils.createIconBitmap(re.getDrawable(R.drawable.tnine_search), launcher));

                    sSearchInfo.title = re.getString(R.string.kk_t9_search);
                    sSearchInfo.intent = LauncherUtils.createToolIntent(launcher.getPackageName(), "kk_t9_search");
                    toolList.add(sSearchInfo);

                    ShortcutInfo roundInfo = new ShortcutInfo();
                    roundInfo.setIcon(IconUtils.createIconBitmap(re.getDrawable(R.drawable.icon_round_corner), launcher));
                    roundInfo.title = re.getString(R.string.round_corner);
                    roundInfo.intent = LauncherUtils.createToolIntent(launcher.getPackageName(), "round_corner");
                    toolList.add(roundInfo);

                    launcher.showToolBox(toolList);
                }
            }
        } else if (view instanceof PagedViewWidget) {
            Object info = view.getTag();
            if (info instanceof PendingAddKkWidgetInfo) {
                // A tap here leaves the setup screen of a widget dropped before.
                launcher.addState.pendingItem = null;
                try {
                    AppItem item = ((PendingAddKkWidgetInfo) info).item;
                    // Kinds -1000 to -1002 hand off to the launcher's pickers or the shortcut
                    // action; -1003 to -1005 call LauncherUtils.openMarket with a fixed package
                    // name.
                    if (item.widgetKind == -1000) {
                        launcher.pickSystemWidget();
                        StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_SystemWidget");
                    } else if (item.widgetKind == -1001) {
                        launcher.pickSystemAction();
                        StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_SystemAction");
                    } else if (item.widgetKind == -1002) {
                        LauncherActions.addShortcut(launcher, launcher.workspace);
                        StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_KKShortcut");
                    } else if (item.widgetKind == -1003) {
                        String packageName = "com.oplus.superwidget";
                        LauncherUtils.openMarket(launcher, packageName);
                        StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_NoKKSuperWidget");
                    } else if (item.widgetKind == -1004) {
                        String packageName = "com.oplus.widget";
                        LauncherUtils.openMarket(launcher, packageName);
                        StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_NoKKDashclockWidget");
                    } else if (item.widgetKind == -1005) {
                        String packageName = "com.oplus.calendar";
                        LauncherUtils.openMarket(launcher, packageName);
                        StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_NoKKCalendarWidget");
                    } else if (item.widgetKind == 8087) {
                        pendingWidgetInfo = (PendingAddKkWidgetInfo) info;
                        // These widgets first check the current workspace page for room, then open
                        // their setup screen with a fresh item id, kept on pendingWidgetInfo for
                        // the broadcast that finishes the add (the new widget's row takes it). The 8088 item is checked against
                        // its minimum span.
                        if (tryPlaceItemAt(pendingWidgetInfo.spanX, pendingWidgetInfo.spanY, pendingWidgetInfo.spanX, pendingWidgetInfo.spanY)) {
                            // The new item id is stored on pendingWidgetInfo and narrowed to int
                            // for the launch call.
                            SelectRahmenActivity.launch(launcher, (int) (pendingWidgetInfo.id = LauncherAppState.getLauncherProvider().generateNewItemId()), false);
                        }
                    } else if (item.widgetKind == 8088) {
                        pendingWidgetInfo = (PendingAddKkWidgetInfo) info;
                        if (tryPlaceItemAt(pendingWidgetInfo.spanX, pendingWidgetInfo.spanY, pendingWidgetInfo.minSpanX, pendingWidgetInfo.minSpanY)) {
                            ContactsSelectActivity.launch(launcher, (int) (pendingWidgetInfo.id = LauncherAppState.getLauncherProvider().generateNewItemId()), false, false);
                        }
                    } else if (item.widgetKind == 8091) {
                        pendingWidgetInfo = (PendingAddKkWidgetInfo) info;
                        if (tryPlaceItemAt(pendingWidgetInfo.spanX, pendingWidgetInfo.spanY, pendingWidgetInfo.spanX, pendingWidgetInfo.spanY)) {
                            FreeStyleSelectStyleActivity.start(launcher, (int) (pendingWidgetInfo.id = LauncherAppState.getLauncherProvider().generateNewItemId()), false);
                        }
                    } else if (item.widgetKind == 8090) {
                        pendingWidgetInfo = (PendingAddKkWidgetInfo) info;
                        if (tryPlaceItemAt(pendingWidgetInfo.spanX, pendingWidgetInfo.spanY, pendingWidgetInfo.spanX, pendingWidgetInfo.spanY)) {
                            // Unlike the other setup screens, no item id is generated here; 101 is
                            // passed instead.
                            ClockSettingActivity.start(launcher, 101, false);
                        }
                    } else if (item.widgetKind == 8089) {
                        // 8089 and 8092 skip any setup and are added at once at a free cell; only
                        // a successful add is reported, and 8092 also sends a broadcast.
                        if (addWidgetToWorkspace(((PendingAddKkWidgetInfo) info).item, info, null)) {
                            StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_KKSwitchWidget");
                        }
                    } else if (item.widgetKind == 8092) {
                        if (addWidgetToWorkspace(((PendingAddKkWidgetInfo) info).item, info, null)) {
                            Intent intent = new Intent("com.oplus.launcher.ACTION_KK_BOOST_CLEAR_UPDATA");
                            launcher.sendBroadcast(intent);
                            StatsReporter.reportEventType(launcher, "EditModePageView", "Widget_KKBoost");
                        }
                    } else {
                        // Any other KK kind is added directly, with only the stats event inside
                        // addWidgetToWorkspace.
                        addWidgetToWorkspace(item, info, null);
                    }
                } catch (Exception e) {
                }
            } else if (info instanceof WallpaperItem) {
                try {
                    WallpaperItem wallpaper = (WallpaperItem) info;
                    // wallpaper.type picks the action; any other type does nothing.
                    switch (wallpaper.type) {
                        case 48:
                            launcher.showSystemWallpaperPicker();
                            StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_SystemGird");
                            break;
                        case 49:
                            Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                            Intent chooser = Intent.createChooser(intent, launcher.getString(R.string.select_wallpaper));
                            launcher.startActivity(chooser);
                            StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_SystemList");
                            break;
                        case 50:
                            // 50 sets up a ColorPickerPreference keyed to the colour-wallpaper
                            // setting with the saved value, and attaches GridSizeChangeListener as
                            // its change listener.
                            ColorPickerPreference fav = new ColorPickerPreference(launcher);
                            fav.setKey("pref_desktop_kk_color_wallpaper");
                            fav.b(true);
                            fav.a(true);
                            fav.a(SettingsPrefs.getKkColorWallpaper(launcher));
                            fav.a();
                            fav.setOnPreferenceChangeListener(new GridSizeChangeListener(this));
                            StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_KKColor");
                            break;
                        case 51:
                        case 52:
                        case 53:
                            // For 51 to 53, the store page opens only when the fixed wallpaper
                            // package is not installed; the type's stats event is sent either way.
                            if (!LauncherUtils.isAppInstalled(launcher, "com.oplus.wallpaper")) {
                                String packageName = "com.oplus.wallpaper";
                                LauncherUtils.openMarket(launcher, packageName);
                            }
                            if (wallpaper.type == 51) {
                                StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_BlurLive");
                            } else if (wallpaper.type == 52) {
                                StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_MultiLive");
                            } else if (wallpaper.type == 53) {
                                StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_ParallaxLive");
                            }
                            break;
                        case 54:
                            // 54 sets TransparentWpaperService as the live wallpaper.
                            LauncherUtils.setLiveWallpaper(launcher, TransparentWpaperService.class);
                            StatsReporter.reportEventType(launcher, "EditModePageView", "Wallpaper_TransLive");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }


            // The bounce lifts the preview by dragViewOffsetY over 125 ms and then lowers it back
            // over 100 ms, with an accelerating interpolator.
            float offset = getResources().getDimensionPixelSize(R.dimen.dragViewOffsetY);
            ImageView i = (ImageView) view.findViewById(R.id.widget_preview);
            AnimatorSet bounce = AnimationHelper.createAnimatorSet();
            ValueAnimator tyuAnim = AnimationHelper.ofFloat(i, "translationY", new float[]{offset});
            tyuAnim.setDuration(125);
            ValueAnimator tydAnim = AnimationHelper.ofFloat(i, "translationY", new float[]{0f});
            tydAnim.setDuration(100);

            bounce.play(tyuAnim).before(tydAnim);
            bounce.setInterpolator(new AccelerateInterpolator());
            bounce.start();

            if (info instanceof PendingAddWidgetInfo) {
                PendingAddWidgetInfo widgetInfo = (PendingAddWidgetInfo) info;
                // Widgets from two fixed packages show a long-press hint; any earlier hint is
                // cancelled first so only one is on screen.
                if (TextUtils.equals(widgetInfo.componentName.getPackageName(), "com.oplus.superwidget") || TextUtils.equals(widgetInfo.componentName.getPackageName(), "com.oplus.widget")) {
                    if (longPressToast != null) {
                        longPressToast.cancel();
                    }
                    longPressToast = Toast
                            .makeText(launcher, com.launcher.o.plus.R.string.long_press_widget_to_add, Toast.LENGTH_SHORT);
                    longPressToast.show();
                }

            }
        }
    }

    /**
     * Exceptions, such as an IllegalArgumentException when the receiver was never registered, are
     * swallowed, so this can be called more than once.
     */
    public final void unregisterWidgetReceiver() {
        try {
            launcher.unregisterReceiver(widgetUpdateReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Assigned during construction, so it already exists when attachLauncher registers it for the
     * four actions.
     */
    private BroadcastReceiver widgetUpdateReceiver = new WidgetAddReceiver(this);

    /**
     * Background preview tasks are cancelled when the view leaves the window, so none finish
     * against a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingLoads();
    }

    /**
     * Vertical padding is twice the edge margin and horizontal padding equals it; onMeasure
     * subtracts this padding to get the content size.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        DeviceProfile grid = LauncherAppState.getInstance().getLauncherInfo().getDeviceProfile();
        setPadding(grid.edgeMarginPx, grid.edgeMarginPx * 2, grid.edgeMarginPx, grid.edgeMarginPx * 2);
    }

    /**
     * All item views share this handler, which hands each key event to TabKeyHandler.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return TabKeyHandler.handleKeyEvent(view, keyCode, event);
    }

    /**
     * The first measure with both apps and widgets present does the one-time setup; every later
     * measure goes straight to the base class. An empty appsList, before populateAppsList runs,
     * keeps postponing that setup.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        if (!isDataReady()) {
            if (!appsList.isEmpty() && !widgetList.isEmpty()) {
                setDataIsReady();
                // The measured size is set first so that getMeasuredWidth and getMeasuredHeight
                // below return this pass's size.
                setMeasuredDimension(widthSize, heightSize);
                if (previewGenerator == null) {
                    previewGenerator = new WidgetPreviewLoader(launcher);
                }
                cellLayout.setPadding(pageLayoutPaddingLeft, pageLayoutPaddingTop, pageLayoutPaddingRight,
                        pageLayoutPaddingBottom);
                // The app grid is 4 × 3, or 3 × 2 when opening on the wallpaper tab.
                cellCountX = 4;
                cellCountY = 3;
                if (contentType == ContentType.WALLPAPERS) {
                    cellCountX = 3;
                    cellCountY = 2;
                }

                // Page counts depend on cellCountX and cellCountY, so they are recomputed only
                // after those are set.
                updatePageCounts();
                contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

                int cellWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
                int cellHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
                cellLayout.measure(cellWidthSpec, cellHeightSpec);

                int pageIndex;
                // pendingPageIndex is an item index across apps and then widgets: with 20 apps on
                // 4 × 3 pages, index 14 is page 1, and index 25 is widget 5, which is page 1 of
                // the 2 × 2 widget pages.
                int page = pendingPageIndex;
                if (page < 0) {
                    pageIndex = 0;
                } else {
                    if (page < appsList.size()) {
                        pageIndex = page / (cellCountX * cellCountY);
                    } else {
                        int pageSize = widgetColumns * widgetRows;
                        pageIndex = (page - appsList.size()) / pageSize;
                    }
                }
                invalidatePageDataAt(Math.max(0, pageIndex), false);

                // updatePageLayers only acts from JELLY_BEAN on, so on older versions every page
                // is given a hardware layer here instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    int childCount = getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        getPageView(j).setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    }
                }
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Formats the tab's string with the one-based page (nextPage while scrolling) and the tab's
     * page count; page index 1 of 3 pages gives the arguments 2 and 3.
     */
    @Override
    protected final String getPageLabel() {
        int page = nextPage != -1 ? nextPage : currentPage;

        int stringId;
        int pageCount;
        if (contentType == ContentType.APPLICATIONS) {
            stringId = R.string.apps_customize_apps_scroll_format;
            pageCount = appsPageCount;
        } else if (contentType == ContentType.WIDGETS) {
            stringId = R.string.apps_customize_widgets_scroll_format;
            pageCount = widgetPageCount;
        } else if (contentType == ContentType.WALLPAPERS) {
            stringId = R.string.wallpapers_tab_label;
            pageCount = wallpaperPageCount;
        } else if (contentType == ContentType.SETTINGS) {
            stringId = R.string.menu_tab_label;
            pageCount = settingPageCount;
        } else {
            throw new RuntimeException("Invalid ContentType");
        }
        Context context = getContext();
        String text = context.getString(stringId);

        return String.format(text, page + 1, pageCount);
    }

    /**
     * Discards all pages and pending loads, then creates empty page containers for the current
     * tab, each measured to the content size; bindPageContent fills them later. Page animations
     * are off while the views are swapped.
     */
    @Override
    public final void rebuildPages() {
        disablePagedViewAnimations();
        removeAllViews();
        cancelPendingLoads();

        Context context = getContext();
        if (contentType == ContentType.APPLICATIONS) {
            for (int i = 0; i < appsPageCount; i++) {
                BaseAppsPage layout = new BaseAppsPage(launcher, this, null);
                layout.setGridSize(cellCountX, cellCountY);
                // The page's children are hidden during measuring and shown again right after.
                setChildrenVisibility(layout, View.GONE);
                int contentWidthSpec = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST);
                int contentHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST);
                layout.setMinimumWidth(contentWidth);
                layout.measure(contentWidthSpec, contentHeightSpec);
                setChildrenVisibility(layout, View.VISIBLE);
                LayoutParams layoutParams = new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(layout, layoutParams);
            }
        } else if (contentType == ContentType.WIDGETS) {
            for (int i = 0; i < widgetPageCount; i++) {
                PagedViewGridLayout widget = new PagedViewGridLayout(context, widgetColumns, widgetRows);
                // Widget pages get the full padding dimension at the top and half of it at the
                // bottom, the 1.5× that bindPageContent subtracts from each cell's height.
                int editModeWidgetPadding = getResources().getDimensionPixelSize(R.dimen.edit_mode_widget_padding);
                widget.setPadding(0, editModeWidgetPadding, 0,  editModeWidgetPadding / 2);
                measureAndSetWidth(widget);
                LayoutParams lp = new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(widget, lp);

            }
        } else if (contentType == ContentType.WALLPAPERS) {
            for (int i = 0; i < wallpaperPageCount; i++) {
                PagedViewGridLayout wallpaper = new PagedViewGridLayout(context, wallpaperColumns, wallpaperRows);
                measureAndSetWidth(wallpaper);
                LayoutParams lp = new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(wallpaper, lp);
            }
        } else if (contentType == ContentType.SETTINGS) {
            for (int i = 0; i < settingPageCount; i++) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                EditModeSettingLayoutView settingLayout = (EditModeSettingLayoutView) inflater.inflate(
                        R.layout.editmode_setting_tab_view, null);
                // On small screens, the first menu row loses its padding.
                if (Launcher.isSmallScreen) {
                    LinearLayout linearlayout1 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_linear_first);
                    linearlayout1.setPadding(0, 0, 0, 0);
                }
                LinearLayout appLayout0 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout1);
                LinearLayout appLayout1 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout2);
                LinearLayout appLayout2 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout3);
                LinearLayout appLayout3 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout4);
                LinearLayout appLayout4 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout5);
                LinearLayout appLayout5 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout6);
                LinearLayout appLayout6 = (LinearLayout) settingLayout.findViewById(com.launcher.o.plus.R.id.menu_app_layout7);
                LinearLayout appLayout7 = (LinearLayout) settingLayout.findViewById(R.id.menu_app_layout8);
                // All eight entries send clicks to the launcher; the first seven always get its
                // touch listener, while the eighth gets it only when not prime, and in that case
                // it is also given a new icon and label.
                appLayout0.setOnClickListener(launcher);
                appLayout1.setOnClickListener(launcher);
                appLayout2.setOnClickListener(launcher);
                appLayout3.setOnClickListener(launcher);
                appLayout4.setOnClickListener(launcher);
                appLayout5.setOnClickListener(launcher);
                appLayout6.setOnClickListener(launcher);
                appLayout7.setOnClickListener(launcher);
                appLayout0.setOnTouchListener(launcher);
                appLayout1.setOnTouchListener(launcher);
                appLayout2.setOnTouchListener(launcher);
                appLayout3.setOnTouchListener(launcher);
                appLayout4.setOnTouchListener(launcher);
                appLayout5.setOnTouchListener(launcher);
                appLayout6.setOnTouchListener(launcher);
                if (!launcher.isPrime) {
                    ((ImageView) appLayout7.findViewById(R.id.menu_app_img8))
                            .setImageResource(R.drawable.menu_kkprime);
                    ((TextView) appLayout7.findViewById(R.id.menu_app_text8))
                            .setText(R.string.menu_kkprime);
                    appLayout7.setOnTouchListener(launcher);
                }
                // The launcher finishes wiring the settings view before it is measured and added.
                launcher.setupEditModeSettings(settingLayout);

                measureAndSetWidth(settingLayout);

                LayoutParams lp = new PagedViewLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(settingLayout, lp);
            }
        } else {
            throw new RuntimeException("Invalid ContentType");
        }

        enablePagedViewAnimations();
    }

    /**
     * Without hardware acceleration, layers go through updateLayerTypes(true). With it, drawing
     * caches are enabled from the current page to the next, or for current ±1 when no next page is
     * set.
     */
    @Override
    protected final void onPageBeginMoving() {
        super.onPageBeginMoving();
        if (!isHardwareAccelerated()) {
            updateLayerTypes(true);
            return;
        } else if (nextPage != -1) {
            enableDrawingCacheRange(currentPage, nextPage);
        } else {
            enableDrawingCacheRange(currentPage - 1, currentPage + 1);
        }
    }

    /**
     * On the hardware path, layer types are reset; on the software path, child drawing caches are
     * turned back off.
     */
    @Override
    protected final void onPageEndMoving() {
        super.onPageEndMoving();

        if (isHardwareAccelerated()) {
            updateLayerTypes(false);
        } else {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child instanceof CellLayout) {
                    CellLayout layout = (CellLayout) child;
                    layout.setChildrenDrawnWithCacheEnabled(false);
                    if (!isHardwareAccelerated()) {
                        layout.setChildrenDrawingCacheEnabled(false);
                    }
                } else if (child instanceof PagedViewGridLayout) {
                    PagedViewGridLayout gridView = (PagedViewGridLayout) child;
                    gridView.setChildrenDrawnWithCacheEnabled(false);
                    if (!isHardwareAccelerated()) {
                        gridView.setChildrenDrawingCacheEnabled(false);
                    }
                }
            }
        }
        // All children draw on the next frame, and the requested start page is forgotten once any
        // move ends.
        forceDrawAllChildrenNextFrame = true;
        pendingPageIndex = -1;
    }

    /**
     * Fills one page of the current tab. Widget items are inflated with click, long-press and
     * touch handling and sized per cell, and the page's layout listener then starts preview
     * loading. Apps and wallpapers use their own binders, and settings needs nothing. The page
     * indicator is hidden when it has fewer than two children.
     */
    @Override
    public final void bindPageContent(int contentPageIndex, boolean immediateAndOnly) {
        if (contentType == ContentType.WIDGETS) {
            int pageItemCount = widgetColumns * widgetRows;
            ArrayList widgetplist = new ArrayList();
            // Cell width is the content width minus page padding and gaps, divided by the columns:
            // (1000 − 0 − 0 − 1·16) / 2 = 492 px with a 16 px gap.
            int contentWidth = (this.contentWidth - pageLayoutPaddingLeft - pageLayoutPaddingRight - (widgetColumns - 1) * horizontalGap) / widgetColumns;
            int editModeWidgetPadding = getResources().getDimensionPixelSize(R.dimen.edit_mode_widget_padding);
            // Height also subtracts 1.5× the widget padding that rebuildPages put on the page, one
            // at the top and half at the bottom, before dividing by the rows.
            int widgetHeight = ((int) (this.contentHeight - editModeWidgetPadding * 1.5f) - pageLayoutPaddingTop
                    - pageLayoutPaddingBottom - (widgetRows - 1) * verticalGap) / widgetRows;

            int dataStartIndex = contentPageIndex * pageItemCount;
            int dataEndIndex = Math.min(dataStartIndex + pageItemCount, widgetList.size());

            for (int i = dataStartIndex; i < dataEndIndex; i++) {
                widgetplist.add(widgetList.get(i));
            }

            View layout = getPageView(contentPageIndex);
            if (layout instanceof PagedViewGridLayout) {
                PagedViewGridLayout widget = (PagedViewGridLayout) layout;
                widget.setColumnCount(widget.getCellCountX());

                for (int i = 0; i < widgetplist.size(); i++) {
                    Object item = widgetplist.get(i);
                    boolean custom = false;
                    PagedViewWidget widgetView = (PagedViewWidget) inflater.inflate(R.layout.editmode_customize_widget, widget, false);

                    ImageView iv = (ImageView) widgetView.findViewById(R.id.widget_preview);
                    iv.setBackgroundResource(R.drawable.screenpanel_for_widget_custom);

                    if (item instanceof AppWidgetProviderInfo) {
                        AppWidgetProviderInfo appWidgetInfo = (AppWidgetProviderInfo) item;
                        PendingAddWidgetInfo widgetInfo = new PendingAddWidgetInfo(appWidgetInfo);
                        // Provider widgets get their span and minimum span from the launcher, and
                        // this view as their short-press listener.
                        int spans[] = Launcher.getSpanForWidget(launcher, appWidgetInfo);

                        widgetInfo.spanX = spans[0];
                        widgetInfo.spanY = spans[1];

                        int[] minSpan = Launcher.getMinSpanForWidget(launcher, appWidgetInfo);
                        widgetInfo.minSpanX = minSpan[0];
                        widgetInfo.minSpanY = minSpan[1];

                        widgetView.applyFromAppWidgetProviderInfo(appWidgetInfo, spans, previewGenerator);
                        widgetView.setTag(widgetInfo);
                        widgetView.shortPressListener = this;
                    } else if (item instanceof ResolveInfo) {
                        ResolveInfo resolveInfo = (ResolveInfo) item;
                        PendingAddItemInfo widgetInfo = new PendingAddShortcutInfo(resolveInfo.activityInfo);
                        // Shortcut entries get itemType 1 and a component built from the
                        // activity's package and class.
                        widgetInfo.itemType = 1;
                        widgetInfo.componentName = new ComponentName(resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name);
                        widgetView.applyFromResolveInfo(packageManager, resolveInfo, previewGenerator);
                        widgetView.setTag(widgetInfo);
                    } else if (item instanceof AppItem) {
                        AppItem appItem = (AppItem) item;
                        PendingAddKkWidgetInfo widgetInfo = new PendingAddKkWidgetInfo(appItem);
                        widgetInfo.itemType = 5;
                        widgetInfo.spanX = appItem.spanX;
                        widgetInfo.spanY = appItem.spanY;
                        widgetInfo.minSpanX = appItem.minSpanX;
                        widgetInfo.minSpanY = appItem.minSpanY;

                        widgetView.applyFromKkWidget(appItem, previewGenerator);
                        widgetView.setTag(widgetInfo);

                        // Special kinds -1000 to -1005 get no long-press, touch or short-press
                        // handling, so they respond only to taps and keys.
                        if (appItem.widgetKind == -1000 || appItem.widgetKind == -1001 || appItem.widgetKind == -1002 || appItem.widgetKind == -1003 || appItem.widgetKind == -1004 || appItem.widgetKind == -1005) {
                            custom = true;
                        } else {
                            widgetView.shortPressListener = this;
                        }
                    }

                    widgetView.setOnClickListener(this);
                    if (!custom) {
                        widgetView.setOnLongClickListener(this);
                        widgetView.setOnTouchListener(this);
                    }
                    widgetView.setOnKeyListener(this);

                    // Columns are filled from the right: with 2 columns, item 0 goes to column 1
                    // and item 1 to column 0 of row 0.
                    int col = (i + 1) % widgetColumns;
                    int row = i / widgetColumns;

                    GridLayout.LayoutParams glp = new GridLayout.LayoutParams(GridLayout
                            .spec(row, GridLayout.TOP),
                            GridLayout.spec(col, GridLayout.TOP));
                    glp.width = contentWidth;
                    glp.height = widgetHeight;
                    glp.setGravity(Gravity.CENTER);

                    // Column 0 gets a left margin of 1.1 gaps and the other columns a right margin
                    // of one gap: a 16 px gap gives 17 px and 16 px.
                    if (col > 0) {
                        glp.rightMargin = horizontalGap;
                    } else {
                        glp.leftMargin = (int) (horizontalGap * 1.1f);
                    }
                    if (row > 0) {
                        glp.topMargin = verticalGap;
                    }

                    widget.addView(widgetView, glp);
                }

                // Preview loading waits for the page's next layout; the runnable receives the cell
                // size and the item list of this page only.
                widget.setOnLayoutListener(new EditModePageLoadRunnable(this, contentWidth, widgetHeight, widget,
                        immediateAndOnly, contentPageIndex, widgetplist));
            }
        } else if (contentType == ContentType.APPLICATIONS) {
            bindAppsPage(contentPageIndex);
        } else if (contentType == ContentType.SETTINGS) {
        } else {
            bindWallpaperPage(contentPageIndex);
        }

        // A single page needs no indicator, so it is hidden when it has fewer than two children.
        if (getPageIndicator() != null) {
            if (getPageIndicator().getChildCount() < 2) {
                getPageIndicator().setVisibility(View.GONE);
            } else {
                getPageIndicator().setVisibility(View.VISIBLE);
            }
        }
    }

}
