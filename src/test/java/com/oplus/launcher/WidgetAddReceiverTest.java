package com.oplus.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.CleanerWidget;
import com.oplus.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.oplus.kkwidget.freestyle.FreeStyleWidgetView;
import com.oplus.kkwidget.freestyle.util.WidgetPreferences;
import com.oplus.kkwidget.rahmen.RahmenWidget;
import com.oplus.kkwidget.rahmen.SelectPhotoHideActivity;
import com.oplus.kkwidget.rahmen.SelectRahmenActivity;
import com.oplus.kkwidget.rahmen.util.RahmenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Widgets added from edit mode. A KK widget goes on the page in view and into the favorites;
 * one with a setup screen only once the screen answers with the id handed to it, tapped or
 * dropped; a system widget through the system's picker, bound and hosted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetAddReceiverTest {
    Launcher launcher;

    @Before
    public void startLauncher() {
        launcher = Start.startLauncher();
    }

    @Test
    public void aKkWidgetTappedInEditModeGoesOnThePageAndIntoTheFavorites() {
        Start.tapWidgetEntry(launcher, 8080);
        CleanerWidget widget = Start.findOnDesktop(launcher, CleanerWidget.class);
        assertNotNull(widget);
        AppItem item = (AppItem) widget.getTag();
        Start.idle();
        Cursor row = launcher.getContentResolver().query(LauncherContract.CONTENT_URI, new String[] { "itemType", "appWidgetId",
                "spanX", "spanY", "screen" }, "_id=?", new String[] { Long.toString(item.id) }, null);
        assertTrue(row.moveToFirst());
        assertEquals(5, row.getInt(0));
        assertEquals(8080, row.getInt(1));
        assertEquals(4, row.getInt(2));
        assertEquals(1, row.getInt(3));
        assertEquals(launcher.workspace.getIdForScreen(launcher.workspace.getCurrentLayout()), row.getLong(4));
        row.close();
    }

    @Test
    public void aFrameIsAddedOnlyWhenItsSetupScreenAnswersWithTheIdHandedToIt() {
        Start.tapWidgetEntry(launcher, 8087);
        Intent setup = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectRahmenActivity.class.getName(), setup.getComponent().getClassName());
        int id = setup.getIntExtra(RahmenWidget.extraWidgetId, -1);

        // An answer for another widget adds nothing.
        launcher.sendBroadcast(new Intent(RahmenWidget.actionSelectRahmen).putExtra(RahmenWidget.extraWidgetId, id - 1));
        Start.idle();
        assertNull(Start.findOnDesktop(launcher, RahmenWidget.class));

        SelectRahmenActivity screen = Robolectric.buildActivity(SelectRahmenActivity.class, setup).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.rahmen_grid);
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Start.idle();
        RahmenWidget widget = Start.findOnDesktop(launcher, RahmenWidget.class);
        assertNotNull(widget);
        // The new widget's row takes the id its frame was stored under, and the photo pick follows.
        assertEquals(id, ((BaseItemInfo) widget.getTag()).id);
        assertEquals("Frame", new RahmenStore(launcher).load(id).getType());
        Intent photo = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SelectPhotoHideActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(id, photo.getIntExtra(RahmenWidget.extraWidgetId, -1));
    }

    @Test
    public void aWidgetDroppedFromEditModeIsAddedAtTheDropWhenItsSetupScreenAnswers() {
        PendingAddKkWidgetInfo info = (PendingAddKkWidgetInfo) Start.widgetEntry(launcher, 8091).getTag();
        CellLayout page = launcher.workspace.getCurrentLayout();
        Rect rect = new Rect();
        launcher.getDragLayer().getDescendantRect(page, rect);
        DragObject drop = new DragObject();
        drop.x = rect.left + 2;
        drop.y = rect.top + 2;
        drop.dragInfo = info;
        drop.dragSource = (DragSource) launcher.findViewById(R.id.edit_mode_paged_view);
        launcher.workspace.onDragEnter(drop);
        launcher.workspace.onDragOver(drop);
        launcher.workspace.onDrop(drop);
        Start.idle();
        int[] dropCell = launcher.workspace.dropCell.clone();
        Intent setup = shadowOf(launcher).getNextStartedActivity();
        assertEquals(FreeStyleSelectStyleActivity.class.getName(), setup.getComponent().getClassName());
        int id = setup.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        assertNull(Start.findOnDesktop(launcher, FreeStyleWidgetView.class));

        // The answer FreeStyleSelectStyleActivity gives once the widget is set up.
        launcher.sendBroadcast(new Intent("com.oplus.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(WidgetPreferences.extraIsDropWidget, true));
        Start.idle();
        FreeStyleWidgetView widget = Start.findOnDesktop(launcher, FreeStyleWidgetView.class);
        assertNotNull(widget);
        BaseItemInfo item = (BaseItemInfo) widget.getTag();
        assertEquals(id, item.id);
        assertEquals(dropCell[0], item.cellX);
        assertEquals(dropCell[1], item.cellY);
    }

    @Test
    public void aSystemWidgetIsPickedBoundAndHosted() {
        shadowOf(launcher.getAppWidgetHost()).setAppWidgetIdToAllocate(42);
        Start.tapWidgetEntry(launcher, -1000);
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        assertEquals(42, pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // The system's picker binds the id to the provider chosen and answers.
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.android.deskclock", "com.android.alarmclock.AnalogAppWidgetProvider");
        provider.minWidth = 100;
        provider.minHeight = 100;
        shadowOf(AppWidgetManager.getInstance(launcher)).addBoundWidget(42, provider);
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42));
        Start.idle();
        WidgetHostView widget = Start.findOnDesktop(launcher, WidgetHostView.class);
        assertNotNull(widget);
        assertEquals(42, widget.getAppWidgetId());
        AppItem item = (AppItem) widget.getTag();
        assertEquals(4, item.itemType);
        assertEquals(42, item.widgetId);
    }
}
