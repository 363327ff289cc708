package com.oplus.launcher.desktopimport;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.launcher.o.plus.R;

import com.oplus.launcher.LauncherSetting;
import com.oplus.launcher.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherInfoTest {
    static final String DIALER = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;"
            + "component=com.android.dialer/.DialtactsActivity;end";
    static final String CAMERA = "#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;"
            + "component=com.android.camera/.CameraLauncher;end";

    /**
     * The settings provider of the other launcher, as the test installs it: its desktop holds the
     * dialer on its first page and the camera in its dock (rank 0) and in the dock's middle cell.
     */
    public static final class OtherLauncherProvider extends Start.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPath().endsWith("workspaceScreens")) {
                MatrixCursor screens = new MatrixCursor(new String[]{"_id", "screenRank"});
                screens.addRow(new Object[]{0, 0});
                screens.addRow(new Object[]{1, 1});
                return screens;
            }
            MatrixCursor favorites = new MatrixCursor(new String[]{"_id", "intent", "title", "iconType", "icon",
                    "iconPackage", "iconResource", "container", "itemType", "screen", "cellX", "cellY", "spanX", "spanY"});
            favorites.addRow(new Object[]{1, DIALER, "Phone", 0, null, null, null, -100, 0, 0, 1, 2, 1, 1});
            favorites.addRow(new Object[]{2, CAMERA, "Camera", 0, null, null, null, -101, 0, 0, 0, 0, 1, 1});
            favorites.addRow(new Object[]{3, CAMERA, "All apps", 0, null, null, null, -101, 1, 2, 2, 0, 1, 1});
            return favorites;
        }
    }

    /** The other launcher's provider, which fails to answer. */
    public static final class FailingLauncherProvider extends Start.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            throw new IllegalStateException("database locked");
        }
    }

    static void install(Application application, String packageName, String className, String category) {
        ComponentName component = new ComponentName(packageName, className);
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Installs the other launcher with its provider, then takes the settings' "import desktop" row,
     * picks that launcher and confirms.
     */
    static void importFrom(Application application, Class<? extends ContentProvider> provider) {
        install(application, "com.teslacoilsw.launcher", "com.teslacoilsw.launcher.NovaLauncher", Intent.CATEGORY_HOME);
        Robolectric.setupContentProvider(provider, "com.teslacoilsw.launcher.settings");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();

        LauncherSetting.openImportDesktop(settings, true);
        LauncherListView list = Start.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LauncherListView.class);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDesktopOfAnotherLauncherReplacesOurs() {
        Application application = RuntimeEnvironment.getApplication();
        install(application, "com.android.dialer", "com.android.dialer.DialtactsActivity", Intent.CATEGORY_LAUNCHER);
        install(application, "com.android.camera", "com.android.camera.CameraLauncher", Intent.CATEGORY_LAUNCHER);
        importFrom(application, OtherLauncherProvider.class);

        List<String> rows = new ArrayList<>();
        try (Cursor cursor = application.getContentResolver().query(DesktopImporter.favoritesUri,
                new String[]{"title", "container", "screen", "cellX", "cellY"}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "@" + cursor.getInt(1) + "/" + cursor.getInt(2) + "/" + cursor.getInt(3) + "," + cursor.getInt(4));
            }
        }
        // Desktop pages move up by one (our first page comes back after the restart); the dock's
        // middle cell is dropped.
        assertEquals("[Phone@-100/1/1,2, Camera@-101/0/0,0]", rows.toString());
        List<Long> screens = new ArrayList<>();
        try (Cursor cursor = application.getContentResolver().query(DesktopImporter.workspaceScreensUri,
                new String[]{"_id"}, null, null, "screenRank")) {
            while (cursor.moveToNext()) {
                screens.add(cursor.getLong(0));
            }
        }
        assertEquals("[0, 1]", screens.toString());
        assertTrue(application.getSharedPreferences("com.oplus.launcher.prefs", Context.MODE_PRIVATE).getBoolean("LOAD_FIRST_PAGE_AFTER_IMPORT", false));
    }

    @Test
    public void aFailedImportDoesNotSayTheDesktopWasImported() {
        Application application = RuntimeEnvironment.getApplication();
        importFrom(application, FailingLauncherProvider.class);

        ShadowProgressDialog progress = shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog());
        assertNotEquals(application.getString(R.string.import_success), progress.getMessage().toString());
    }
}
