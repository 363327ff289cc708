package com.oplus.launcher;

import android.app.SearchManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.launcher.o.plus.R;
import com.oplus.launcher.gesture.PinchGestureTracker;
import com.oplus.launcher.gesture.RotationGestureTracker;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.LauncherActions;

import java.util.ArrayList;

/**
 * The desktop: pages of CellLayouts, one per workspace screen, with the dock (a HotseatCellLayout)
 * below them. It places the bound items on their pages, is the drop target of drags (moving items
 * between cells, pages and the dock, making folders), offers each item's long-press menu, turns
 * pinch, shove, rotate and double-tap gestures into actions and scrolls the wallpaper with the
 * pages.
 */
public class Workspace extends PagedView implements View.OnLongClickListener, DragSource {
    /** Drag modes: nothing under the pointer, a reorder running, over a folder or app, a drop found. */
    static final int DRAG_MODE_NONE = 0;
    static final int DRAG_MODE_REORDER = 1;
    static final int DRAG_MODE_FOLDER = 2;
    static final int DRAG_MODE_DROP = 3;
    private static final int REORDER_DELAY = 250;
    private static final int PAGE_EDGE_DELAY = 500;

    public static boolean doubleTapGestureEnabled;
    public static boolean pinchGestureEnabled;
    public static boolean rotateGestureEnabled;
    public static boolean swipeDownGestureEnabled;
    public static boolean swipeGestureEnabled;
    public static boolean twoFingerSwipeGestureEnabled;
    public static boolean useGestureShortcut = true;
    public static boolean hideInvisible;

    Launcher launcher;
    HotseatCellLayout hotseat;
    DragController dragController;
    /** The screen id of each page, in page order. */
    final ArrayList<Long> screenIds = new ArrayList<>();

    CellAnimation currentTask;
    Bitmap dragBitmap;
    float[] dragPosition = new float[2];
    int[] dropCell = new int[2];
    int dropX;
    int dropY;
    CellLayout targetLayout;
    DragInfo dragInfo;
    int dragMode;
    private final int[] lastReorderCell = new int[] { -1, -1 };
    private Runnable reorderAction;
    private Runnable pageEdgeAction;
    private View folderTarget;
    private PopupMenu itemMenu;
    private View menuTarget;

    boolean gestureEnabled;
    boolean isRtl;
    boolean mSuppressRelayout = true;
    boolean needsRelayout;
    WorkspaceState state = WorkspaceState.NORMAL;
    int touchState;
    private final Rect touchRect = new Rect();
    private float backgroundAlpha;

    WallpaperManager wallpaperManager;
    IBinder windowToken;
    WallpaperScrollFrameCallback wallpaperOffset;
    WallpaperOffsetHelper legacyWallpaperOffset;
    boolean wallpaperScrollEnabled = true;
    boolean loopScrollEnabled;

    private ScaleGestureDetector scaleDetector;
    private PinchGestureTracker pinchTracker;
    private RotationGestureTracker rotationTracker;
    private GestureDetector gestureDetector;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPagesVertically = false;
        wallpaperManager = WallpaperManager.getInstance(context);
        wallpaperOffset = new WallpaperScrollFrameCallback(this);
        legacyWallpaperOffset = new WallpaperOffsetHelper(this);
        isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        scaleDetector = new ScaleGestureDetector(context, new WorkspacePinchListener(this));
        pinchTracker = new PinchGestureTracker(context, new WorkspaceShoveListener(this));
        rotationTracker = new RotationGestureTracker(context, new WorkspaceVerticalGesture(this));
        gestureDetector = new GestureDetector(context, new WorkspaceGestureListener(this));
    }

    final void setup(Launcher launcher, DragController dragController, HotseatCellLayout hotseat) {
        this.launcher = launcher;
        this.dragController = dragController;
        this.hotseat = hotseat;
        gestureEnabled = Launcher.gesturesEnabled;
    }

    // ---- pages ----

    /**
     * Sets the page order; a page is made for each screen that has none yet.
     */
    final void setScreenOrder(ArrayList<Long> order) {
        for (Long screenId : order) {
            if (!screenIds.contains(screenId)) {
                insertPage(screenId, screenIds.size());
            }
        }
    }

    private CellLayout insertPage(long screenId, int index) {
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(launcher.getGridColumns(), launcher.getGridRows());
        page.setOnLongClickListener(new WorkspaceLongClickListener(launcher));
        applyMargins(page);
        addView(page, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screenIds.add(index, screenId);
        return page;
    }

    /**
     * The page of a screen, made (after the others) when the screen has none yet.
     */
    final CellLayout getOrCreatePage(long screenId) {
        int index = screenIds.indexOf(screenId);
        if (index >= 0) {
            return (CellLayout) getChildAt(index);
        }
        return insertPage(screenId, screenIds.size());
    }

    final CellLayout getScreenWithId(long screenId) {
        int index = screenIds.indexOf(screenId);
        return index >= 0 ? (CellLayout) getChildAt(index) : null;
    }

    /**
     * The screen id of a page, or -1 when the layout is no page (the dock or null).
     */
    public long getIdForScreen(CellLayout layout) {
        int index = indexOfChild(layout);
        return index >= 0 && index < screenIds.size() ? screenIds.get(index) : -1L;
    }

    final CellLayout getCurrentLayout() {
        View page = getPageAt(getNextPage());
        return page instanceof CellLayout ? (CellLayout) page : null;
    }

    /**
     * The page a running scroll heads for, or -1 when no scroll runs.
     */
    public int getTargetPage() {
        return nextPage;
    }

    public int leadingPageCount() {
        return 0;
    }

    public boolean hasExtraEmptyPage() {
        return false;
    }

    public boolean isRtl() {
        return isRtl;
    }

    public int getViewportOffsetX() {
        return getPaddingLeft();
    }

    /**
     * The wallpaper offset step between pages, 1 / (pages - 1), for the wallpaper manager.
     */
    static float wallpaperOffsetStep(Workspace workspace) {
        int pages = workspace.getChildCount() - workspace.leadingPageCount();
        return pages > 1 ? 1.0f / (pages - 1) : 1.0f;
    }

    /**
     * Places an item view at its cell on its page or in the dock; false when the cell is outside
     * the grid.
     */
    final boolean addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout;
        if (container == -101L) {
            layout = hotseat;
            y = 0;
        } else {
            layout = getOrCreatePage(screenId);
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(x, y, Math.max(1, spanX), Math.max(1, spanY));
        child.setOnLongClickListener(this);
        return layout.addViewToCellLayout(child, -1, View.NO_ID, lp, true);
    }

    /**
     * The page or dock holding the view, or null.
     */
    public CellLayout getParentLayout(View view) {
        return view != null && view.getParent() instanceof CellLayout ? (CellLayout) view.getParent() : null;
    }

    /**
     * The layout of a container and screen: the dock for -101, else the screen's page.
     */
    final CellLayout getLayout(long container, long screenId) {
        return container == -101L ? hotseat : getScreenWithId(screenId);
    }

    /**
     * Finds the desktop or dock icon of the item with the given id.
     */
    public BubbleTextView getIconViewById(int id) {
        ArrayList<CellLayout> layouts = getAllLayouts();
        for (CellLayout layout : layouts) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof BubbleTextView && child.getTag() instanceof BaseItemInfo
                        && ((BaseItemInfo) child.getTag()).id == id) {
                    return (BubbleTextView) child;
                }
            }
        }
        return null;
    }

    /**
     * Every page, then the dock.
     */
    final ArrayList<CellLayout> getAllLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        if (hotseat != null) {
            layouts.add(hotseat);
        }
        return layouts;
    }

    /**
     * Every item view on the pages and in the dock.
     */
    final ArrayList<View> getAllItemViews() {
        ArrayList<View> views = new ArrayList<>();
        for (CellLayout layout : getAllLayouts()) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                views.add(layout.getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Empties every page and the dock.
     */
    final void clearItems() {
        for (CellLayout layout : getAllLayouts()) {
            layout.removeAllViews();
            if (layout != hotseat) {
                applyMargins(layout);
            }
        }
    }

    /**
     * The desktop margins of the settings, in steps of the edge margin (0 none to 3 large).
     */
    private void applyMargins(CellLayout page) {
        int step = launcher.getDeviceProfile().edgeMarginPx;
        int x = step * SettingsPrefs.getDesktopHorizontalMarginIndex(launcher);
        int y = step * SettingsPrefs.getDesktopVerticalMarginIndex(launcher);
        page.setPadding(x, y, x, y);
    }

    // ---- sizes ----

    /**
     * The pixel size a spanX x spanY item takes on a page.
     */
    public int[] estimateItemSize(int spanX, int spanY, boolean springLoaded) {
        CellLayout layout = getCurrentLayout();
        int cellWidth;
        int cellHeight;
        if (layout != null && layout.getCellWidth() > 0) {
            cellWidth = layout.getCellWidth();
            cellHeight = layout.getCellHeight();
        } else {
            cellWidth = getResources().getDisplayMetrics().widthPixels / launcher.getGridColumns();
            cellHeight = cellWidth;
        }
        float scale = springLoaded && state == WorkspaceState.SPRING_LOADED ? 0.8f : 1.0f;
        return new int[] { (int) (spanX * cellWidth * scale), (int) (spanY * cellHeight * scale) };
    }

    /**
     * The cell a drag point falls in on the layout, with the dragged item's span centered on it.
     */
    static int[] findDropCell(int pixelX, int pixelY, int spanX, int spanY, CellLayout layout, int[] result) {
        if (result == null) {
            result = new int[2];
        }
        int cellWidth = Math.max(1, layout.getCellWidth());
        int cellHeight = Math.max(1, layout.getCellHeight());
        // The point is taken as the item's center, so its top-left cell lies half a span up-left.
        int left = pixelX - (spanX - 1) * cellWidth / 2;
        int top = pixelY - (spanY - 1) * cellHeight / 2;
        layout.pointToCell(left, top, result);
        result[0] = Math.max(0, Math.min(result[0], layout.getCountX() - spanX));
        result[1] = Math.max(0, Math.min(result[1], layout.getCountY() - spanY));
        return result;
    }

    public Object getTouchRect() {
        return touchRect;
    }

    // ---- the long-press menu and the start of a drag ----

    @Override
    public boolean onLongClick(View view) {
        if (!(view.getTag() instanceof BaseItemInfo) || launcher.workspaceBusy || dragController.isDragging()) {
            return false;
        }
        CellLayout layout = getParentLayout(view);
        if (layout == null) {
            return false;
        }
        BaseItemInfo item = (BaseItemInfo) view.getTag();
        dragInfo = new DragInfo(view, item);
        launcher.getDragLayer().getDescendantRect(view, touchRect);
        showItemMenu(view, item);
        if (!launcher.isDesktopLocked()) {
            beginDragShared(view, this);
        }
        return true;
    }

    /**
     * Shows the item's menu; the chosen entry runs through LongClickMenuListener.
     */
    final void showItemMenu(View view, BaseItemInfo item) {
        dismissItemMenu();
        PopupMenu menu = new PopupMenu(getContext(), view);
        Menu entries = menu.getMenu();
        boolean folder = item.itemType == 2 || item.itemType == -4;
        boolean widget = item instanceof AppItem;
        if (!folder && !widget) {
            entries.add(0, 101, 0, R.string.menu_item_app_info);
        }
        entries.add(0, 102, 0, R.string.menu_item_remove);
        if (!folder && !widget) {
            entries.add(0, 103, 0, R.string.menu_item_uninstall);
            entries.add(0, 106, 0, R.string.menu_item_share);
        }
        if (widget) {
            entries.add(0, 104, 0, R.string.menu_item_resize);
            if (((AppItem) item).widgetKind == 8091) {
                entries.add(0, 108, 0, R.string.menu_item_widget_settings);
            } else if (((AppItem) item).widgetKind == 8090) {
                entries.add(0, 109, 0, R.string.menu_item_widget_settings);
            }
        } else {
            entries.add(0, 105, 0, R.string.menu_item_edit);
        }
        if (!widget && (folder || item.container == -101L)) {
            entries.add(0, 107, 0, R.string.menu_item_gestures);
        }
        final LongClickMenuListener listener = new LongClickMenuListener(this, item, view);
        final DragInfo info = dragInfo != null ? dragInfo : new DragInfo(view, item);
        final View target = view;
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onMenuAction(menuItem.getItemId(), target, info);
                return true;
            }
        });
        itemMenu = menu;
        menuTarget = view;
        menu.show();
    }

    final void dismissItemMenu() {
        if (itemMenu != null) {
            itemMenu.dismiss();
            itemMenu = null;
            menuTarget = null;
        }
    }

    /**
     * Starts dragging an item view: the view is hidden in its cell, its cells freed, and its image
     * follows the finger.
     */
    public void beginDragShared(View view, DragSource source) {
        Bitmap bitmap = createDragBitmap(view);
        dragBitmap = bitmap;
        if (source == this) {
            CellLayout layout = getParentLayout(view);
            if (layout != null) {
                layout.markCellsForView(view, false);
            }
            view.setVisibility(View.INVISIBLE);
            dragController.startDrag(view, bitmap, this, view.getTag(), DragController.DRAG_ACTION_MOVE, null, 1.0f);
        } else {
            dragController.startDrag(view, bitmap, source, view.getTag(), DragController.DRAG_ACTION_COPY, null, 1.0f);
        }
    }

    private static Bitmap createDragBitmap(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * An edit mode app starts a drag onto the pages: the pages shrink a little to show they take
     * drops.
     */
    public void onDragStartedWithItem(View view) {
        enterSpringLoaded();
    }

    /**
     * An edit mode widget starts a drag onto the pages.
     */
    public void onDragStartedWithWidget(PendingAddItemInfo info, Bitmap preview, boolean scaleDown) {
        if (info != null) {
            CellLayout.calculateSpans(info);
        }
        dragBitmap = preview;
        enterSpringLoaded();
    }

    private void enterSpringLoaded() {
        state = WorkspaceState.SPRING_LOADED;
    }

    final void exitSpringLoaded() {
        state = WorkspaceState.NORMAL;
    }

    // ---- drop target ----

    final void onDragEnter(DragObject d) {
        targetLayout = null;
        dragMode = DRAG_MODE_NONE;
    }

    /**
     * Follows the pointer: picks the page or the dock under it, highlights the cells the item
     * would take, marks a folder or app it would join, and after a short rest over a taken cell
     * moves that cell's item aside. Resting at a page edge turns the page.
     */
    final void onDragOver(DragObject d) {
        if (itemMenu != null && dragController.hasMoved()) {
            dismissItemMenu();
        }
        CellLayout layout = layoutUnder(d.x, d.y);
        if (layout != targetLayout) {
            cancelPendingActions();
            if (targetLayout != null) {
                targetLayout.clearHighlight();
                targetLayout.clearFolderHighlight();
            }
            targetLayout = layout;
        }
        checkPageEdge(d);
        if (layout == null) {
            setDragMode(DRAG_MODE_NONE);
            return;
        }
        int[] local = toLayoutPoint(layout, d.x, d.y);
        dragPosition[0] = local[0];
        dragPosition[1] = local[1];
        BaseItemInfo item = d.dragInfo;
        int spanX = item != null ? Math.max(1, item.spanX) : 1;
        int spanY = item != null ? Math.max(1, item.spanY) : 1;
        int[] cell = findDropCell(local[0], local[1], spanX, spanY, layout, null);
        View occupant = layout.getChildAt(cell[0], cell[1]);
        if (occupant != null && dragInfo != null && occupant == dragInfo.cell) {
            occupant = null;
        }
        if (occupant != null && canJoinFolder(item, occupant)) {
            layout.clearHighlight();
            if (folderTarget != occupant) {
                layout.clearFolderHighlight();
                layout.setFolderHighlight(occupant);
                folderTarget = occupant;
            }
            cancelReorder();
            setDragMode(DRAG_MODE_FOLDER);
            return;
        }
        if (folderTarget != null) {
            layout.clearFolderHighlight();
            folderTarget = null;
        }
        layout.highlightCells(cell[0], cell[1], spanX, spanY);
        if (occupant != null && (cell[0] != lastReorderCell[0] || cell[1] != lastReorderCell[1])) {
            cancelReorder();
            lastReorderCell[0] = cell[0];
            lastReorderCell[1] = cell[1];
            final CellLayout reorderLayout = layout;
            final int x = cell[0];
            final int y = cell[1];
            reorderAction = new Runnable() {
                @Override
                public void run() {
                    new PendingPageTask(Workspace.this, reorderLayout, x, y).execute();
                }
            };
            postDelayed(reorderAction, REORDER_DELAY);
        } else if (occupant == null) {
            lastReorderCell[0] = -1;
            lastReorderCell[1] = -1;
            if (reorderAction != null) {
                removeCallbacks(reorderAction);
                reorderAction = null;
            }
        }
    }

    private boolean canJoinFolder(BaseItemInfo dragged, View occupant) {
        if (!(dragged instanceof ShortcutInfo) || !(occupant.getTag() instanceof BaseItemInfo)) {
            return false;
        }
        return occupant instanceof FolderIcon || occupant.getTag() instanceof ShortcutInfo && occupant instanceof BubbleTextView;
    }

    private void checkPageEdge(final DragObject d) {
        if (hotseat != null && layoutUnder(d.x, d.y) == hotseat) {
            return;
        }
        int edge = getWidth() / 10;
        final int direction = d.x < edge ? -1 : d.x > getWidth() - edge ? 1 : 0;
        if (direction == 0) {
            if (pageEdgeAction != null) {
                removeCallbacks(pageEdgeAction);
                pageEdgeAction = null;
            }
            return;
        }
        if (pageEdgeAction == null) {
            pageEdgeAction = new Runnable() {
                @Override
                public void run() {
                    pageEdgeAction = null;
                    int page = getNextPage() + direction;
                    if (page >= 0 && page < getChildCount()) {
                        snapToPage(page);
                    }
                }
            };
            postDelayed(pageEdgeAction, PAGE_EDGE_DELAY);
        }
    }

    /**
     * The dock when the point lies over it, else the page in view.
     */
    final CellLayout layoutUnder(int x, int y) {
        if (hotseat != null && hotseat.getVisibility() == View.VISIBLE) {
            Rect rect = new Rect();
            launcher.getDragLayer().getDescendantRect(hotseat, rect);
            if (rect.contains(x, y)) {
                return hotseat;
            }
        }
        return getCurrentLayout();
    }

    private int[] toLayoutPoint(CellLayout layout, int x, int y) {
        Rect rect = new Rect();
        launcher.getDragLayer().getDescendantRect(layout, rect);
        return new int[] { x - rect.left, y - rect.top };
    }

    final void onDragExit(DragObject d) {
        cancelPendingActions();
        if (targetLayout != null) {
            targetLayout.clearHighlight();
            targetLayout.clearFolderHighlight();
        }
        folderTarget = null;
        setDragMode(DRAG_MODE_NONE);
    }

    private void cancelPendingActions() {
        cancelReorder();
        if (pageEdgeAction != null) {
            removeCallbacks(pageEdgeAction);
            pageEdgeAction = null;
        }
    }

    private void cancelReorder() {
        if (reorderAction != null) {
            removeCallbacks(reorderAction);
            reorderAction = null;
        }
        new PendingActionRunnable(this).run();
        currentTask = null;
        lastReorderCell[0] = -1;
        lastReorderCell[1] = -1;
    }

    final boolean acceptDrop(DragObject d) {
        CellLayout layout = layoutUnder(d.x, d.y);
        if (layout == null || d.dragInfo == null) {
            return false;
        }
        if (dragMode == DRAG_MODE_FOLDER && folderTarget != null) {
            return true;
        }
        int[] local = toLayoutPoint(layout, d.x, d.y);
        int[] cell = new int[2];
        View ignore = d.dragSource == this && dragInfo != null ? dragInfo.cell : null;
        layout.findNearestVacantArea(local[0], local[1], 1, 1, Math.max(1, d.dragInfo.spanX), Math.max(1, d.dragInfo.spanY),
                ignore, cell, null, 0);
        if (cell[0] < 0) {
            launcher.showOutOfSpaceMessage(layout == hotseat);
            return false;
        }
        return true;
    }

    /**
     * Drops the item: onto a folder or app it joins, else into the nearest vacant cells, and
     * saves where it went.
     */
    final void onDrop(DragObject d) {
        CellLayout layout = layoutUnder(d.x, d.y);
        targetLayout = layout;
        int[] local = toLayoutPoint(layout, d.x, d.y);
        dragPosition[0] = local[0];
        dragPosition[1] = local[1];
        if (reorderAction != null) {
            removeCallbacks(reorderAction);
            reorderAction = null;
        }
        if (pageEdgeAction != null) {
            removeCallbacks(pageEdgeAction);
            pageEdgeAction = null;
        }
        View moved = currentTask != null ? currentTask.commit() : null;
        currentTask = null;
        if (moved != null) {
            saveItemPosition(moved, layout);
        }

        if (dragMode == DRAG_MODE_FOLDER && folderTarget != null && d.dragInfo instanceof ShortcutInfo) {
            View target = folderTarget;
            folderTarget = null;
            layout.clearFolderHighlight();
            dropOnItem((ShortcutInfo) d.dragInfo, target, layout);
            setDragMode(DRAG_MODE_NONE);
            return;
        }

        BaseItemInfo item = d.dragInfo;
        int spanX = Math.max(1, item.spanX);
        int spanY = Math.max(1, item.spanY);
        if (d.dragSource == this && dragInfo != null) {
            View view = dragInfo.cell;
            new DropPositionTask(this, null, spanX, spanY, spanX, spanY, d, view).execute();
            view.setVisibility(View.VISIBLE);
            if (dropCell[0] < 0) {
                CellLayout from = getParentLayout(view);
                if (from != null) {
                    from.markCellsForView(view, true);
                }
            }
            post(new DropCompleteTask(this, view, dragInfo, true, false));
        } else {
            // A new item from edit mode: find its cell, then add it there.
            new DropPositionTask(this, null, 1, 1, spanX, spanY, d, null).execute();
            long container = layout == hotseat ? -101L : -100L;
            long screenId = layout == hotseat ? dropCell[0] : getIdForScreen(layout);
            if (dropCell[0] >= 0) {
                addDroppedItem(item, container, screenId);
            }
        }
        setDragMode(DRAG_MODE_NONE);
    }

    /**
     * Adds an item dragged from edit mode at the drop cell.
     */
    private void addDroppedItem(BaseItemInfo item, long container, long screenId) {
        // The start and end values carry the container and screen; the span rides in the cell
        // item's cellX and cellY.
        BaseItemInfo spanCarrier = new BaseItemInfo();
        spanCarrier.cellX = Math.max(1, item.spanX);
        spanCarrier.cellY = Math.max(1, item.spanY);
        if (item instanceof PendingAddKkWidgetInfo) {
            PendingItem pending = new PendingItem(((PendingAddKkWidgetInfo) item).item);
            pending.info = (PendingAddKkWidgetInfo) item;
            new ItemOpenTask(this, pending, spanCarrier, container, screenId).run();
        } else if (item instanceof CustomWidgetInfo) {
            new ItemLaunchTask(this, (PendingAddItemInfo) item, spanCarrier, container, screenId).run();
        } else if (item instanceof PendingAddItemInfo && ((PendingAddItemInfo) item).componentName != null) {
            item.itemType = 1;
            new ItemLaunchTask(this, (PendingAddItemInfo) item, spanCarrier, container, screenId).run();
        } else if (item instanceof AppInfo) {
            launcher.addApplicationShortcut(((AppInfo) item).intent, container, screenId, dropCell[0], dropCell[1]);
        }
    }

    /**
     * An app dropped on a folder joins it; dropped on another app, the two make a new folder in
     * that app's cell.
     */
    private void dropOnItem(ShortcutInfo dragged, View target, CellLayout layout) {
        View draggedView = dragInfo != null ? dragInfo.cell : null;
        if (draggedView != null && draggedView.getParent() instanceof CellLayout) {
            ((CellLayout) draggedView.getParent()).removeView(draggedView);
        }
        if (target instanceof FolderIcon) {
            ((FolderIcon) target).addItem(dragged);
            return;
        }
        ShortcutInfo other = (ShortcutInfo) target.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) target.getLayoutParams();
        long container = layout == hotseat ? -101L : -100L;
        long screenId = layout == hotseat ? lp.cellX : getIdForScreen(layout);
        int cellX = lp.cellX;
        int cellY = lp.cellY;
        layout.removeView(target);
        FolderIcon folder = launcher.addFolder(layout, screenId, cellX, cellY);
        if (container == -101L) {
            FolderInfo info = folder.getFolderInfo();
            LauncherModel.moveItemInDatabase(launcher, info, -101L, screenId, cellX, cellY);
        }
        folder.addItem(other);
        folder.addItem(dragged);
    }

    /**
     * Drag modes: 0 none, 1 a reorder running, 2 over a folder or app, 3 a drop cell found.
     */
    public void setDragMode(int mode) {
        dragMode = mode;
    }

    /**
     * Ends a drag that started here. A successful drop saves where the item went; otherwise the
     * item goes back to its cell.
     */
    @Override
    public void onDropCompleted(View target, DragObject d, boolean success, boolean isFlingToDelete) {
        exitSpringLoaded();
        if (!success && dragInfo != null) {
            View view = dragInfo.cell;
            CellLayout layout = getParentLayout(view);
            if (layout != null) {
                layout.markCellsForView(view, true);
            }
            view.setVisibility(View.VISIBLE);
            if (target == null && itemMenu == null) {
                dragInfo = null;
            }
        }
        if (target != this) {
            dragInfo = itemMenu != null ? dragInfo : null;
        }
    }

    /**
     * Saves the position a dropped workspace item ended in.
     */
    public void onDropCompleted(View view, DragInfo info, boolean animate, boolean force) {
        CellLayout layout = getParentLayout(view);
        if (layout != null) {
            saveItemPosition(view, layout);
            // An icon moved between the desktop and the dock takes the icon size of its new place.
            if (view.getTag() instanceof ShortcutInfo) {
                post(new ShortcutIconRefresher(launcher, ((ShortcutInfo) view.getTag()).getPackageName(), layout,
                        (int) (IconUtils.getIconSize(launcher) * SettingsPrefs.getIconScale(launcher))));
            }
            if (layout == hotseat) {
                updateHotseat(hotseat);
            }
        }
        if (info == dragInfo && itemMenu == null) {
            dragInfo = null;
        }
    }

    /**
     * Writes the view's current cell to its item and the database.
     */
    final void saveItemPosition(View view, CellLayout layout) {
        if (!(view.getTag() instanceof BaseItemInfo) || !(view.getLayoutParams() instanceof CellLayout.LayoutParams)) {
            return;
        }
        BaseItemInfo item = (BaseItemInfo) view.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        long container = layout == hotseat ? -101L : -100L;
        long screenId = layout == hotseat ? lp.cellX : getIdForScreen(layout);
        if (item.container != container || item.screenId != screenId || item.cellX != lp.cellX || item.cellY != lp.cellY
                || item.spanX != lp.cellHSpan || item.spanY != lp.cellVSpan) {
            if (item.spanX != lp.cellHSpan || item.spanY != lp.cellVSpan) {
                LauncherModel.modifyItemInDatabase(launcher, item, container, screenId, lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
            } else {
                LauncherModel.moveItemInDatabase(launcher, item, container, screenId, lp.cellX, lp.cellY);
            }
            item.container = container;
            item.screenId = screenId;
            item.cellX = lp.cellX;
            item.cellY = lp.cellY;
            item.spanX = lp.cellHSpan;
            item.spanY = lp.cellVSpan;
        }
    }

    /**
     * Tells widgets that changed size to lay out their content again.
     */
    public void postUpdateWidgetContent() {
        post(new Runnable() {
            @Override
            public void run() {
                for (View view : getAllItemViews()) {
                    if (view instanceof WidgetHostView) {
                        ((WidgetHostView) view).updateSize(launcher);
                    }
                }
            }
        });
    }

    /**
     * Offers the widget's possible sizes, from its minimum span up to what fits free at its cell;
     * the size picked is applied and saved.
     */
    public void resizeWidget(final View view, Object touchRect) {
        final CellLayout layout = getParentLayout(view);
        if (layout == null || !(view.getTag() instanceof AppItem)) {
            return;
        }
        final AppItem item = (AppItem) view.getTag();
        final CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        layout.markCellsForView(view, false);
        final ArrayList<int[]> sizes = new ArrayList<>();
        int minX = Math.max(1, item.minSpanX);
        int minY = Math.max(1, item.minSpanY);
        for (int y = minY; y <= layout.getCountY(); y++) {
            for (int x = minX; x <= layout.getCountX(); x++) {
                if (layout.grid.isRegionVacant(lp.cellX, lp.cellY, x, y)) {
                    sizes.add(new int[] { x, y });
                }
            }
        }
        layout.markCellsForView(view, true);
        if (sizes.isEmpty()) {
            return;
        }
        CharSequence[] labels = new CharSequence[sizes.size()];
        for (int i = 0; i < sizes.size(); i++) {
            labels[i] = sizes.get(i)[0] + " x " + sizes.get(i)[1];
        }
        new android.app.AlertDialog.Builder(getContext()).setTitle(R.string.resize_widget_title)
                .setItems(labels, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        layout.markCellsForView(view, false);
                        lp.cellHSpan = sizes.get(which)[0];
                        lp.cellVSpan = sizes.get(which)[1];
                        layout.markCellsForView(view, true);
                        saveItemPosition(view, layout);
                        layout.requestLayout();
                        postUpdateWidgetContent();
                    }
                }).show();
    }

    // ---- the dock ----

    /**
     * Closes the gaps in the dock left by a removed item.
     */
    public void refreshHotseat() {
        if (hotseat == null || mSuppressRelayout) {
            return;
        }
        hotseat.packItems();
    }

    /**
     * Saves the dock's item positions after they changed.
     */
    public void updateHotseat(HotseatCellLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            saveItemPosition(layout.getChildAt(i), layout);
        }
    }

    // ---- edit mode, gestures, actions ----

    public void enterEditMode(boolean animate) {
        state = WorkspaceState.OVERVIEW;
        float scale = 0.85f;
        if (animate) {
            animate().scaleX(scale).scaleY(scale).setDuration(200).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    public void exitEditMode(int page, boolean animate) {
        state = WorkspaceState.NORMAL;
        launcher.findViewById(R.id.edit_mode_tab_host).setVisibility(View.GONE);
        if (animate) {
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        } else {
            setScaleX(1f);
            setScaleY(1f);
        }
        if (page >= 0 && page < getChildCount()) {
            setCurrentPage(page);
        }
        if (needsRelayout) {
            post(new PendingRelayoutTask(this));
        }
    }

    /**
     * Lays the pages out again after the grid changed.
     */
    public void relayout() {
        needsRelayout = false;
        int columns = launcher.getGridColumns();
        int rows = launcher.getGridRows();
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            if (page.getCountX() != columns || page.getCountY() != rows) {
                page.setGridSize(columns, rows);
            }
        }
        requestLayout();
    }

    /**
     * With infinite scrolling the first page follows the last and the last comes before the
     * first; else a swipe right on the first page opens Google when the desktop settings allow it.
     */
    @Override
    protected void snapToPage(int page, int duration) {
        int count = getChildCount();
        if (loopScrollEnabled && state == WorkspaceState.NORMAL && count > 0) {
            page = (page + count) % count;
        } else if (page < 0 && android.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_enable_allow_swipe_left", false)) {
            Intent google = getContext().getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox");
            launcher.launchIntent(google != null ? google
                    : new Intent().setComponent(((SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE)).getGlobalSearchActivity()));
        }
        super.snapToPage(page, duration);
    }

    /**
     * Runs the action set for a workspace gesture (5/6 pinch, 10/11 shove, 12/13 rotate).
     */
    public void handleGesture(int gesture) {
        if (gestureEnabled && useGestureShortcut) {
            LauncherActions.performGesture(gesture, launcher);
        }
    }

    /**
     * A vertical swipe on a page or the dock: an item with a gesture of its own runs it, else a
     * page runs the workspace's swipe up (3) or down (4) gesture.
     */
    final void onSwipe(CellLayout layout, View child, boolean up) {
        if (child != null && child.getTag() instanceof BaseItemInfo && runItemGesture((BaseItemInfo) child.getTag(), up)) {
            return;
        }
        if (layout != hotseat && (up ? swipeGestureEnabled : swipeDownGestureEnabled)) {
            handleGesture(up ? 3 : 4);
        }
    }

    /**
     * Runs the action saved for the item's swipe ("id::3|4::action::target::uri::" entries, as
     * the Gestures dialog stores them); false when the item has none.
     */
    private boolean runItemGesture(BaseItemInfo item, boolean up) {
        Object saved = SettingsPrefs.getDockGestures(launcher);
        if (saved == null) {
            return false;
        }
        String[] entries = String.valueOf(saved).split("::");
        String gesture = up ? "3" : "4";
        for (int i = 0; i + 4 < entries.length; i += 5) {
            if (!entries[i].equals(String.valueOf(item.id)) || !entries[i + 1].equals(gesture)) {
                continue;
            }
            int action = LauncherActions.parseGestureId(entries[i + 2]);
            if (action > 0) {
                LauncherActions.performAction(action, entries[i + 3], entries[i + 4], launcher);
                return true;
            }
        }
        return false;
    }

    public void openAllApps() {
        launcher.showAppsCustomize(true, AppsCustomizeMode.Applications, true);
    }

    public void openWidgetChooser() {
        launcher.pickSystemWidget();
    }

    public void onSelectionChanged() {
        invalidate();
    }

    /**
     * The alpha of the dark background behind the pages (edit mode, drawer).
     */
    public void setBackgroundAlpha(float alpha) {
        backgroundAlpha = alpha;
        if (getBackground() != null) {
            getBackground().setAlpha((int) (alpha * 255));
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureEnabled) {
            feedGestures(ev);
            if (touchState == 6) {
                return true;
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && dragController != null && !dragController.isDragging()) {
            dragInfo = null;
            dismissItemMenu();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureEnabled) {
            feedGestures(ev);
            if (touchState == 6) {
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void feedGestures(MotionEvent ev) {
        if (pinchGestureEnabled) {
            scaleDetector.onTouchEvent(ev);
        }
        if (twoFingerSwipeGestureEnabled) {
            pinchTracker.handleEvent(ev);
        }
        if (rotateGestureEnabled) {
            rotationTracker.handleEvent(ev);
        }
        if (doubleTapGestureEnabled) {
            gestureDetector.onTouchEvent(ev);
        }
    }

    // ---- wallpaper ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        windowToken = getWindowToken();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowToken = null;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wallpaperOffset.updateTargetOffset();
        } else {
            legacyWallpaperOffset.updateOffsets();
        }
    }

    @Override
    protected void onPageEndMoving() {
        super.onPageEndMoving();
        if (launcher != null) {
            launcher.onPageChanged(getCurrentPage());
        }
    }
}
