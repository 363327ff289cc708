package com.oplus.launcher;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.gesture.AppChooserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's jobs, started the way the system starts the launcher with a few apps
 * installed: the default pages and dock, launching, the item menu, moving items, the overflow
 * menu, gestures, icon editing and the recovery prompts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherTest {
    private Application app;
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Start.installApps();
        controller = Robolectric.buildActivity(Launcher.class).setup().visible();
        launcher = controller.get();
        waitForLoader();
    }

    /** Runs the main thread until the model has bound the pages, the dock and all apps. */
    private void waitForLoader() {
        Start.runUntil(() -> launcher.getLoadState() == 2);
        assertEquals(2, launcher.getLoadState());
        // The worker's last steps (all apps, package updates) are done too.
        Start.idle();
    }

    /**
     * Runs the main thread's pending work, lets the model's worker write what it was handed, then
     * the main thread catch up.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Start.idle();
    }

    private BubbleTextView icon(String title) {
        for (View view : launcher.workspace.getAllItemViews()) {
            if (view instanceof BubbleTextView && title.contentEquals(((BubbleTextView) view).getText())) {
                return (BubbleTextView) view;
            }
        }
        return null;
    }

    private Cursor row(long id) {
        ContentResolver resolver = app.getContentResolver();
        return resolver.query(LauncherContract.getContentUri(id), null, null, null, null);
    }

    private int intOf(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    private int[] center(View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        launcher.getDragLayer().getDescendantRect(view, rect);
        return new int[] { rect.centerX(), rect.centerY() };
    }

    private void touch(View target, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Long-presses the view, moves the finger to (x, y) of the drag layer and lifts it there. */
    private void drag(View view, int x, int y) {
        assertTrue(view.performLongClick());
        DragLayer dragLayer = launcher.getDragLayer();
        touch(dragLayer, MotionEvent.ACTION_MOVE, x, y);
        touch(dragLayer, MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /** The drag layer point at the center of a cell of the page. */
    private int[] cellCenter(CellLayout layout, int cellX, int cellY) {
        android.graphics.Rect rect = new android.graphics.Rect();
        launcher.getDragLayer().getDescendantRect(layout, rect);
        return new int[] { rect.left + layout.getPaddingLeft() + cellX * layout.getCellWidth() + layout.getCellWidth() / 2,
                rect.top + layout.getPaddingTop() + cellY * layout.getCellHeight() + layout.getCellHeight() / 2 };
    }

    @Test
    public void startShowsTheDefaultPagesAndDock() {
        // Two desktop pages: Contacts, Gallery, Calendar and Clock on the first, Email and
        // Settings on the second; the dock holds Phone, Messaging, the drawer shortcut, Chrome
        // and Camera.
        assertEquals(2, launcher.workspace.getChildCount());
        CellLayout first = (CellLayout) launcher.workspace.getChildAt(0);
        assertEquals("Contacts", ((TextView) first.getChildAt(0, 4)).getText().toString());
        assertEquals("Clock", ((TextView) first.getChildAt(3, 4)).getText().toString());
        CellLayout second = (CellLayout) launcher.workspace.getChildAt(1);
        assertEquals("Settings", ((TextView) second.getChildAt(1, 0)).getText().toString());
        HotseatCellLayout dock = launcher.hotseat;
        assertEquals("Phone", ((TextView) dock.getChildAt(0, 0)).getText().toString());
        assertEquals("Camera", ((TextView) dock.getChildAt(4, 0)).getText().toString());
        assertTrue(launcher.isAllAppsIntent(((ShortcutInfo) dock.getChildAt(2, 0).getTag()).intent));
        assertTrue(first.isShown());
        // The first run is over once the pages are bound.
        assertFalse(LauncherApplication.isNewInstall(launcher).booleanValue());
    }

    @Test
    public void pagesStartBelowTheSearchBarWhileItShows() {
        // Email is on row 0 of the second page.
        android.graphics.Rect bar = new android.graphics.Rect();
        android.graphics.Rect email = new android.graphics.Rect();
        launcher.getDragLayer().getDescendantRect(launcher.searchBar, bar);
        launcher.getDragLayer().getDescendantRect(icon("Email"), email);
        assertTrue(email.top >= bar.bottom);
        // Removed from its long-press dialog, the bar leaves the pages the whole height.
        launcher.searchBar.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        launcher.getDragLayer().getDescendantRect(icon("Email"), email);
        assertTrue(email.top < bar.bottom);
    }

    @Test
    public void tapLaunchesTheAppOrSaysItIsMissing() {
        icon("Contacts").performClick();
        settle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.contacts", "com.android.contacts.activities.PeopleActivity"),
                started.getComponent());
        // Launches are counted for the daily statistics: each launch, and each app once a day.
        icon("Contacts").performClick();
        icon("Clock").performClick();
        settle();
        assertEquals(3, com.oplus.launcher.setting.prefs.SettingsPrefs.getOpenAppTimes(launcher));
        assertEquals(2, com.oplus.launcher.setting.prefs.SettingsPrefs.getOpenAppNumber(launcher));

        // A shortcut to an app that is gone.
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(1);
        launcher.addApplicationShortcut(new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName("com.gone", "com.gone.Main")),
                -100L, launcher.workspace.getIdForScreen(page), 3, 3);
        BubbleTextView gone = (BubbleTextView) page.getChildAt(3, 3);
        shadowOf(app).checkActivities(true);
        gone.performClick();
        settle();
        assertEquals(launcher.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dockShortcutOpensTheDrawer() {
        launcher.hotseat.getChildAt(2, 0).performClick();
        settle();
        assertEquals(View.VISIBLE, launcher.drawerTabHost.getVisibility());
        // Its apps show plainly, over the desktop and its search bar.
        assertTrue(plainlyShown(Start.find(launcher.drawerTabHost, PagedViewIcon.class)));
        assertFalse(launcher.searchBar.isShown());
        launcher.onBackPressed();
        settle();
        assertFalse(launcher.drawerTabHost.isShown());
        assertTrue(launcher.searchBar.isShown());
    }

    /** Whether the view shows at full alpha, no shown view drawn over its middle. */
    private boolean plainlyShown(View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        android.graphics.Rect above = new android.graphics.Rect();
        view.getGlobalVisibleRect(rect);
        for (View child = view; child.getParent() instanceof android.view.ViewGroup; child = (View) child.getParent()) {
            android.view.ViewGroup parent = (android.view.ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                if (over.isShown() && over.getGlobalVisibleRect(above) && above.contains(rect.centerX(), rect.centerY())) {
                    return false;
                }
            }
            if (child.getAlpha() < 1f) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void longPressMenuRemovesTheItem() {
        BubbleTextView clock = icon("Clock");
        long id = ((BaseItemInfo) clock.getTag()).id;
        // A long press released where it began: the drag ends and the item's menu shows.
        int[] point = center(clock);
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, point[0], point[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, point[0], point[1]);
        assertEquals(View.VISIBLE, clock.getVisibility());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu.getMenu().findItem(101));
        assertNotNull(menu.getMenu().findItem(103));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(102));
        settle();
        assertNull(icon("Clock"));
        Cursor cursor = row(id);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        BubbleTextView calendar = icon("Calendar");
        ShortcutInfo info = (ShortcutInfo) calendar.getTag();
        LongClickMenuListener menu = new LongClickMenuListener(launcher.workspace, info, calendar);
        DragInfo dragInfo = new DragInfo(calendar, info);
        menu.onMenuAction(101, calendar, dragInfo);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.android.calendar", details.getDataString());
        menu.onMenuAction(103, calendar, dragInfo);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.android.calendar", uninstall.getDataString());
        menu.onMenuAction(106, calendar, dragInfo);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.android.calendar"));
        // Gestures: the swipe dialog for this item.
        menu.onMenuAction(107, calendar, dragInfo);
        assertNotNull(launcher.gestureDialogHelper);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resizeFromTheMenuSavesTheNewSpan() {
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(1);
        AppItem boost = new AppItem(8092, 5);
        assertTrue(launcher.addKkWidget(new PendingAddKkWidgetInfo(boost), -100L, launcher.workspace.getIdForScreen(page),
                new int[] { 0, 2 }, new int[] { 1, 1 }));
        settle();
        View widget = page.getChildAt(0, 2);
        BaseItemInfo item = (BaseItemInfo) widget.getTag();
        new LongClickMenuListener(launcher.workspace, item, widget).onMenuAction(104, widget, new DragInfo(widget, item));
        // The sizes that fit from its cell, smallest first: 1x1, 2x1, ... ; 2x1 is the second.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2 x 1", dialog.getListView().getAdapter().getItem(1).toString());
        shadowOf(dialog).clickOnItem(1);
        settle();
        assertEquals(widget, page.getChildAt(1, 2));
        Cursor cursor = row(item.id);
        assertTrue(cursor.moveToFirst());
        assertEquals(2, intOf(cursor, "spanX"));
        assertEquals(1, intOf(cursor, "spanY"));
        cursor.close();
    }

    @Test
    public void dragMovesTheItemAndSavesItsCell() {
        BubbleTextView contacts = icon("Contacts");
        long id = ((BaseItemInfo) contacts.getTag()).id;
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        int[] target = cellCenter(page, 2, 1);
        drag(contacts, target[0], target[1]);
        assertEquals(contacts, page.getChildAt(2, 1));
        assertFalse(page.isOccupied(0, 4));
        Cursor cursor = row(id);
        assertTrue(cursor.moveToFirst());
        assertEquals(2, intOf(cursor, "cellX"));
        assertEquals(1, intOf(cursor, "cellY"));
        cursor.close();

        // Onto an app in the (full) dock: the two make a folder in that dock cell.
        int[] dock = cellCenter(launcher.hotseat, 1, 0);
        drag(contacts, dock[0], dock[1]);
        assertFalse(page.isOccupied(2, 1));
        View folderView = launcher.hotseat.getChildAt(1, 0);
        assertTrue(folderView instanceof FolderIcon);
        FolderInfo folder = ((FolderIcon) folderView).getFolderInfo();
        assertEquals(2, folder.contents.size());
        cursor = row(folder.id);
        assertTrue(cursor.moveToFirst());
        assertEquals(-101, intOf(cursor, "container"));
        cursor.close();
        cursor = row(id);
        assertTrue(cursor.moveToFirst());
        assertEquals(folder.id, intOf(cursor, "container"));
        cursor.close();
    }

    @Test
    public void removedDockItemLeavesACellThatADropFills() {
        BubbleTextView chrome = icon("Chrome");
        new LongClickMenuListener(launcher.workspace, (BaseItemInfo) chrome.getTag(), chrome).onMenuAction(102, chrome,
                new DragInfo(chrome, (BaseItemInfo) chrome.getTag()));
        settle();
        // The dock closes the gap: Camera moves to cell 3, and its row with it.
        BubbleTextView camera = icon("Camera");
        assertEquals(camera, launcher.hotseat.getChildAt(3, 0));
        Cursor cursor = row(((BaseItemInfo) camera.getTag()).id);
        assertTrue(cursor.moveToFirst());
        assertEquals(3, intOf(cursor, "cellX"));
        cursor.close();

        BubbleTextView clock = icon("Clock");
        int[] target = cellCenter(launcher.hotseat, 4, 0);
        drag(clock, target[0], target[1]);
        assertEquals(clock, launcher.hotseat.getChildAt(4, 0));
        cursor = row(((BaseItemInfo) clock.getTag()).id);
        assertTrue(cursor.moveToFirst());
        assertEquals(-101, intOf(cursor, "container"));
        assertEquals(4, intOf(cursor, "screen"));
        assertEquals(4, intOf(cursor, "cellX"));
        cursor.close();
    }

    @Test
    public void dragHeldAtTheEdgeMovesTheItemToTheNextPage() {
        BubbleTextView clock = icon("Clock");
        long id = ((BaseItemInfo) clock.getTag()).id;
        CellLayout second = (CellLayout) launcher.workspace.getChildAt(1);
        assertTrue(clock.performLongClick());
        DragLayer dragLayer = launcher.getDragLayer();
        int[] start = center(clock);
        touch(dragLayer, MotionEvent.ACTION_MOVE, dragLayer.getWidth() - 5, start[1]);
        // Held at the right edge, the next page scrolls in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, launcher.workspace.getNextPage());
        int[] target = cellCenter(second, 2, 2);
        touch(dragLayer, MotionEvent.ACTION_MOVE, target[0], target[1]);
        touch(dragLayer, MotionEvent.ACTION_UP, target[0], target[1]);
        settle();
        assertEquals(clock, second.getChildAt(2, 2));
        Cursor cursor = row(id);
        assertTrue(cursor.moveToFirst());
        assertEquals(launcher.workspace.getIdForScreen(second), cursor.getLong(cursor.getColumnIndexOrThrow("screen")));
        assertEquals(2, intOf(cursor, "cellX"));
        assertEquals(2, intOf(cursor, "cellY"));
        cursor.close();
    }

    @Test
    public void overflowMenuOpensTheLauncherAndSystemSettings() {
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(launcher.menuShowing);
        launcher.menuLayout.findViewById(R.id.menu_app_layout7).performClick();
        settle();
        assertFalse(launcher.menuShowing);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.oplus.launcher.setting.pref.SettingsActivity.class.getName(), started.getComponent().getClassName());
        // "System settings", the entry above it, opens the phone's settings.
        launcher.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        launcher.menuLayout.findViewById(R.id.menu_app_layout6).performClick();
        settle();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void backAndHomeLeaveEditMode() {
        View panel = EditModePagedViewTest.startEditMode(launcher);
        launcher.onBackPressed();
        settle();
        assertFalse(panel.isShown());
        EditModePagedViewTest.startEditMode(launcher);
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        settle();
        assertFalse(panel.isShown());
        // The dock answers taps again.
        int[] point = center(icon("Phone"));
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, point[0], point[1]);
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, point[0], point[1]);
        settle();
        assertEquals("com.android.dialer", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void swipeOnADockItemRunsItsGesture() {
        // In the Phone's Gestures dialog (its long-press menu): swipe up starts Email, swipe down
        // opens the drawer (action 4).
        int[] point = openGestures("Phone");
        DragLayer dragLayer = launcher.getDragLayer();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        choose(launcher.gestureDialogHelper.swipeUpButton, R.id.apps_list, "Email", false);
        choose(launcher.gestureDialogHelper.swipeDownButton, R.id.kk_shortcuts_list, launcher.getString(R.string.shortcut_appdrawer), false);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        for (int dy : new int[] { -200, 200 }) {
            touch(dragLayer, MotionEvent.ACTION_DOWN, point[0], point[1]);
            touch(dragLayer, MotionEvent.ACTION_MOVE, point[0], point[1] + dy * 3 / 4);
            touch(dragLayer, MotionEvent.ACTION_UP, point[0], point[1] + dy);
            settle();
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.email", started.getComponent().getPackageName());
        assertEquals(View.VISIBLE, launcher.drawerTabHost.getVisibility());
    }

    @Test
    public void aDockSwipeChosenAfterTheChooserIsTurnedIsKept() {
        openGestures("Phone");
        choose(launcher.gestureDialogHelper.swipeUpButton, R.id.kk_shortcuts_list, launcher.getString(R.string.shortcut_appdrawer), true);
        assertEquals(4, launcher.gestureDialogHelper.swipeUpAction);
    }

    /** Opens the Gestures dialog of the dock icon with the title (its long-press menu); its center. */
    private int[] openGestures(String title) {
        BubbleTextView icon = icon(title);
        assertTrue(icon.performLongClick());
        int[] point = center(icon);
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, point[0], point[1]);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(107));
        return point;
    }

    /**
     * Taps the dialog's button, then the row with the title in the list of the chooser it opens,
     * after the screen turns if turned.
     */
    private void choose(View button, int list, String title, boolean turned) {
        button.performClick();
        ActivityController<AppChooserActivity> controller = Robolectric.buildActivity(AppChooserActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        AppChooserActivity chooser = (turned ? controller.recreate() : controller).get();
        ListView rows = chooser.findViewById(list);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) != null && title.contentEquals(((BaseItemInfo) rows.getItemAtPosition(i)).title)) {
                rows.performItemClick(null, i, rows.getItemIdAtPosition(i));
            }
        }
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void doubleTapOnThePageRunsItsGesture() {
        // Double tap set to open the drawer.
        android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_guesture_desktop_double_tap", "4").commit();
        int[] point = cellCenter(launcher.workspace.getCurrentLayout(), 1, 2);
        DragLayer dragLayer = launcher.getDragLayer();
        long start = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(i < 2 ? start : start + 120, start + 40 * i, actions[i], point[0], point[1], 0);
            dragLayer.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        assertEquals(View.VISIBLE, launcher.drawerTabHost.getVisibility());
    }

    @Test
    public void pinchOutSetInTheSettingsRunsItsAction() {
        // Pinch out set to open the drawer while the launcher was in the background.
        controller.pause();
        android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("pref_guesture_pinch_out", "4").commit();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        int[] center = cellCenter(launcher.workspace.getCurrentLayout(), 1, 2);
        DragLayer dragLayer = launcher.getDragLayer();
        long start = SystemClock.uptimeMillis();
        pinch(dragLayer, start, MotionEvent.ACTION_DOWN, center, 100, 1);
        pinch(dragLayer, start, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), center, 100, 2);
        for (int i = 1; i <= 5; i++) {
            pinch(dragLayer, start + 20 * i, MotionEvent.ACTION_MOVE, center, 100 + 60 * i, 2);
        }
        pinch(dragLayer, start + 120, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), center, 400, 2);
        pinch(dragLayer, start + 140, MotionEvent.ACTION_UP, center, 400, 1);
        settle();
        assertEquals(View.VISIBLE, launcher.drawerTabHost.getVisibility());
    }

    /** A touch event of one or two fingers, each halfSpan from the center on a horizontal line. */
    private void pinch(View target, long time, int action, int[] center, int halfSpan, int fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = center[0] + (i == 0 ? -halfSpan : halfSpan);
            coords[i].y = center[1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent event = MotionEvent.obtain(time, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void iconEditRenamesTheShortcutAndKeepsItsIcon() {
        android.graphics.Bitmap own = launcher.iconCache.getIcon(((ShortcutInfo) icon("Calendar").getTag()).intent);
        // Renamed and put on a round plate (style 1), then the launcher loads its items again.
        editIcon(icon("Calendar"), "Agenda", 1);
        assertNotSame(own, ((FastBitmapDrawable) icon("Agenda").getCompoundDrawables()[1]).getBitmap());
        // Reset to the app's icon (style 6).
        editIcon(icon("Agenda"), "Agenda", 6);
        assertSame(own, ((FastBitmapDrawable) icon("Agenda").getCompoundDrawables()[1]).getBitmap());
    }

    @Test
    public void folderIconResetGoesBackToItsPreview() {
        int[] dock = cellCenter(launcher.hotseat, 1, 0);
        drag(icon("Contacts"), dock[0], dock[1]);
        // A plate style (1), then the reset (6), each saved and loaded again.
        editIcon(launcher.hotseat.getChildAt(1, 0), null, 1);
        editIcon(launcher.hotseat.getChildAt(1, 0), null, 6);
        assertFalse(((FolderIcon) launcher.hotseat.getChildAt(1, 0)).getFolderInfo().hasCustomIcon);
    }

    /** Edits the item from its menu: a new title (null keeps it), a style from the list a tap on the icon opens; then reloads. */
    private void editIcon(View view, String newTitle, int style) {
        BaseItemInfo info = (BaseItemInfo) view.getTag();
        new LongClickMenuListener(launcher.workspace, info, view).onMenuAction(105, view, new DragInfo(view, info));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (newTitle != null) {
            launcher.iconEditDialog.titleView.setText(newTitle);
        }
        launcher.iconEditDialog.iconView.performClick();
        Start.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, style, style);
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        launcher.refreshAll();
        waitForLoader();
    }

    @Test
    public void failedAppLoadOffersARestart() {
        LauncherModel.allAppsBindFailed = true;
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> restart = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(restart, launcher.getString(R.string.recovery_restart),
                View.FIND_VIEWS_WITH_TEXT);
        // The message tells of the restart too; the button is the last view with the text.
        restart.get(restart.size() - 1).performClick();
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("load_allApps_fail", false));
    }

    @Test
    public void aDrawerOpenedBlankOffersARestart() {
        launcher.model.allAppsList.data.clear();
        launcher.allAppsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> restart = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(restart, launcher.getString(R.string.recovery_drawer_blank),
                View.FIND_VIEWS_WITH_TEXT);
        assertFalse(restart.isEmpty());
        restart.clear();
        dialog.getWindow().getDecorView().findViewsWithText(restart, launcher.getString(R.string.recovery_restart),
                View.FIND_VIEWS_WITH_TEXT);
        restart.get(restart.size() - 1).performClick();
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("drawer_open_blank", false));
    }
}
